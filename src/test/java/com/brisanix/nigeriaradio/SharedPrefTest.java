/*
 * Checks SharedPref against the raw setting preferences it writes. Login details survive a new
 * SharedPref and are stored encrypted, and forgetting the login blanks the password. The ad-type
 * getters copy the stored choice into static Constants fields, the sleep-timer check clears only a
 * passed deadline, and dark mode defaults to following the system. Robolectric starts each test
 * with empty preferences.
 */
package com.brisanix.nigeriaradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisanix.utils.Constants;
import com.brisanix.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefTest {

    Context context = RuntimeEnvironment.getApplication();
    /**
     * A raw view of the same file, used to see what SharedPref actually stored.
     */
    SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    SharedPref sharedPref;

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        sharedPref = new SharedPref(context);
    }

    @Test
    public void accountFieldsRoundTripEncryptedAndRememberClearsThePassword() {
        sharedPref.setLoginDetails("7", "Ada Obi", "0803", "ada@example.com", "auth", true, "radio123", Constants.LOGIN_TYPE_NORMAL);
        // A fresh instance shows the values come back from storage and not from fields of the
        // first instance.
        SharedPref again = new SharedPref(context);
        assertEquals("7 Ada Obi 0803 ada@example.com auth radio123 normal", String.join(" ", again.getUserId(), again.getUserName(),
                again.getUserMobile(), again.getEmail(), again.getAuthID(), again.getPassword(), again.getLoginType()));
        assertTrue(again.getIsRemember());
        // No stored value may contain the plain name, email, password, mobile number or login
        // type.
        for (Object value : prefs.getAll().values()) {
            assertFalse(value.toString(), value.toString().matches(".*(Ada|ada@|radio123|0803|normal).*"));
        }

        sharedPref.setRemeber(false);
        // The raw pass entry becomes the empty string, and getPassword returns it as empty.
        assertEquals("", prefs.getString("pass", null));
        assertEquals("", sharedPref.getPassword());
        assertFalse(sharedPref.getIsRemember());
    }

    @Test
    public void adTypeGettersCopyTheStoredChoiceOrAdmob() {
        // Cleared first, so that any value seen afterwards was set by the getters.
        Constants.bannerAdType = Constants.interstitialAdType = Constants.nativeAdType = "";
        sharedPref.getBannerAdType();
        sharedPref.getInterAdType();
        sharedPref.getNativeAdType();
        // With nothing stored, each getter copies admob into its Constants field.
        assertEquals("admob admob admob", Constants.bannerAdType + " " + Constants.interstitialAdType + " " + Constants.nativeAdType);

        sharedPref.setBannerAdType(Constants.AD_TYPE_WORTISE);
        sharedPref.setInterAdType(Constants.AD_TYPE_APPLOVIN);
        sharedPref.setNativeAdType(Constants.AD_TYPE_STARTAPP);
        sharedPref.getBannerAdType();
        sharedPref.getInterAdType();
        sharedPref.getNativeAdType();
        assertEquals("wortise applovins startapp", Constants.bannerAdType + " " + Constants.interstitialAdType + " " + Constants.nativeAdType);
        // The fields are static and outlive this test, so they are reset to admob; a failed
        // assertion above skips this reset.
        Constants.bannerAdType = Constants.interstitialAdType = Constants.nativeAdType = Constants.AD_TYPE_ADMOB;
    }

    @Test
    public void sleepTimerCheckTurnsOffAPassedDeadlineOnly() {
        long future = System.currentTimeMillis() + 60000;
        sharedPref.setSleepTime(true, future, 3);
        sharedPref.setCheckSleepTime();
        assertTrue(sharedPref.getIsSleepTimeOn());
        assertEquals(future, sharedPref.getSleepTime());

        // A deadline 1 ms in the past counts as passed, so the check turns the timer off and
        // zeroes its time and id.
        sharedPref.setSleepTime(true, System.currentTimeMillis() - 1, 3);
        sharedPref.setCheckSleepTime();
        assertFalse(sharedPref.getIsSleepTimeOn());
        assertEquals(0, sharedPref.getSleepTime());
        assertEquals(0, sharedPref.getSleepID());
    }

    @Test
    public void darkModeDefaultsToSystem() {
        assertEquals(Constants.DARK_MODE_SYSTEM, sharedPref.getDarkMode());
    }
}
