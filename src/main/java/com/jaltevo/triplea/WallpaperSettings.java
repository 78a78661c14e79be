package com.jaltevo.triplea;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Edits the scene's and the music's settings in the preferences file "wallpaperSet". */
public class WallpaperSettings extends PreferenceActivity {

	// The app store of this build.
	public static int store = MainActivity.Google;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(getString(R.string.wallpaperSet));
		addPreferencesFromResource(R.xml.settings);
	}
}
