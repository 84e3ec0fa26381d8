/* Stand-in for ReceiptNavigator of belretec's UPI intent SDK (no public registry); the receipt screen
   calls none of its members. */
package com.belretec.intent.modules.receipt;

public interface ReceiptNavigator {
}
