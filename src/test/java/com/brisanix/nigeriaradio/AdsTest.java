/*
 * Robolectric test that runs once per interstitial network. For each, it clears every network's
 * stored ad, chooses that network in SharedPref, starts the app through Host and checks that only
 * that network's ad was created. It then sets a pace of two and taps two station rows, checking
 * that the ad object is replaced only on the due tap and that both taps start PlayService.
 */
package com.brisanix.nigeriaradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brisanix.utils.AdManagerInterAdmob;
import com.brisanix.utils.AdManagerInterApplovin;
import com.brisanix.utils.AdManagerInterStartApp;
import com.brisanix.utils.AdManagerInterWortise;
import com.brisanix.utils.Constants;
import com.brisanix.utils.SharedPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static final String[] TYPES = {Constants.AD_TYPE_ADMOB, Constants.AD_TYPE_APPLOVIN, Constants.AD_TYPE_STARTAPP, Constants.AD_TYPE_WORTISE};

    /**
     * Reads the current ad through a new manager each time; this works only because the ad is
     * stored across instances.
     */
    static Object ad(Context context, String type) {
        switch (type) {
            case Constants.AD_TYPE_ADMOB:
                return new AdManagerInterAdmob(context).getAd();
            case Constants.AD_TYPE_APPLOVIN:
                return new AdManagerInterApplovin(context).getAd();
            case Constants.AD_TYPE_STARTAPP:
                return new AdManagerInterStartApp(context).getAd();
            default:
                return new AdManagerInterWortise(context).getAd();
        }
    }

    /**
     * Taps a row and checks that it started PlayService with Constants.pos set to that row. If no
     * service was started, getNextStartedService returns null and the test fails.
     */
    static void tapAndExpectPlay(BaseActivity activity, int position) {
        Host.row(activity, position).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayService.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, Constants.pos);
    }

    @After
    public void tearDown() {
        // Puts interstitialAdShow back to 1 after each test, since the test changes this shared
        // static.
        Constants.interstitialAdShow = 1;
    }

    @Test
    public void eachNetworkCreatesItsAdAtStartAndShowsItOnTheDueTapOnly() throws Exception {
        for (String type : TYPES) {
            // Stored ads are static and outlive each activity, so every pass of the loop starts
            // with none.
            AdManagerInterAdmob.setAd(null);
            AdManagerInterApplovin.setAd(null);
            AdManagerInterStartApp.setAd(null);
            AdManagerInterWortise.setAd(null);
            Host.setUp();
            // Set before startApp so the chosen type is in place when the app starts up.
            new SharedPref(RuntimeEnvironment.getApplication()).setInterAdType(type);
            BaseActivity activity = Host.startApp();
            assertEquals(type, Constants.interstitialAdType);
            Object ad = ad(activity, type);
            assertNotNull(type, ad);
            for (String other : TYPES) {
                if (!other.equals(type)) {
                    assertNull(other, ad(activity, other));
                }
            }

            // Every second tap is due: the first keeps the loaded ad, the second shows it and
            // loads the next. Both reach playback.
            Constants.adCount = 0;
            Constants.interstitialAdShow = 2;
            tapAndExpectPlay(activity, 0);
            // First tap: 1 % 2 is not zero, so the same ad object is still stored.
            assertSame(type, ad, ad(activity, type));
            tapAndExpectPlay(activity, 1);
            // Second tap: 2 % 2 is zero, so the ad was shown and createAd stored a new one.
            assertNotSame(type, ad, ad(activity, type));
            assertNotNull(type, ad(activity, type));
        }
    }
}
