/*
 * Runs the splash under Robolectric and checks its timing. It must log its screen, show the title,
 * start nothing before 4 s and start MainActivity at 4 s, and MainActivity must then show the same
 * title. The @After inherited from EndingAdLoads runs the ad loads out afterwards.
 */
package com.JalvaBex.Englishvoicekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends EndingAdLoads {

    @Test
    public void splashLogsItsScreenThenOpensMainActivityAtFourSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash reports its screen through a log line under tag FA that begins with
        // setCurrentScreen, which ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("setCurrentScreen")));
        assertEquals("English Voice Keyboard", shownText(splash));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Idling 3900 ms and then 100 ms more brackets the delay: nothing has started at 3.9 s,
        // and MainActivity has started at 4.0 s.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(app.getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("English Voice Keyboard",
                shownText(Robolectric.buildActivity(MainActivity.class, next).setup().get()));
    }

    private static String shownText(Activity activity) {
        // Assumes the layout's root view is a TextView; any other root would throw
        // ClassCastException here.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
