/*
 * Checks that a bare host typed into the address field is completed to a full URL before loading,
 * reading the last load from the shadow WebView.
 */
package com.JalvaBex.Englishvoicekeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Web_BrowserTest extends EndingAdLoads {

    @Test
    public void searchButtonLoadsTheTypedAddressMadeWhole() {
        Web_Browser browser = Robolectric.buildActivity(Web_Browser.class).setup().get();
        browser.editTextUrl.setText("example.com");
        browser.btnSearch.performClick();
        assertEquals("http://example.com/", shadowOf(browser.webView).getLastLoadedUrl());
    }
}
