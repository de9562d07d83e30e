/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad services are not rebuilt here.
 * Only what AdManager and the player call; the interstitial never loads, so it is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
