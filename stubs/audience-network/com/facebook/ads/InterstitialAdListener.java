// Stand-in for the Audience Network ad SDK, which is an ad service and is not rebuilt here.
package com.facebook.ads;

/**
 * Unlike the SDK, this has no dismissed, click or impression callbacks and reports errors as
 * strings.
 */
public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);
    void onError(InterstitialAd ad, String error);
    void onInterstitialDisplayed(InterstitialAd ad);
}
