package com.JalvaBex.Englishvoicekeyboard.ads;

import android.content.Context;

import com.JalvaBex.Englishvoicekeyboard.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial shared by the splash and the keyboard, loaded by AdsApplication at start and
 * again each time a shown ad is closed.
 */
public class InterstitialAdsSingleton {
    private static final InterstitialAdsSingleton instance = new InterstitialAdsSingleton();
    private InterstitialAd interstitialAd;

    public static InterstitialAdsSingleton getInstance() {
        return instance;
    }

    public InterstitialAd getAd() {
        return interstitialAd;
    }

    void createAd(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
