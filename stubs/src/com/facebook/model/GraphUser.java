// Stand-in for the Facebook SDK's GraphUser (sign-in service): the account comes from system properties.
package com.facebook.model;

public class GraphUser {
	public String getId() {
		return System.getProperty("facebook.id", "100000000000001");
	}

	public String getName() {
		return System.getProperty("facebook.name", "Test Player");
	}

	public Object getProperty(String name) {
		return "email".equals(name) ? System.getProperty("facebook.email", "player@example.com") : null;
	}
}
