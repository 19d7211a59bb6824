// Stand-in for the AdClient SDK's own activity (com.adclient.android.sdk.view.AdClientSdkActivity): shows an ad's
// link (the intent's data) in a web view inside the app.
package com.adclient.android.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AdClientSdkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getIntent() != null && getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }
}
