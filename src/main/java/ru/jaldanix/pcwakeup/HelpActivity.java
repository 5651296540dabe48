/*
 * Shows the help layout and, on each resume, sends a screen view named HelpActivity through the
 * global tracker that onCreate fetched once.
 */
package ru.jaldanix.pcwakeup;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class HelpActivity extends Activity{
	Tracker track;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		track = ((App) getApplication()).getTracker(App.TrackerName.GLOBAL_TRACKER);
		setContentView(R.layout.help);
	}
	@Override
	protected void onResume() {
		super.onResume();
		track.setScreenName("HelpActivity");
		track.send(new HitBuilders.AppViewBuilder().build());
	}

}
