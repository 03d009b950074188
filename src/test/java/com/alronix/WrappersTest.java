/*
 * Checks the dialog and interstitial wrappers under Robolectric on a set-up activity. Each event's
 * text is recorded in heard in the order it fires, so one string compare checks both the events
 * and their order.
 */
package com.alronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.alronix.Wrappers.AlertDialogWrapper;
import com.alronix.Wrappers.AudienceNetwork.AudienceNetworkWrappers;
import com.alronix.Wrappers.IAlertDialogEvents;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {
    /**
     * JUnit makes a new instance for each test, so heard and the activity start fresh each time.
     */
    private final StringBuilder heard = new StringBuilder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTheDialogAndEachButtonReachesItsEvent() {
        AlertDialogWrapper wrapper = new AlertDialogWrapper(new IAlertDialogEvents() {
            public void onClickButtonNegative() { heard.append("negative "); }
            public void onClickButtonPositive() { heard.append("positive "); }
            public void onClickButtonNeutral() { heard.append("neutral"); }
        }, activity);
        wrapper.setTitle("Title");
        wrapper.setMessage("Message");
        wrapper.setNegativeButton("No");
        wrapper.setPositiveButton("Yes");
        wrapper.setNeutralButton("Later");
        wrapper.create();
        wrapper.show();
        // The wrapper's dialog is the latest one Robolectric saw shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
            dialog.getButton(button).performClick();
            // A button click is posted to the dialog's handler, so idling after each click keeps
            // the events in loop order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("negative positive neutral", heard.toString());
    }

    @Test
    public void loadsShowsAndDestroysTheInterstitial() {
        AudienceNetworkWrappers ad = new AudienceNetworkWrappers("placement", new InterstitialAdListener() {
            public void onAdLoaded(InterstitialAd ad) { heard.append("loaded "); }
            public void onError(InterstitialAd ad, String error) { heard.append(error); }
            public void onInterstitialDisplayed(InterstitialAd ad) { heard.append("displayed"); }
        }, activity);
        ad.LoadInterstitiaAd();
        // The ad stub loads at once for a non-empty placement, so this holds without waiting.
        assertTrue(ad.isAdLoaded());
        ad.ShowInterstitiaAd();
        // An error would append its own text here instead of loaded.
        assertEquals("loaded displayed", heard.toString());
        ad.DestroyInterstitiaAd();
        // After destroying, the ad must report not loaded again.
        assertFalse(ad.isAdLoaded());
    }
}
