/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the listener a NativeAd
 * reports to.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
