/*
 * Runs the library end to end under Robolectric against the local back end. It sets WebService's
 * context and app id, then chains requests: the returned player id becomes the user id, and the
 * priorities reply is parsed with Gson. It then stops the back end. Finally it clicks the dialog
 * wrapper's positive button and loads, shows and destroys an interstitial.
 */
package com.alronix;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import adsbackend.AdsBackend;
import com.alronix.WebService.IRequestListener;
import com.alronix.WebService.Priority;
import com.alronix.WebService.RequestInitializateChartboost;
import com.alronix.WebService.RequestInsertUser;
import com.alronix.WebService.RequestOfferwall;
import com.alronix.WebService.RequestPriority;
import com.alronix.WebService.WebService;
import com.alronix.Wrappers.AlertDialogWrapper;
import com.alronix.Wrappers.AudienceNetwork.AudienceNetworkWrappers;
import com.alronix.Wrappers.IAlertDialogEvents;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start: plays the game's part, as the host that loads this library would. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Holds the last success value from any print listener. A failure leaves it as it was, so
     * after a failed request it still holds the previous reply.
     */
    private String answer;

    private IRequestListener print(String name) {
        return new IRequestListener() {
            public void onSuccess(String value) { answer = value; System.out.println(name + ": " + value); }
            public void onFailure(int code) { System.out.println(name + " failed: " + code); }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Any AsyncTask's background work then runs at once on the calling thread, so after
        // execute() only the callback posted to the main looper is left for idle() to deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AdsBackend backend = new AdsBackend(8089);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The argument-less RequestInsertUser takes its name from this account; WebServiceTest
        // gets the same id for it as for the same name passed explicitly.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@gmail.com", "com.google"));
        WebService.setContext(activity);
        WebService.setApplicationId(1);

        new RequestInsertUser(print("player id")).execute();
        idle();
        // Integer.parseInt throws if the insert failed, since answer is then still null.
        WebService.setUserId(Integer.parseInt(answer));
        new RequestInitializateChartboost(print("Chartboost")).execute();
        // Both replies wait for the next idle and arrive in the order posted, so answer ends up
        // holding the priorities array parsed below.
        new RequestPriority(print("priorities")).execute();
        idle();
        for (Priority priority : new Gson().fromJson(answer, Priority[].class)) {
            System.out.println("  network " + priority.getId() + " at priority " + priority.getPriority());
        }
        new RequestOfferwall(print("offerwall")).execute();
        idle();
        backend.stop();

        AlertDialogWrapper dialog = new AlertDialogWrapper(new IAlertDialogEvents() {
            public void onClickButtonNegative() { System.out.println("dialog: no"); }
            public void onClickButtonPositive() { System.out.println("dialog: yes"); }
            public void onClickButtonNeutral() { System.out.println("dialog: later"); }
        }, activity);
        dialog.setTitle("Back end");
        dialog.setMessage("Play on?");
        dialog.setNegativeButton("No");
        dialog.setPositiveButton("Yes");
        dialog.setNeutralButton("Later");
        dialog.create();
        dialog.show();
        System.out.println("dialog shown: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // performClick only posts the click to the dialog's handler; the idle() after it delivers
        // the click, which prints the positive event.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        AudienceNetworkWrappers ad = new AudienceNetworkWrappers("placement", new InterstitialAdListener() {
            public void onAdLoaded(InterstitialAd ad) { System.out.println("interstitial loaded"); }
            public void onError(InterstitialAd ad, String error) { System.out.println("interstitial error: " + error); }
            public void onInterstitialDisplayed(InterstitialAd ad) { System.out.println("interstitial displayed"); }
        }, activity);
        // Under the ad stub a non-empty placement loads at once, so this prints loaded, and the
        // show call then prints displayed.
        ad.LoadInterstitiaAd();
        ad.ShowInterstitiaAd();
        ad.DestroyInterstitiaAd();
    }
}
