/*
 * Creates and loads a StartApp interstitial into a static slot shared by all instances; each
 * createAd call replaces the previous ad, and getAd returns the current one.
 */
package com.brisanix.utils;

import android.content.Context;

import com.startapp.sdk.adsbase.StartAppAd;

public class AdManagerInterStartApp {

    private final Context context;
    static StartAppAd ad;

    public AdManagerInterStartApp(Context context) {
        this.context = context;
    }

    public static void setAd(StartAppAd ad) {
        AdManagerInterStartApp.ad = ad;
    }

    public void createAd() {
        ad = new StartAppAd(context);
        ad.loadAd();
    }

    public StartAppAd getAd() {
        return AdManagerInterStartApp.ad;
    }
}
