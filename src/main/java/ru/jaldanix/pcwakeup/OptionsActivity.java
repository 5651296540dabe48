/*
 * Shows the settings screen built from the options XML and keeps the login and password fields
 * enabled only when the connection type isn't "wol". The type list's change listener and onResume
 * both call the same visibility helper, and each resume sends an OptionsActivity screen view.
 */
package ru.jaldanix.pcwakeup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class OptionsActivity extends PreferenceActivity {
	EditTextPreference routerPass;
	EditTextPreference routerUser;
	ListPreference connectTypes;
	SharedPreferences sp;
	Tracker track;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		track = ((App) getApplication()).getTracker(App.TrackerName.GLOBAL_TRACKER);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		addPreferencesFromResource(R.xml.options);
		connectTypes = (ListPreference)findPreference("connectTypes");
		routerUser = (EditTextPreference)findPreference("routerUser");
		routerPass = (EditTextPreference)findPreference("routerPass");
		connectTypes.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {			
			@Override		
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The listener runs before the new value is stored, so it passes newValue instead
				// of reading preferences. Returning true lets the change be saved.
				updateOptionsVisibility((String)newValue);
				return true;
			}
		});
		
	}	
	    @Override
	    protected void onResume() {
	    	super.onResume();
	    	// Null makes the helper read the stored type, which restores the correct state when
	    	// the screen reopens.
	    	updateOptionsVisibility(null);
	        track.setScreenName("OptionsActivity");
	        track.send(new HitBuilders.AppViewBuilder().build());
	    }
	    

	    // Login and password are not used for Wake-on-LAN only mode
	    private void updateOptionsVisibility(String connect)
	    {
	        // With no stored type the default "" isn't "wol", so both fields stay enabled.
	        if(connect == null) connect = sp.getString("connectTypes", "");
	    	boolean status = connect.equals("wol");
	        routerUser.setEnabled(!status);
	        routerPass.setEnabled(!status);
	    }	
	    
}
