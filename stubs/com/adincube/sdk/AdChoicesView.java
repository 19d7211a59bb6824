// Stand-in for the AdinCube SDK's AdChoicesView: a plain container the native ad's view holds.
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
