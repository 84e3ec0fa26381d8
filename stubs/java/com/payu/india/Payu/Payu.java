// Stand-in for the PayU India payment SDK (billing service, no public registry): the SDK
// entry point; the app registers its context once before any request.
package com.payu.india.Payu;

import android.content.Context;

public class Payu {
    /** Nothing to register: the stand-in makes no request that needs the context. */
    public static void setInstance(Context appContext) {
    }
}
