/*
 * Stand-in for the Facebook SDK's argument checks (com.facebook.android:facebook-core): notNull(arg,
 * name) rejects a null argument.
 */
package com.facebook.internal;

public final class Validate {
    private Validate() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
