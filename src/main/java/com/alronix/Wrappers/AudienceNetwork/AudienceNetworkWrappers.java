/*
 * Wraps one interstitial ad for a placement id. The constructor creates the ad and attaches the
 * caller's listener, load and show are run on the Activity's UI thread, and every ad call swallows
 * exceptions. If construction throws, the ad stays null, every method does nothing, and isAdLoaded
 * returns false.
 */
package com.alronix.Wrappers.AudienceNetwork;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AudienceNetworkWrappers {

    private String m_placementId = "";
    private Context m_context;
    private InterstitialAd interstitialAd;

    public AudienceNetworkWrappers(String placementId, InterstitialAdListener listener, Context context){
        m_context = context;
        m_placementId = placementId;
        try {
            interstitialAd = new InterstitialAd(m_context, m_placementId);
            interstitialAd.setAdListener(listener);
        }
        catch(Exception ex)
        {

        }
    }

    /**
     * Returns at once, before the ad has loaded. Use isAdLoaded to learn when it is ready.
     */
    public void LoadInterstitiaAd(){
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    if (interstitialAd != null)
                        interstitialAd.loadAd();
                }
                catch(Exception ex){
                }
            }
        });
    }

    /**
     * Returns true once the show has been handed to the UI thread, not once the ad appears.
     * Returns false when no ad is loaded.
     */
    public boolean ShowInterstitiaAd(){
        if (!isAdLoaded()) return false;
        Activity activity = (Activity)m_context;
        activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    if (interstitialAd != null)
                        interstitialAd.show();
                } catch (Exception ex) {
                }
            }
        });
        return  true;
    }

    public boolean isAdLoaded(){
        try {
            if (interstitialAd != null)
                return interstitialAd.isAdLoaded();
        }
        catch(Exception ex){
        }
        return  false;
    }

    public void DestroyInterstitiaAd(){
        try {
            if (interstitialAd != null)
                interstitialAd.destroy();
        }
        catch(Exception ex){
        }
    }
}
