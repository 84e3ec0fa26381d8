// Stand-in for the PayU India payment SDK (billing service, no public registry): the SDK's
// helper object; the app only creates it and keeps it with its payment data.
package com.payu.india.Payu;

public class PayuUtils {
}
