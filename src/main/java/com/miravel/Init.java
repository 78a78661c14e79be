/*
 * Shows an interstitial for one fixed ad space, first closing the one shown by the previous call;
 * any exception is printed and ignored.
 */
package com.miravel;

import android.app.Activity;

import com.miravel.ads.sdk.adcore.Mvad;
import com.miravel.ads.sdk.interfaces.IMvInterstitialAd;

public class Init {

	final static String adSpaceid ="YOUR_AD_SPACE_ID";
	static IMvInterstitialAd interstitialAd = null;

	public static void initAd(Activity activity){
		try {
			if (interstitialAd != null) {
				Mvad.closeInterstitial(activity);
			}
			interstitialAd = Mvad.showInterstitial(activity, adSpaceid, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
