// Stand-in for the PayU CheckoutPro UI's quick-options state (billing service's SDK, no public registry):
// the saved payment modes the gateway answered and its flag that they are locked.
package com.payu.ui.model.models;

import com.payu.base.models.PaymentMode;

import java.util.ArrayList;

public class PaymentModeListState {
    public ArrayList<PaymentMode> paymentModes;
    public boolean locked;
}
