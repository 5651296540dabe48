/*
 * Holds state shared by every activity: one ConnectController that outlives activity instances and
 * a map of analytics trackers. Activities fetch trackers from it in onCreate, and MainActivity
 * stores or reuses the controller through the getter and setter.
 */
package ru.jaldanix.pcwakeup;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import ru.jaldanix.pcwakeup.core.ConnectController;

public class App extends Application {

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	private ConnectController connectController;
	

    public ConnectController getConnectController() {
		return connectController;
	}
	public void setConnectController(ConnectController connectController) {
		this.connectController = connectController;
	}



	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER;
	}

	/**
	 * Synchronized so that two callers can't both build a tracker. Only GLOBAL_TRACKER gets one
	 * built, from the global_tracker XML, and it is cached in mTrackers.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics instance = GoogleAnalytics.getInstance(this);
			
			if (trackerId == TrackerName.GLOBAL_TRACKER)
				mTrackers.put(trackerId, instance.newTracker(R.xml.global_tracker));
			
		}

		return mTrackers.get(trackerId);
	}

}
