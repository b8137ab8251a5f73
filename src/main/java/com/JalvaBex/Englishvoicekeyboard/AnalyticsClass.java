/*
 * Wraps a Firebase Analytics instance obtained from a Context, logging named events that carry one
 * string parameter and recording the current screen name for an Activity.
 */
package com.JalvaBex.Englishvoicekeyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsClass {
    FirebaseAnalytics firebaseAnalytics;


    public AnalyticsClass(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    public void sendEventAnalytics(String Event , String Value){
        Bundle bundle=new Bundle();
        // Each event gets exactly one parameter, keyed "value".
        bundle.putString("value",Value);
        firebaseAnalytics.logEvent(Event,bundle);


    }
    public void sendScreenAnalytics(Activity activity , String Screen){
        firebaseAnalytics.setCurrentScreen(activity,Screen,null);
    }
}
