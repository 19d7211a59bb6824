// Stand-in for the Smaato SDK's base of its ad views (com.smaato.soma.BaseView): a plain FrameLayout.
package com.smaato.soma;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }
}
