package com.jaltevo.triplea;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** The app as it joins itself: the start, then the main screen and its settings. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final int TRACK_MS = 1000;
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallpaperSet", 0);
	SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor");
	Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/** Gives the tracks a length, the host's part, so that MediaPlayer plays them. */
	public static void giveTracks() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
	}

	@Before
	public void setUp() {
		giveTracks();
		shadowOf(sensors).addSensor(orientation);
	}

	void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the main screen and plays the GL thread's part for a 100 x 100 surface. */
	GL2JNIView.Renderer scene() {
		start();
		GL2JNIView.Renderer renderer = ((GL2JNIView) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0)).renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 100, 100);
		return renderer;
	}

	/** Holds a finger at (20, 30) for 100 frames; returns the particles' distance to (x, y) before over after. */
	double gatherBy(GL2JNIView.Renderer r, float x, float y) {
		double before = 0, after = 0;
		for (int i = 0; i < r.x.length; i++) {
			before += Math.hypot(r.x[i] - x, r.y[i] - y);
		}
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 30, 0));
		frames(r, 100);
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 30, 0));
		for (int i = 0; i < r.x.length; i++) {
			after += Math.hypot(r.x[i] - x, r.y[i] - y);
		}
		return before / after;
	}

	static void frames(GL2JNIView.Renderer r, int count) {
		for (int i = 0; i < count; i++) {
			r.onDrawFrame(null);
		}
	}

	/** The README's start: launches the manifest's launcher activity as a launcher does. */
	@Test
	public void launcherIntroOpensMainScreenAfter4000ms() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jaltevo.triplea");
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		assertEquals(Intro.class, launcher);
		Intro intro = Robolectric.buildActivity(Intro.class, launch).setup().get();
		assertNotNull(intro.findViewById(R.id.imageView1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(intro).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(activity.findViewById(R.id.jaltevo));
		System.out.println("Started " + launcher.getSimpleName() + ", then " + activity.getClass().getSimpleName());
	}

	@Test
	public void backKeyDuringIntroCancelsMainScreen() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		intro.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void storedSettingsReachTheRenderer() {
		prefs.edit().putInt("THICK", 10).putInt("TAIL", 10).putInt("NUMBER", 99).putInt("COLORS", 2).commit();
		GL2JNIView.Renderer renderer = scene();
		assertEquals(5f, GL2JNIView.Renderer.thick, 1e-5);
		assertEquals(0.99f, GL2JNIView.Renderer.tail, 1e-5);
		assertEquals(100, renderer.x.length);
		float[] colour = new float[3];
		renderer.lineColors.position(6 * 57);
		renderer.lineColors.get(colour);
		assertArrayEquals(GL2JNIView.Renderer.COLOR_TABLE[2], colour, 0f);
		assertNotNull(activity.findViewById(R.id.jaltevo));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		prefs.edit().clear().commit();
		renderer = scene();
		assertEquals(10000, renderer.x.length);
		assertNotEquals(renderer.lineColors.get(0), renderer.lineColors.get(6 * 5000), 0.1f);
	}

	@Test
	public void particlesGatherUnderTheFingerWhileItIsDown() {
		GL2JNIView.Renderer renderer = scene();
		assertTrue(gatherBy(renderer, 20, 30) > 3);
		frames(renderer, 300);
		for (int i = 0; i < renderer.x.length; i++) {
			assertTrue(Math.abs(renderer.vx[i]) + Math.abs(renderer.vy[i]) < 0.01f);
		}
	}

	@Test
	public void rollTurnsTheSceneAndParticlesStillGatherUnderTheFinger() {
		GL2JNIView.Renderer renderer = scene();
		float[] rolls = { -60f, 45.9f, 60f };
		int[] angles = { 90, 0, -90 };
		for (int i = 0; i < rolls.length; i++) {
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(orientation, new float[] { 0, 0, rolls[i] }).build());
			assertEquals(angles[i], GL2JNIView.Renderer.DefinallyROTATION);
		}
		// Turned by -90 degrees about (50, 50), the finger at (20, 30) stands over the scene's (70, 20).
		assertTrue(gatherBy(renderer, 70, 20) > 3);
	}

	@Test
	public void tracksPlayInTurnAndWrapAfterTheFifth() {
		start();
		for (int track : new int[] { R.raw.tr1, R.raw.tr2, R.raw.tr3, R.raw.tr4, R.raw.tr5, R.raw.tr1 }) {
			assertEquals(DataSource.toDataSource("android.resource://com.jaltevo.triplea/" + track),
					shadowOf(MainActivity.mPlayer).getDataSource());
			assertTrue(MainActivity.mPlayer.isPlaying());
			MediaPlayer played = MainActivity.mPlayer;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS));
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
		}
	}

	@Test
	public void musicPausesStaysOffWhenTurnedOffAndIsReleased() {
		start();
		controller.pause();
		assertFalse(MainActivity.mPlayer.isPlaying());
		prefs.edit().putBoolean("MUSIC", false).commit();
		controller.resume();
		assertFalse(MainActivity.mPlayer.isPlaying());

		MediaPlayer player = MainActivity.mPlayer;
		controller.pause().stop().destroy();
		assertNull(MainActivity.mPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	AlertDialog backKey() {
		activity.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void exitDialogTitleFollowsStoreCancelStaysExitFinishes() {
		start();
		assertEquals("Do you need More JalteVo Apps ?", shadowOf(backKey()).getTitle().toString());
		MainActivity.store = MainActivity.Samsung;
		AlertDialog dialog = backKey();
		MainActivity.store = WallpaperSettings.store;
		assertEquals("이 앱을 종료 하시겠습니까?", shadowOf(dialog).getTitle().toString());

		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		backKey().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buttonOpensSettingsWhoseValuesTheNextMainScreenTakesUp() {
		start();
		activity.findViewById(R.id.jaltevo).performClick();
		WallpaperSettings settings = Robolectric
				.buildActivity(WallpaperSettings.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ViewGroup row = (ViewGroup) settings.findPreference("THICK").getView(null, settings.getListView());
		SeekBar bar = (SeekBar) ((ViewGroup) row.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
		assertEquals(10, bar.getMax());
		assertEquals(5, bar.getProgress());
		bar.setProgress(8);
		settings.getListView().performItemClick(null, 0, 0); // a tap on MUSIC unticks it
		assertEquals(8, prefs.getInt("THICK", -1));
		assertFalse(prefs.getBoolean("MUSIC", true));

		start();
		assertEquals(1 + 8 * 0.4f, GL2JNIView.Renderer.thick, 1e-5);
		assertFalse(MainActivity.mPlayer.isPlaying());
	}
}
