package com.appnext.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for Appnext's privacy icon (no real SDK): a small "i" mark in the native ad view.
 */
public class PrivacyIcon extends TextView {
    public PrivacyIcon(Context context) {
        super(context);
        setText("i");
        setTextColor(Color.BLACK);
    }
}
