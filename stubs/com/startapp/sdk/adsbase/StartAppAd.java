// Stand-in for the ad SDK, which is not rebuilt here: loading gives a ready ad at once, showing shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    private boolean ready;

    /**
     * The context is ignored here, unlike StartApp's class, which loads ads with it.
     */
    public StartAppAd(Context context) {
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
    }
}
