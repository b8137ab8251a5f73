package com.JalvaBex.Englishvoicekeyboard;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Each test's ad loads (the interstitial that the application starts, the keyboard's banner) are
 * driven past the SDK's 60 s timeout, since a load left pending blocks ad callbacks in later tests.
 */
public abstract class EndingAdLoads {

    @After
    public void endAdLoads() throws Exception {
        for (int s = 0; s < 70; s++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
    }
}
