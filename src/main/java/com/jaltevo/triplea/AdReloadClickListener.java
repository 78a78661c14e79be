/*
 * Requests a fresh interstitial ad through Init whenever a dialog button that uses this listener
 * is clicked.
 */
package com.jaltevo.triplea;

import android.content.DialogInterface;

import com.miravel.Init;

class AdReloadClickListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  AdReloadClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Init.initAd(activity);
  }
}
