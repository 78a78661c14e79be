// Stand-in for the Mvad ad SDK, which can't be had here: it keeps which interstitial each activity
// shows and shows no real ad.
package com.miravel.ads.sdk.adcore;

import android.app.Activity;

import com.miravel.ads.sdk.interfaces.IMvInterstitialAd;

import java.util.Map;
import java.util.WeakHashMap;

public class Mvad {

	private static final Map<Activity, IMvInterstitialAd> shown = new WeakHashMap<>();

	/** Shows a new interstitial for the ad space in the activity and returns it. */
	public static IMvInterstitialAd showInterstitial(Activity activity, String adSpaceId, boolean flag) {
		IMvInterstitialAd ad = new IMvInterstitialAd() {
		};
		shown.put(activity, ad);
		return ad;
	}

	/** Closes the interstitial shown in the activity, if any. */
	public static void closeInterstitial(Activity activity) {
		shown.remove(activity);
	}
}
