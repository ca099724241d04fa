/*
 * Requests an AdMob interstitial and keeps the loaded ad in a static slot that every instance
 * reads and writes. createAd picks a personalized or non-personalized request from the stored
 * consent status and starts an asynchronous load. Only the success callback fills the slot, so
 * getAd returns null or an older ad until that callback runs. setAd lets other code replace or
 * clear the slot.
 */
package com.brisanix.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdManagerInterAdmob {

    private final Context context;
    static InterstitialAd ad;

    public AdManagerInterAdmob(Context context) {
        this.context = context;
    }

    public static void setAd(InterstitialAd ad) {
        AdManagerInterAdmob.ad = ad;
    }

    public void createAd() {
        AdRequest request;

        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // Only an explicit PERSONALIZED status gets the plain request; any other consent status
        // falls through to the npa branch.
        if(consentInformation.getConsentStatus() == ConsentStatus.PERSONALIZED) {
            request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookMediationAdapter.class, new Bundle()).build();

        } else {
            Bundle extras = new Bundle();
            // npa set to 1 asks AdMob for non-personalized ads, and the same bundle is handed to
            // the Facebook adapter too.
            extras.putString("npa", "1");

            request =  new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                    .build();
        }
        InterstitialAd.load(context, Constants.interstitialAdID, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdManagerInterAdmob.ad = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {}
        });
    }

    public InterstitialAd getAd() {
        return AdManagerInterAdmob.ad;
    }

}
