// Stand-in for Flurry Analytics' FlurryAgent: prints each call it gets and keeps it in calls.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Unlike Flurry, which sends sessions and events to its servers, this stub only prints each call
 * and records it in calls.
 */
public class FlurryAgent
{
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void call(String text)
	{
		System.out.println(text);
		calls.add(text);
	}

	public static void setLogEnabled(boolean enabled)
	{
		call("FlurryAgent.setLogEnabled " + enabled);
	}

	public static void init(Context context, String apiKey)
	{
		call("FlurryAgent.init " + apiKey);
	}

	public static void onStartSession(Context context)
	{
		call("FlurryAgent.onStartSession");
	}

	public static void onEndSession(Context context)
	{
		call("FlurryAgent.onEndSession");
	}

	public static void logEvent(String eventName, Map<String, String> parameters, boolean timed)
	{
		call("FlurryAgent.logEvent " + eventName + " " + parameters + " " + timed);
	}
}
