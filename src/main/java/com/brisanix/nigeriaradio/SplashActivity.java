/*
 * Start-up screen with no layout. It loads the stored ad settings, starts OneSignal push with the
 * app id from resources, then opens BaseActivity.
 */
package com.brisanix.nigeriaradio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisanix.utils.SharedPref;
import com.onesignal.OneSignal;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the stored ad choices into Constants before any screen uses them.
        SharedPref sharedPref = new SharedPref(this);
        sharedPref.getBannerAdType();
        sharedPref.getInterAdType();
        sharedPref.getNativeAdType();

        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));

        startActivity(new Intent(SplashActivity.this, BaseActivity.class));
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
}
