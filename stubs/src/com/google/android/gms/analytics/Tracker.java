// Stand-in for Google Analytics' Tracker (analytics service): hits are kept in memory, nothing leaves the machine.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
	private String screenName;

	Tracker() {
	}

	public void setScreenName(String name) {
		screenName = name;
	}

	public void send(Map<String, String> hit) {
		hit = new HashMap<String, String>(hit);
		hit.put("&cd", screenName);
		sentHits.add(hit);
	}
}
