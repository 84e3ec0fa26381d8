/* Stand-in for TransactionApi of belretec's UPI intent SDK (no public registry). The bank's UPI server is
   a billing service: this stand-in never reaches one and answers nothing (""), so each screen ends with
   its own technical-error status (MC05): VPA not verified, collect and status unpaid. */
package com.belretec.intent.common.data.api;

import android.content.Context;

import com.belretec.intent.common.RequestParams;
import com.belretec.intent.common.data.models.PayDTO;

public final class TransactionApi {
    private TransactionApi() {}

    public static String checkVpa(RequestParams params, Context context) { return ""; }

    public static String collectRequest(PayDTO payDTO, Context context) { return ""; }

    public static String getTransactionStatus(PayDTO payDTO, Context context) { return ""; }
}
