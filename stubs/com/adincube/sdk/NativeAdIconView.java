// Stand-in for the AdinCube SDK's NativeAdIconView: a plain container the native ad's view holds.
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdIconView extends FrameLayout {
    public NativeAdIconView(Context context) {
        super(context);
    }
}
