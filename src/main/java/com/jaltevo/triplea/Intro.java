/*
 * Shows the intro layout as a splash screen, then after four seconds opens MainActivity with a
 * fade and finishes itself.
 */
package com.jaltevo.triplea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class Intro extends Activity {
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);

		Log.e("omg", "intro again");

		handler = new Handler();
		// The 4000 ms runnable is removed on back or destroy, so MainActivity does not open after
		// the user has left.
		handler.postDelayed(irun, 4000);
	}

	Runnable irun = new Runnable() {

		@Override
		public void run() {
			Intent i = new Intent(Intro.this, MainActivity.class);
			Intro.this.startActivity(i);
			// Finishing here keeps the splash screen out of the back stack.
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	};

	public void onBackPressed() {
		super.onBackPressed();
		handler.removeCallbacks(irun);
		Log.e("omg", "back key");
	}

	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(irun);
	}

}
