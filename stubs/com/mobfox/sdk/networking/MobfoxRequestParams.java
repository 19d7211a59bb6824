package com.mobfox.sdk.networking;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for MobFox's MobfoxRequestParams (no real SDK): the extra parameters of a request. */
public class MobfoxRequestParams {
    private final Map<String, String> params = new HashMap<>();

    public void setParam(String name, String value) {
        params.put(name, value);
    }
}
