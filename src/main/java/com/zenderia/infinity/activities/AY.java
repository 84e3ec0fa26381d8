/*
 * Exposes three native methods implemented in the infinitynative library, which the static
 * initializer loads when the class is first initialized.
 */
package com.zenderia.infinity.activities;

import markers.ConstructorMarker;

public final class AY {
    public static final Companion companion = new Companion((ConstructorMarker) null);

    static {
        // If the library cannot be found, this throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("infinitynative");
    }

    public final native String desCBCENC(String str);

    public final native byte[] desDC(String str);

    public final native String desENC(String str);

    public static final class Companion {

        public Companion() {
        }

        public Companion(ConstructorMarker $constructor_marker) {
            this();
        }
    }

}
