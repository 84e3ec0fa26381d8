/* Stand-in for DialogCallback of belretec's UPI intent SDK (no public registry). */
package com.belretec.intent.common.dialog;

public interface DialogCallback {
    void onPositive();

    void onNegative();
}
