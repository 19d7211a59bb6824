// Stand-in for the AdClient SDK's parser of a view's configuration map (HashMap<ParamsType,Object>): the map,
// the ad type it names and the targeting values.
package com.adclient.android.sdk.util;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.type.TargetingParams;

import java.util.HashMap;
import java.util.Map;

public class ParamParser {

    private final Map<ParamsType, Object> params;
    private final TargetingParams targetingParams = new TargetingParams();

    public ParamParser(Map<ParamsType, Object> params) {
        this.params = params != null ? params : new HashMap<ParamsType, Object>();
    }

    public Map<ParamsType, Object> getParams() {
        return params;
    }

    public Map<ParamsType, Object> a() {
        return params;
    }

    public TargetingParams getTargetingParams() {
        return targetingParams;
    }

    public TargetingParams fz() {
        return targetingParams;
    }

    public TargetingParams getCategories() {
        return targetingParams;
    }

    public String getPlacementKey() {
        Object key = params.get(ParamsType.AD_PLACEMENT_KEY);
        return key != null ? key.toString() : null;
    }

    /** ADTYPE may be given as the enum or as its name. */
    public AdType getAdType(AdType fallback) {
        Object type = params.get(ParamsType.ADTYPE);
        if (type instanceof AdType) {
            return (AdType) type;
        }
        return type != null ? AdType.valueOf(type.toString()) : fallback;
    }
}
