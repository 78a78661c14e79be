// Stand-in for the Mvad ad SDK, which can't be had here: an interstitial ad as the SDK hands it out.
package com.miravel.ads.sdk.interfaces;

public interface IMvInterstitialAd {
}
