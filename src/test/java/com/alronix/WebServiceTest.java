/*
 * Checks each request type against a fresh local back end with app id 1. The listener records
 * successes as their values and failures as "failure" plus the code, in delivery order. heard()
 * idles the main looper first so posted callbacks are counted. Requests made after the last idle
 * only show up when heard() runs.
 */
package com.alronix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import adsbackend.AdsBackend;
import com.alronix.WebService.IRequestListener;
import com.alronix.WebService.RequestInitializateChartboost;
import com.alronix.WebService.RequestInsertUser;
import com.alronix.WebService.RequestOfferwall;
import com.alronix.WebService.RequestPriority;
import com.alronix.WebService.WebService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    private final List<String> heard = new ArrayList<>();
    private final IRequestListener listener = new IRequestListener() {
        public void onSuccess(String value) { heard.add(value); }
        public void onFailure(int code) { heard.add("failure " + code); }
    };
    private AdsBackend backend;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new back end for each test, so player ids start again at 1.
        backend = new AdsBackend(8089);
        context = RuntimeEnvironment.getApplication();
        WebService.setContext(context);
        WebService.setApplicationId(1);
    }

    @After
    public void stopBackend() {
        // Frees the port for the next test's back end.
        backend.stop();
    }

    private List<String> heard() {
        shadowOf(Looper.getMainLooper()).idle();
        return heard;
    }

    @Test
    public void registersTheGoogleAccountAndKeepsItsId() {
        shadowOf(AccountManager.get(context)).addAccount(new Account("player@gmail.com", "com.google"));
        new RequestInsertUser(listener).execute();
        new RequestInsertUser("other@gmail.com", listener).execute();
        new RequestInsertUser("player@gmail.com", listener).execute();
        new RequestInsertUser("player+ads@gmail.com", listener).execute();
        // Trace: the account's name gets 1 and the other name gets 2. The same name again keeps 1,
        // and the plus-tagged name counts as new and gets 3.
        assertEquals(List.of("1", "2", "1", "3"), heard());
    }

    @Test
    public void asksForThePrioritiesOfTheActiveConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            new RequestPriority(listener).execute();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(manager).setActiveNetworkInfo(null);
        new RequestPriority(listener).execute();
        // The back end sorts each connection type's networks by OC, so the mobile list starts at
        // OC 1 with network 7.
        assertEquals(List.of("[{\"ADS_ID\":2,\"OC\":1},{\"ADS_ID\":4,\"OC\":2},{\"ADS_ID\":7,\"OC\":3}]",
                "[{\"ADS_ID\":7,\"OC\":1},{\"ADS_ID\":4,\"OC\":2}]", "failure 400"), heard());
    }

    @Test
    public void startsChartboostForTheStoredPlayer() {
        new RequestInsertUser("player@gmail.com", listener).execute();
        // remove(0) takes the id out so only the Chartboost reply is left to compare. The same
        // back end instance knows this id, which cb.aspx needs.
        WebService.setUserId(Integer.parseInt(heard().remove(0)));
        new RequestInitializateChartboost(listener).execute();
        // "true" means the back end found the sent sdk number to be at least app 1's cb setting.
        assertEquals(List.of("true"), heard());
    }

    @Test
    public void getsTheOfferwall() {
        new RequestOfferwall(listener).execute();
        assertEquals(List.of("tapjoy"), heard());
    }

    @Test
    public void aFailedRequestReportsOnlyItsFailure() {
        // The back end answers 404 to an app with no cb setting, which app 9 is expected to lack.
        WebService.setApplicationId(9);
        new RequestOfferwall(listener).execute();
        // Once the back end is stopped, the second request cannot connect and reports -1 rather
        // than an HTTP code. Both failures arrive only at heard().
        backend.stop();
        new RequestOfferwall(listener).execute();
        assertEquals(List.of("failure 404", "failure -1"), heard());
    }
}
