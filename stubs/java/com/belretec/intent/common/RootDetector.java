/* Stand-in for RootDetector of belretec's UPI intent SDK (no public registry): a device is rooted when
   an su binary is on one of the usual paths. */
package com.belretec.intent.common;

import android.content.Context;

import java.io.File;

public class RootDetector {
    public RootDetector(Context context) {}

    public static boolean isRooted() {
        for (String p : new String[] {"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(p).exists()) return true;
        }
        return false;
    }
}
