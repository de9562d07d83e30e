/*
 * Keeps one InterstitialAd in a lazily made, process-wide instance. createAd replaces the ad with
 * a new one bound to the given activity, and getAd returns null until createAd has run.
 */
package tools.videoplayforiphone.com.Extra;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial the player shows once it has loaded.
 */
public class AdManager {
    private static AdManager instance;
    private InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public InterstitialAd getAd() {
        return interstitialAd;
    }

    public void createAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
    }
}
