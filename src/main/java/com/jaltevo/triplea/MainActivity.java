/*
 * Hosts the GL2JNIView animation with a button overlay on top. It feeds the view settings from the
 * "wallpaperSet" preferences, a rotation taken from the orientation sensor, and touch input, all
 * through static GL2JNIView members. A MediaPlayer loops through five raw tracks: each completion
 * listener increments MusicNumber, wraps 5 to 0, and calls playTrack, which replaces the player
 * and attaches the same listener again. The music flag is reread in onCreate and onResume, and
 * playback follows it in onResume and onPause.
 */
package com.jaltevo.triplea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.miravel.Init;

public class MainActivity extends Activity implements SensorEventListener {

	private GL2JNIView mView;
	/**
	 * Static so that the completion listeners and the lifecycle methods share the one current
	 * player, which playTrack releases and replaces.
	 */
	public static MediaPlayer mPlayer;
	public static final int Google = 0, Amazon = 1, Tstore = 2, Samsung = 3;
	/**
	 * Copied from WallpaperSettings.store once, when this class is initialized; later changes to
	 * that field are not seen here.
	 */
	public static int store = WallpaperSettings.store;

	/**
	 * Index of the current track, 0 for tr1 through 4 for tr5; it starts at 0 to match the tr1
	 * player created in onCreate.
	 */
	public int MusicNumber = 0;
	
	public static boolean IsthatPlaying = true;
	Sensor m_ot_sensor;
	SensorManager m_sensor_manager;
	ImageButton menu_Button;
	Intent intent;
	GL2JNIView.Renderer mRenderer;
	Handler handler;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Log.e("gg", "onCreate");
		Init.initAd(this);
		m_sensor_manager = (SensorManager) getSystemService(SENSOR_SERVICE);
		m_ot_sensor = m_sensor_manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		mView = new GL2JNIView(getApplication());
		setContentView(mView);
		SharedPreferences sp = getSharedPreferences("wallpaperSet", MODE_PRIVATE);
		int thick = sp.getInt("THICK", 5);
		int tail = sp.getInt("TAIL", 7);
		int number = sp.getInt("NUMBER", 9999);
		int colors = sp.getInt("COLORS", 0);
		IsthatPlaying = sp.getBoolean("MUSIC", true);

		// With the default of 9999, the renderer number is 10000.
		GL2JNIView.Renderer.number = number + 1;
		// Works out to 0.79 + 0.02 * tail: the default 7 gives 0.99 - (0.2 - 0.14) = 0.93, and 10
		// gives 0.99.
		GL2JNIView.Renderer.tail = 0.99f - (0.2f - tail * 0.02f);
		// The default of 5 gives 1 + 2.0 = 3.0.
		GL2JNIView.Renderer.thick = 1 + (thick * 0.4f);
		GL2JNIView.Renderer.colors = colors;

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The inflated layout, which holds the menu button, is added above the GL view, and both
		// fill the screen.
		View view = inflater.inflate(R.layout.activity_main, null);

		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Creates tr1 without starting it; onResume runs after onCreate and starts it when music
		// is enabled.
		mPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr1);
		if (IsthatPlaying == false && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		// On completion this moves to the next index and wraps 5 back to 0, so after tr1 the order
		// is tr2, tr3, tr4, tr5, then tr1 again.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				if (mPlayer.isPlaying() == true) {
					Log.e("else", "finish but playing");
				} else {
					Log.e("else", "finish");
				}

				 MusicNumber=MusicNumber+1;
				 if(MusicNumber == 5){
					 MusicNumber = 0;
				 }
				 playTrack(MusicNumber);
			 }
		});


		// The button opens WallpaperSettings; coming back here runs onResume, which rereads the
		// music flag.
		menu_Button = findViewById(R.id.jaltevo);
		menu_Button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						WallpaperSettings.class);
				startActivity(intent);

			}
		});
		// This is a second request after the views are set. Init closes the interstitial from the
		// first request, if one was returned, before showing another.
		Init.initAd(this);
	}

	 /**
	  * Plays the given track (0..4 maps to tr1..tr5) and attaches a listener that chains to the
	  * next index. The new player starts only if music is enabled; other values leave the
	  * player unchanged.
	  */
	 public void playTrack(int track) {
		 // Each case releases the old player before creating the next one, so only one player
		 // holds resources at a time. A player created while music is off stays idle until
		 // onResume starts it.
		 switch(track){
		 case 0:
			 Log.e("else", "Playing 0");
			 mPlayer.release();
			 mPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr1);
			 mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {



			 public void onCompletion(MediaPlayer mp) {
			 if (mPlayer.isPlaying() == true) {
			 Log.e("else", "finish but playing");
			 } else {
			 Log.e("else", "finish");
			 }

				 MusicNumber=MusicNumber+1;
				 if(MusicNumber == 5){
					 MusicNumber = 0;
				 }
				 playTrack(MusicNumber);
			 }
			 });
			 if(IsthatPlaying==true)
			 mPlayer.start();
			 break;

		 
		 case 1:
			 Log.e("else", "Playing 1");
			 mPlayer.release();
			 mPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr2);
			 mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			 public void onCompletion(MediaPlayer mp) {
			 if (mPlayer.isPlaying() == true) {
			 Log.e("else", "finish but playing");
			 } else {
			 Log.e("else", "finish");
			 }
				 MusicNumber=MusicNumber+1;
				 if(MusicNumber == 5){
					 MusicNumber = 0;
				 }
				 playTrack(MusicNumber);
			 }
			 });
			 if(IsthatPlaying==true)
			 mPlayer.start();
			 break;
		 

		 case 2:
			 Log.e("else", "Playing 2");
			 mPlayer.release();
			 mPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr3);
			 mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			 public void onCompletion(MediaPlayer mp) {
			 if (mPlayer.isPlaying() == true) {
			 Log.e("else", "finish but playing");
			 } else {
			 Log.e("else", "finish");
			 }
				 MusicNumber=MusicNumber+1;
				 if(MusicNumber == 5){
					 MusicNumber = 0;
				 }
				 playTrack(MusicNumber);
			 }
			 });
			 if(IsthatPlaying==true)
			 mPlayer.start();
			 break;
		 

		 case 3:
			 Log.e("else", "Playing 3");
			 mPlayer.release();
			 mPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr4);
			 mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			 public void onCompletion(MediaPlayer mp) {
			 if (mPlayer.isPlaying() == true) {
			 Log.e("else", "finish but playing");
			 } else {
			 Log.e("else", "finish");
			 }
				 MusicNumber=MusicNumber+1;
				 if(MusicNumber == 5){
					 MusicNumber = 0;
				 }
				 playTrack(MusicNumber);
			 }
			 });
			 if(IsthatPlaying==true)
			 mPlayer.start();
			 break;
		 

		 case 4:
			 Log.e("else", "Playing 4");
			 mPlayer.release();
			 mPlayer = MediaPlayer.create(MainActivity.this, R.raw.tr5);
			 mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			 public void onCompletion(MediaPlayer mp) {
			 if (mPlayer.isPlaying() == true) {
			 Log.e("else", "finish but playing");
			 } else {
			 Log.e("else", "finish");
			 }
				 MusicNumber=MusicNumber+1;
				 if(MusicNumber == 5){
					 MusicNumber = 0;
				 }
				 playTrack(MusicNumber);
			 }
			 });
			 if(IsthatPlaying==true)
			 mPlayer.start();
			 break;
		 

	 }

	 }
	@Override
	protected void onPause() {
		super.onPause();
		mView.onPause();
		// Pauses only when music is enabled, since otherwise the player is not playing.
		if (IsthatPlaying) {
			mPlayer.pause();
		}
		// Unregistered here and registered again in onResume, so orientation updates arrive only
		// while the activity is in front.
		m_sensor_manager.unregisterListener(this);
		Log.e("omg", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
		Log.e("omg", "onResume");
		SharedPreferences sp = getSharedPreferences("wallpaperSet", MODE_PRIVATE);
		// Rereads the flag so that a MUSIC value saved while this activity was away takes effect.
		IsthatPlaying = sp.getBoolean("MUSIC", true);

		// start() resumes a paused player from where it stopped; when music is off, a playing
		// player is paused instead.
		if (IsthatPlaying) {
			mPlayer.start();
		} else if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		m_sensor_manager.registerListener(this, m_ot_sensor,
				SensorManager.SENSOR_DELAY_UI);
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// values[2] is the roll in degrees. Above 45 gives -90 and below -45 gives 90, so a
			// roll of 60 gives -90 and 30 gives 0.
			if ((int) event.values[2] > 45) {
				GL2JNIView.Renderer.DefinallyROTATION = -90;
			} else if ((int) event.values[2] < -45) {
				GL2JNIView.Renderer.DefinallyROTATION = 90;
			} else {
				GL2JNIView.Renderer.DefinallyROTATION = 0;
			}
		}
	}
	public void onAccuracyChanged(Sensor s, int l) {

		Log.e("Sensor working", "Good ratated2s");
	}

	protected void onDestroy() {

		super.onDestroy();
		mView = null;

		// Stops the player if it is playing, then releases it and clears the static field, so no
		// player outlives this activity.
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		mPlayer.release();
		mPlayer = null;
		Log.e("omg", "Destroy");
	}

	@Override
	public void onBackPressed() {
		Init.initAd(this);
		Log.e("omg", "Back key");
		// The dialog cannot be cancelled, so it closes only through one of its three buttons; its
		// title depends on the store value.
		AlertDialog.Builder d = new AlertDialog.Builder(this);
		d.setIcon(R.drawable.sungs);
		if (store == Tstore || store == Samsung) {
			d.setTitle("이 앱을 종료 하시겠습니까?");
		} else {
			d.setTitle("Do you need More JalteVo Apps ?");
		}
		d.setCancelable(false);
		d.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
										int which) {
						dialog.cancel();
					}
				});
		// More Apps requests a new interstitial through AdReloadClickListener, and Exit finishes
		// the activity.
		d.setPositiveButton("More Apps", new AdReloadClickListener(this));
		d.setNegativeButton("Exit", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				finish();
			}
		});
		d.show();
		Init.initAd(this);
	}

	public void onHomePressed() {
		Log.e("omg", "Home key");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int n = event.getPointerCount();

		// Sends each pointer's coordinates, with its index and the pointer count, before the
		// action below is reported.
		for (int i = 0; i < n; ++i)
			GL2JNIView.TouchMoveNumber(event.getX(i), event.getY(i), i,
					event.getPointerCount());

		// ACTION_CANCEL is handled like UP; other actions, such as a secondary pointer lifting,
		// only send coordinates.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				GL2JNIView.TouchDown();
				break;
			case MotionEvent.ACTION_MOVE:
				GL2JNIView.TouchMove();
				break;
			case MotionEvent.ACTION_UP:
				GL2JNIView.TouchUp();
				break;
			case MotionEvent.ACTION_CANCEL:
				GL2JNIView.TouchUp();
				break;
		}

		// Returning true consumes the gesture, so the later move and up events keep arriving here.
		return true;

	}

}
