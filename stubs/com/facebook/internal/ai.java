/*
 * Stand-in for the Facebook SDK's argument checks (com.facebook.android:facebook-core), under the
 * obfuscated name the bundled token cache calls: d(arg, name) rejects a null argument.
 */
package com.facebook.internal;

public final class ai {
    private ai() {
    }

    public static void d(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
