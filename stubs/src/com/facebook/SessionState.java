// Stand-in for the Facebook SDK's SessionState (sign-in service): the states of a stand-in Session.
package com.facebook;

public enum SessionState {
	/**
	 * Lacks the SDK's other states, such as CREATED and CLOSED_LOGIN_FAILED.
	 */
	OPENING, OPENED, CLOSED
}
