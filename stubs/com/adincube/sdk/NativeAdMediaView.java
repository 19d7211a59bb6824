// Stand-in for the AdinCube SDK's NativeAdMediaView: a plain container the native ad's view holds.
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdMediaView extends FrameLayout {
    public NativeAdMediaView(Context context) {
        super(context);
    }
}
