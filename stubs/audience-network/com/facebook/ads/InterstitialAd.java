// Stand-in for the Audience Network ad SDK, which is an ad service and is not rebuilt here:
// no network, an ad loads at once for any placement id that is not empty.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads and calls back at once, unlike the SDK, which fetches the ad over the network first.
     */
    public void loadAd() {
        loaded = !placementId.isEmpty();
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(this);
        else listener.onError(this, "No fill for an empty placement id");
    }

    public boolean show() {
        if (loaded && listener != null) listener.onInterstitialDisplayed(this);
        return loaded;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
