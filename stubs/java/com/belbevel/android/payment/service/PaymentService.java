// Stand-in for the belbevel card-payment SDK (billing service, no public registry): the SDK's gateway client.
package com.belbevel.android.payment.service;

public class PaymentService {
}
