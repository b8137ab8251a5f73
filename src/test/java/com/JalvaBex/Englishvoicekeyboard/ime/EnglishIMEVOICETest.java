/*
 * Tests the voice keyboard against a plain EditText under Robolectric. It covers typing and
 * editing keys, the codes that switch between English, symbol and Urdu layouts, the speakout mic
 * key, the browser key and the banner ad. Each test starts from a fresh service bound in
 * startKeyboard and reads the static keyboardView.
 */
package com.JalvaBex.Englishvoicekeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.JalvaBex.Englishvoicekeyboard.EndingAdLoads;
import com.JalvaBex.Englishvoicekeyboard.R;
import com.JalvaBex.Englishvoicekeyboard.Web_Browser;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnglishIMEVOICETest extends EndingAdLoads {
    private final EditText field = new EditText(RuntimeEnvironment.getApplication());
    private final EditorInfo info = new EditorInfo();
    private final List<KeyEvent> sent = new ArrayList<>();
    private EnglishIMEVOICE keyboard;
    private AdView banner;

    @Before
    public void startKeyboard() {
        keyboard = Robolectric.setupService(EnglishIMEVOICE.class);
        // The wrapper records every sendKeyEvent call in sent while still forwarding it, so key
        // events can be checked apart from committed text.
        keyboard.onCreateInputMethodInterface().startInput(
                new InputConnectionWrapper(field.onCreateInputConnection(info), false) {
                    @Override
                    public boolean sendKeyEvent(KeyEvent event) {
                        sent.add(event);
                        return super.sendKeyEvent(event);
                    }
                }, info);
        // The banner comes from the view that onCreateInputView returns; the network tests watch
        // its visibility and loading state.
        banner = keyboard.onCreateInputView().findViewById(R.id.adView);
    }

    private static String firstLabel() {
        // Layouts are told apart by the label of their first key, for example q for English and 1
        // for symbols.
        return EnglishIMEVOICE.keyboardView.getKeyboard().getKeys().get(0).label.toString();
    }

    @Test
    public void inputViewShowsUrduThenEachSessionStartsOnEnglish() {
        assertEquals("ط", firstLabel());
        keyboard.onStartInputView(info, false);
        assertEquals("q", firstLabel());
        assertFalse(EnglishIMEVOICE.keyboardView.isPreviewEnabled());
        assertEquals(View.VISIBLE, EnglishIMEVOICE.keyboardView.getVisibility());
    }

    @Test
    public void keysTypeUnderCapsDeleteAndSendEnter() {
        // Trace: the first -1 turns caps on, so b becomes B while 1 stays 1. The second -1 turns
        // caps off, so c stays lower case, and -5 then deletes d, which leaves aB1c.
        for (int code : new int[]{'a', -1, 'b', '1', -1, 'c', 'd', -5, -4, 10}) {
            keyboard.onKey(code, null);
        }
        assertEquals("aB1c", field.getText().toString());
        // -5 sends no key event, since all three recorded events are Enter, ordered down, up,
        // down, and they come from -4 and 10.
        assertEquals(3, sent.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(KeyEvent.KEYCODE_ENTER, sent.get(i).getKeyCode());
            assertEquals(i == 1 ? KeyEvent.ACTION_UP : KeyEvent.ACTION_DOWN, sent.get(i).getAction());
        }
    }

    @Test
    public void switchKeysChangeLayouts() {
        // Each step is a key code and the expected first label, and the whole step doubles as the
        // failure message. -97 switches between the ~ and 1 symbol pages, -99 returns to English,
        // -3 opens Urdu and -98 switches between Urdu pages.
        String[] steps = {"-2 1", "-97 ~", "-97 1", "-99 q", "-97 ~", "-3 ط", "-98 ظ", "-98 ط", "-99 q", "-98 ظ"};
        for (String step : steps) {
            keyboard.onKey(Integer.parseInt(step.split(" ")[0]), null);
            assertEquals(step, step.split(" ")[1], firstLabel());
        }
        // Pressing the second key of the current layout by its own code commits ض.
        keyboard.onKey(EnglishIMEVOICE.keyboardView.getKeyboard().getKeys().get(1).codes[0], null);
        assertEquals("ض", field.getText().toString());
    }

    @Test
    public void speakoutKeyTurnsTheMicOffAndReturnsToEnglish() {
        EnglishIMEVOICE.keyboardView.setKeyboard(new Keyboard(keyboard, R.xml.speakout));
        List<Keyboard.Key> keys = EnglishIMEVOICE.keyboardView.getKeyboard().getKeys();
        // The mic is taken as the layout's last key.
        Keyboard.Key mic = keys.get(keys.size() - 1);
        assertFalse(mic.icon instanceof BitmapDrawable);
        keyboard.onKey(-212, null);
        assertTrue(mic.icon instanceof BitmapDrawable);
        assertEquals("q", firstLabel());
    }

    @Test
    public void browserKeyHidesTheKeyboardAndOpensWebBrowser() {
        keyboard.onKey(-96, null);
        assertEquals(View.GONE, EnglishIMEVOICE.keyboardView.getVisibility());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Web_Browser.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void bannerLoadsWithANetworkAndHidesWhenItsLoadFails() throws Exception {
        keyboard.onStartInputView(info, false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The default shadow ConnectivityManager reports an active network, so the banner shows
        // and starts loading. Running the looper past the load timeout makes the load fail, and
        // the banner hides.
        assertTrue(banner.isLoading());
        endAdLoads();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerIsHiddenWithoutANetwork() {
        // With no active network, the banner stays hidden and no load is started.
        shadowOf(keyboard.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        keyboard.onStartInputView(info, false);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.isLoading());
    }
}
