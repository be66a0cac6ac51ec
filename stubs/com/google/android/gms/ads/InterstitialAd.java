// Stand-in for the Google Mobile Ads SDK's interstitial: it fetches and shows no ad, and only logs
// each call under the tag "Ads", naming the ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial loadAd " + adUnitId);
    }

    public void show() {
        Log.i("Ads", "interstitial show " + adUnitId);
    }
}
