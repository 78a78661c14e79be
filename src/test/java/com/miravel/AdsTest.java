package com.miravel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.jaltevo.triplea.MainActivity;
import com.jaltevo.triplea.AppTest;
import com.miravel.ads.sdk.interfaces.IMvInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The interstitials that the main screen shows through Init.initAd. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void interstitialAtStartOnBackKeyAndFreshOnMoreApps() {
		AppTest.giveTracks();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		IMvInterstitialAd atStart = Init.interstitialAd;
		assertNotNull(atStart);
		activity.onBackPressed();
		IMvInterstitialAd onBackKey = Init.interstitialAd;
		assertNotSame(atStart, onBackKey);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(onBackKey, Init.interstitialAd);
	}
}
