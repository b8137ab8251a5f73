/*
 * A minimal browser screen. onCreate binds the address field, the search button and the WebView
 * from activity_web_browser, and each press loads whatever text the field holds at that moment.
 */
package com.JalvaBex.Englishvoicekeyboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opened by the keyboard's -96 key: btnSearch loads the address typed in editTextUrl.
 */
public class Web_Browser extends AppCompatActivity {
    /**
     * Package-private, so Web_BrowserTest sets the text, clicks the button and inspects the
     * WebView directly.
     */
    AppCompatEditText editTextUrl;
    AppCompatImageButton btnSearch;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        editTextUrl = findViewById(R.id.editTextUrl);
        btnSearch = findViewById(R.id.btnSearch);
        webView = findViewById(R.id.webView);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(URLUtil.guessUrl(editTextUrl.getText().toString()));
            }
        });
    }
}
