// Stand-in for the ad SDK, which is not rebuilt here: loading gives a ready ad at once, showing shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {

    private boolean ready;

    /**
     * Both arguments are ignored, unlike AppLovin's class, which loads ads for that unit.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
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
