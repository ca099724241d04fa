// Stand-in for the ad SDK, which is not rebuilt here: loading gives a ready ad at once, showing shows nothing.
package com.wortise.ads.interstitial;

import android.content.Context;

public class InterstitialAd {

    private boolean ready;

    /**
     * Both arguments are ignored, unlike Wortise's class, which loads ads for that unit.
     */
    public InterstitialAd(Context context, String adUnitId) {
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isAvailable() {
        return ready;
    }

    public void showAd() {
        ready = false;
    }
}
