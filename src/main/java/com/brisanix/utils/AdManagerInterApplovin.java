/*
 * Creates and loads an AppLovin MAX interstitial into a static slot shared by all instances, which
 * getAd returns and setAd overwrites.
 */
package com.brisanix.utils;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;

public class AdManagerInterApplovin {

    private final Context context;
    static MaxInterstitialAd ad;

    public AdManagerInterApplovin(Context context) {
        this.context = context;
    }

    public static void setAd(MaxInterstitialAd ad) {
        AdManagerInterApplovin.ad = ad;
    }

    public void createAd() {
        // The cast requires the context given to the constructor to be an Activity.
        ad = new MaxInterstitialAd(Constants.interstitialAdID, (Activity) context );
        ad.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return AdManagerInterApplovin.ad;
    }

}
