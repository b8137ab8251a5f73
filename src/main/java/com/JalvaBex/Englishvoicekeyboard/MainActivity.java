/*
 * Shows the activity_main layout and nothing else; SplashScreenActivityTest checks that it
 * displays English Voice Keyboard once the splash hands over.
 */
package com.JalvaBex.Englishvoicekeyboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Home screen, opened by the splash.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
