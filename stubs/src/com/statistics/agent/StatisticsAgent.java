package com.statistics.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StatisticsAgent analytics SDK (the code names it also as com.g.a.a,
 * com.stats.agent and com.analytics.agent): page visits and events are logged under tag
 * "StatisticsAgent"; nothing is sent.
 */
public class StatisticsAgent {

	public static void onResume(Context context) {
		Log.i("StatisticsAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context, String page) {
		Log.i("StatisticsAgent", "onResume " + page);
	}

	public static void onPause(Context context) {
		Log.i("StatisticsAgent", "onPause " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context, String page) {
		Log.i("StatisticsAgent", "onPause " + page);
	}

	public static void onEvent(Context context, String event) {
		Log.i("StatisticsAgent", "onEvent " + event);
	}
}
