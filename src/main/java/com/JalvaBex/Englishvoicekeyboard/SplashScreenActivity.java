/*
 * Shows the splash layout and logs it as a screen view. After a fixed delay it hands off to
 * MainActivity, first showing the shared interstitial ad if that ad has finished loading.
 */
package com.JalvaBex.Englishvoicekeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.JalvaBex.Englishvoicekeyboard.ads.InterstitialAdsSingleton;

public class SplashScreenActivity extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 4000;
    AnalyticsClass analyticsClass;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        analyticsClass=new AnalyticsClass(this);
        analyticsClass.sendScreenAnalytics(this,"SplashActivity");

        // After SPLASH_TIME_OUT ms (4000, so 4 s), shows the shared interstitial if it is ready,
        // then opens MainActivity and closes the splash.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showInterstitial();
                Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(homeIntent);
                // finish() removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
    /**
     * Does nothing when the ad has not loaded yet, so the splash never waits for it.
     */
    public void showInterstitial() {
        if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
            InterstitialAdsSingleton.getInstance().getAd().show();
        }
    }
}
