/*
 * Declares the three ways a player can sign in; it holds no other state.
 */
package com.garviren.hangmanrabbit.enums;

/**
 * How the player signed in; stored by name() under the "login_type" preference.
 */
public enum LoginType {
	PLAY, FACEBOOK, GOOGLE
}
