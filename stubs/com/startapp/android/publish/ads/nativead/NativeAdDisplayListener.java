// Stand-in for the StartApp SDK's listener of a registered native ad's view
// (com.startapp.android.publish.ads.nativead.NativeAdDisplayListener).
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDisplayListener {
    void adDisplayed(NativeAdDetails ad);

    void adClicked(NativeAdDetails ad);
}
