// Stand-in for the AdClient SDK's Smaato loader (com.adclient.android.sdk.networks.adapters.SmaatoSupport): hands
// banner and interstitial requests to the project's SmaatoAdapter and InterstitialVideoAdFormats.
package com.adclient.android.sdk.networks.adapters;

import org.json.JSONObject;

import unnamed.AbstractAdLoader;
import unnamed.AdNetworkType;

public class SmaatoSupport extends AbstractAdLoader {

    public SmaatoSupport(AdNetworkType adNetwork, JSONObject json) {
        super(adNetwork);
    }
}
