/*
 * Creates and loads a Wortise interstitial into a static slot shared by all instances, which getAd
 * returns and setAd overwrites.
 */
package com.brisanix.utils;

import android.content.Context;

import com.wortise.ads.interstitial.InterstitialAd;

public class AdManagerInterWortise {

    private final Context context;
    static InterstitialAd ad;

    public AdManagerInterWortise(Context context) {
        this.context = context;
    }

    public static void setAd(InterstitialAd ad) {
        AdManagerInterWortise.ad = ad;
    }

    public void createAd() {
        // Uses the same interstitialAdID as the other interstitial managers.
        ad = new InterstitialAd(context, Constants.interstitialAdID);
        ad.loadAd();
    }

    public InterstitialAd getAd() {
        return AdManagerInterWortise.ad;
    }

}
