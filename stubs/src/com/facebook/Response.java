// Stand-in for the Facebook SDK's Response (sign-in service): carries nothing.
package com.facebook;

public class Response {
}
