package com.JalvaBex.Englishvoicekeyboard.ads;

import android.app.Application;

/**
 * Loads the shared interstitial when the process starts, since the keyboard may run where no
 * activity was ever started.
 */
public class AdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InterstitialAdsSingleton.getInstance().createAd(this);
    }
}
