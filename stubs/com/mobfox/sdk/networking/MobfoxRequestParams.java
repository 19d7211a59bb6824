package com.mobfox.sdk.networking;

/**
 * Stand-in for MobFox's MobfoxRequestParams (no real SDK): the extra parameters of a request, taken
 * and dropped.
 */
public class MobfoxRequestParams {

    public void setParam(String name, String value) {
    }
}
