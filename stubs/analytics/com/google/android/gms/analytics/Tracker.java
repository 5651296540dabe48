package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker: each hit is written to the log, with the screen name
 * that was set last.
 */
public class Tracker {
    public static final String TAG = "GoogleAnalytics";

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<String, String>(params);
        hit.put("screen", screenName);
        Log.i(TAG, hit.toString());
    }
}
