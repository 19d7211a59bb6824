// Stand-in for the AdinCube SDK's banner view: shows the plain placeholder box with the word "Ad".
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Placeholder;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
        addView(Placeholder.box(context));
    }
}
