package com.unity3d.ads.metadata;

import android.content.Context;

/**
 * Stand-in for Unity Ads' metadata (no real SDK): values set and committed are dropped.
 */
public class MetaData {

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
