/*
 * Starts the app through Host.startApp against the stub server and prints the app name, then each
 * laid-out station's name and frequency, one line per row.
 */
package com.brisanix.nigeriaradio;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app on the stub server as a phone would and prints what
 * its main screen lists. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        BaseActivity activity = Host.startApp();
        System.out.println(activity.getString(R.string.app_name) + ", stations on the main screen:");
        // Only rows that fit the 480 by 2000 px layout are printed, since Host.rows counts
        // laid-out rows.
        for (int i = 0; i < Host.rows(activity); i++) {
            View row = Host.row(activity, i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.textView_radio_home)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.textView_freq_home)).getText());
        }
    }
}
