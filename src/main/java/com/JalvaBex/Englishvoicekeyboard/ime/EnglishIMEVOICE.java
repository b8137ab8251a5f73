/*
 * Implements a soft keyboard input method with English, Urdu and symbol layouts, built from XML
 * resources and swapped on one KeyboardView in response to custom negative key codes.
 * onCreateInputView must run first, because it builds the layouts, inflates the view and registers
 * this service as the key listener. onStartInputView then resets to English on each input session,
 * refreshes the banner ad and shows a shared interstitial on every sixth session. onKey turns key
 * codes into edits on the current InputConnection: deletes, Enter events, layout switches, a mic
 * icon change, a browser launch, or committing one character with the caps flag applied.
 */
package com.JalvaBex.Englishvoicekeyboard.ime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.SpeechRecognizer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.JalvaBex.Englishvoicekeyboard.AnalyticsClass;
import com.JalvaBex.Englishvoicekeyboard.R;
import com.JalvaBex.Englishvoicekeyboard.Web_Browser;
import com.JalvaBex.Englishvoicekeyboard.ads.InterstitialAdsSingleton;
import com.JalvaBex.Englishvoicekeyboard.service.SpeechRecognizerManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class EnglishIMEVOICE extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {



    /**
     * Whether the Caps Lock key is on
     */
    private boolean caps = false;
    private Keyboard keyboard_qwerty_eng;
    private Keyboard keyboard_urdu;
    private Keyboard keyboard_urdu_shift;
    private Keyboard keyboard_symbols;
    private Keyboard keyboard_symbols_shift;
    private Keyboard keyboard_urdu_symbol;
    private Keyboard keyboard_urdu_symbol_shift;
    private Keyboard keyboard_speak_out;
    private boolean IsSttActive;
    public boolean is_togglee;
    AnalyticsClass analyticsClass;
    public SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    private SpeechRecognizerManager mSpeechRecognizerManager;
    /**
     * Static and set only in onCreateInputView; onStartInputView, onKey and SpeakoutIcon
     * dereference it, so they rely on the input view having been created.
     */
    public static KeyboardView keyboardView;
    ViewGroup app_bar;
    public ViewGroup swipe_layout;
    public Bitmap s;
    private Bitmap bmp;
    private int[] intArray;
    RelativeLayout parent;
    public InterstitialAd interstitialAd;
    SharedPreferences sharedPreferences;
    public AdRequest adRequest;
    WebView webView;
    char code;
    public String inputword;
    AppCompatImageButton btnSearch;
    public boolean serviceRunning = false;
    /**
     * Static, so the count survives across service instances in the same process; it starts at 1
     * and drives the interstitial schedule in onStartInputView.
     */
    private static int counter = 1;
    AppCompatEditText editTextUrl;
    private AdView mAdView;


    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateInputView() {
        // The layouts must exist before setKeyboard below, and each call rebuilds all eight
        // Keyboard objects.
        initializeKeyboards();
        analyticsClass = new AnalyticsClass(this);
        analyticsClass.sendEventAnalytics("onCreateInputView", "onCreateInputView");

        parent = (RelativeLayout) getLayoutInflater().inflate(R.layout.keyboard, null);

        keyboardView = parent.findViewById(R.id.keyboard);
        // Urdu is only the initial layout; onStartInputView switches to English qwerty every time
        // input starts.
        keyboardView.setKeyboard(keyboard_urdu);
        keyboardView.setOnKeyboardActionListener(this);

        return parent;

    }

    @Override
    public void onDestroy() {

        super.onDestroy();


    }

    private void initializeKeyboards() {
        keyboard_qwerty_eng = new Keyboard(this, R.xml.qwerty);
        keyboard_urdu = new Keyboard(this, R.xml.urdu_layout);
        keyboard_urdu_shift = new Keyboard(this, R.xml.shift_urdu_layout);
        keyboard_symbols = new Keyboard(this, R.xml.symbols);
        keyboard_symbols_shift = new Keyboard(this, R.xml.symbols_shift);
        keyboard_urdu_symbol = new Keyboard(this, R.xml.urdu_symbols);
        keyboard_urdu_symbol_shift = new Keyboard(this, R.xml.urdu_shifted_symbols);
        keyboard_speak_out = new Keyboard(this, R.xml.speakout);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        counter++;
        super.onStartInputView(info, restarting);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(keyboard_qwerty_eng);
        keyboardView.setVisibility(View.VISIBLE);
        // Runs on each session, so a new banner request is made every time input starts while a
        // network is available.
        initializeAds();
        // Example: on five starts the counter goes 2, 3, 4, 5, 6 and reaches 7 on the sixth. That
        // start shows the interstitial if it is loaded and resets the counter to 1, so ads come
        // every sixth start.
        if (counter == 7) {
            showInterstitial();
            counter = 1;
        }

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        InputConnection ic = getCurrentInputConnection();


        switch (primaryCode) {


            // Deletes one character before the cursor.
            case Keyboard.KEYCODE_DELETE:

                ic.deleteSurroundingText(1, 0);

                break;

            // 10 sends only a key-down Enter event, while KEYCODE_DONE sends both down and up.
            case 10:
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                break;



            // Changes the mic key icon on the layout that is showing, then switches to English
            // qwerty; the icon change stays on that earlier layout object.
            case -212:

                SpeakoutIcon();
                keyboardView.setKeyboard(keyboard_qwerty_eng);

                break;

            case -96:



                keyboardView.setVisibility(View.GONE);
                Intent i = new Intent(this, Web_Browser.class);
                // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK; the
                // keyboard view stays hidden until the next onStartInputView makes it visible.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(i);

                break;

            case Keyboard.KEYCODE_DONE:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;

            case -97:
                // Toggles between the two symbol pages; from any other layout this goes to the
                // shifted symbols.
                if (keyboardView.getKeyboard().equals(keyboard_symbols_shift)) {
                    keyboardView.setKeyboard(keyboard_symbols);
                } else {
                    keyboardView.setKeyboard(keyboard_symbols_shift);
                }
                break;

            case -98:
                // Same toggle for the Urdu pages; from English or symbols this opens shifted Urdu.
                if (keyboardView.getKeyboard().equals(keyboard_urdu_shift)) {
                    keyboardView.setKeyboard(keyboard_urdu);
                } else {
                    keyboardView.setKeyboard(keyboard_urdu_shift);
                }
                break;

            case -99:
                keyboardView.setKeyboard(keyboard_qwerty_eng);

                break;

            case Keyboard.KEYCODE_SHIFT:
                // The caps flag flips on every shift press. Only the qwerty layout redraws as
                // shifted, but the flag also uppercases letters typed from any layout in the
                // default branch.
                caps = !caps;
                keyboard_qwerty_eng.setShifted(caps);
                keyboardView.invalidateAllKeys();

                break;

            case Keyboard.KEYCODE_MODE_CHANGE:
                keyboardView.setKeyboard(keyboard_symbols);
                break;

            case -3:
                keyboardView.setKeyboard(keyboard_urdu);
                break;

            default:
                // Any other code is committed as one character with the cursor placed after it.
                // Example: with caps on, code 97 ('a') is committed as 'A', while digits and
                // punctuation pass through unchanged.
                code = (char) primaryCode;
                if (Character.isLetter(code) && caps) {
                    code = Character.toUpperCase(code);
                }

                ic.commitText(String.valueOf(code), 1);
                break;
        }

    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Returns false on the first difference in height, width or any pixel, scanning row by row. It
     * returns true only when every pixel matches, so the cost grows with width times height.
     */
    boolean imagesAreEqual(Bitmap bmp, Bitmap bmp2) {
        if (bmp.getHeight() != bmp2.getHeight()) {
            return false;

        }
        if (bmp.getWidth() != bmp2.getWidth()) {
            return false;
        }
        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = 0; j < bmp.getWidth(); j++) {

                if (bmp.getPixel(j, i) != bmp2.getPixel(j, i)) {
                    return false;
                }

            }
        }

        return true;

    }

    private void initializeAds() {


        // Hides the banner when offline so no request is made; the view is looked up in both
        // branches so the listener below always has a target.
        if (isNetworkConnected()) {
            mAdView = parent.findViewById(R.id.adView);
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(new AdRequest.Builder().build());
        } else {
            mAdView = parent.findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load hides the banner instead of leaving an empty slot.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as connected whenever the system reports an active network, without checking that
        // network's connection state.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        } else
            return true;
    }

    /**
     * Sends a full press, key down then key up; KEYCODE_DONE uses this for Enter.
     */
    private void keyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }


    /**
     * Scans every key of the current layout and gives each key whose first code is -557 the
     * mic_off icon, redrawing all keys after each match.
     */
    public void SpeakoutIcon() {
        List<Keyboard.Key> list = keyboardView.getKeyboard().getKeys();
        keyboardView.invalidateKey(-557);
        for (int i = 0; i < list.size(); i++) {

            Keyboard.Key key = list.get(i);
            if (key.codes[0] == -557) {
                key.icon = getResources().getDrawable(R.drawable.mic_off);
                keyboardView.invalidateAllKeys();


            }

        }


    }

    public void showInterstitial() {
        // Uses the same shared interstitial as the splash screen; if it has not loaded, nothing is
        // shown even though the counter has already been reset.
        if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
            InterstitialAdsSingleton.getInstance().getAd().show();

        }
    }


}
