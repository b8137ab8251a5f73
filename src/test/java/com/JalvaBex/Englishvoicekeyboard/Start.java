/*
 * Drives the app end to end inside Robolectric for a manual run. It builds the splash, lets its
 * delay pass, and builds whichever activity the splash started from the intent's class name. It
 * then binds the keyboard service to a bare EditText, so typed characters land there and can be
 * printed.
 */
package com.JalvaBex.Englishvoicekeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.JalvaBex.Englishvoicekeyboard.ime.EnglishIMEVOICE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Not a test: the host's part, run by `mvn -q test -Dtest=Start -Dtext=...`. Launches the splash,
 * lets its 4 s pass, prints the screen that follows, then types the text on the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        EnglishIMEVOICE keyboard = Robolectric.setupService(EnglishIMEVOICE.class);
        // startInput gets the field's own input connection before the input view exists, so text
        // committed by onKey reaches the field.
        keyboard.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        keyboard.onCreateInputView();
        keyboard.onStartInputView(info, false);
        // Each character is sent as its own key code; without a text property the run types hello
        // world.
        for (char c : System.getProperty("text", "hello world").toCharArray()) {
            keyboard.onKey(c, new int[]{c});
        }
        System.out.println("Typed: " + field.getText());
    }
}
