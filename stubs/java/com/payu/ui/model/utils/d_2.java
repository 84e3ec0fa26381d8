// Stand-in for the PayU CheckoutPro UI's card and option helper (billing service's SDK, no public registry),
// under the name the checkout's view models import: card number and CVV lengths per scheme, and the
// option list checks of the bank and wallet lists.
package com.payu.ui.model.utils;

import com.payu.base.models.CardScheme;
import com.payu.base.models.PaymentFlowState;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;

import java.util.ArrayList;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {}

    /** Longest card number text for the scheme, the spaces between digit groups included. */
    public Integer a(CardScheme scheme) {
        if (scheme == CardScheme.AMEX) return 17;
        if (scheme == CardScheme.DINR || scheme == CardScheme.DINERS) return 16;
        if (scheme == CardScheme.MAST || scheme == CardScheme.RUPAY || scheme == CardScheme.JCB) return 19;
        return 23;
    }

    /** Whether a CVV of this length fits the scheme: four digits for AMEX, three for the others. */
    public boolean e(CardScheme scheme, int length) {
        return length == (scheme == CardScheme.AMEX ? 4 : 3);
    }

    /** Whether the scheme's cards may go without a CVV. */
    public boolean g(CardScheme scheme) {
        return scheme == CardScheme.SMAE;
    }

    /** Whether the list holds an option of the type. */
    public static boolean h(ArrayList<PaymentOption> options, PaymentType type) {
        if (options == null) return false;
        for (PaymentOption option : options) {
            if (option.getPaymentType() == type) return true;
        }
        return false;
    }

    /** The options that are not a UPI id entry (wallets, UPI apps), as a new list. */
    public static ArrayList<PaymentOption> c(ArrayList<PaymentOption> options) {
        ArrayList<PaymentOption> list = new ArrayList<>();
        if (options == null) return list;
        for (PaymentOption option : options) {
            if (option.getPaymentType() != PaymentType.UPI) list.add(option);
        }
        return list;
    }

    /** The options of the first mode of the type, or null. */
    public ArrayList<PaymentOption> d(ArrayList<PaymentMode> modes, PaymentType type) {
        if (modes == null) return null;
        for (PaymentMode mode : modes) {
            if (mode.getType() == type) return mode.getOptionDetail();
        }
        return null;
    }

    /** The first UPI id option, or null. */
    public PaymentOption f(ArrayList<PaymentOption> options) {
        for (PaymentOption option : options) {
            if (option.getPaymentType() == PaymentType.UPI) return option;
        }
        return null;
    }

    /** A payment of the option in the flow state. */
    public PaymentModel b(PaymentOption option, PaymentFlowState state) {
        PaymentModel model = new PaymentModel();
        model.setPaymentOption(option);
        model.setPaymentFlowState(state);
        return model;
    }
}
