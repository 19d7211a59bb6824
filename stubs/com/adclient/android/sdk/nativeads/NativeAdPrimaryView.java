// Stand-in for the AdClient SDK's native ad container view (com.adclient.android.sdk.nativeads.NativeAdPrimaryView):
// a frame that remembers which ad (id) and which content (hash) it shows, so a pool can reuse it.
package com.adclient.android.sdk.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdPrimaryView extends FrameLayout {

    private Long adId = 0L;
    private Integer contentHash = 0;

    public NativeAdPrimaryView(Context context) {
        this(context, null);
    }

    public NativeAdPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the ad this view shows; 0 for none. */
    public Long fI() {
        return adId;
    }

    public void a(long adId) {
        this.adId = adId;
    }

    /** The hash of the ad content this view shows; 0 for none. */
    public Integer b() {
        return contentHash;
    }

    public void a(int contentHash) {
        this.contentHash = contentHash;
    }
}
