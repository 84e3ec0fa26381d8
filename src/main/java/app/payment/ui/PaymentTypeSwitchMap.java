/*
 * Holds a lookup indexed by PaymentType ordinal that gives CARD, NB, WALLET, UPI and EMI the case
 * numbers 1 to 5; every other type reads as the int default 0.
 */
package app.payment.ui;

import com.payu.base.models.PaymentType;

/**
 * Maps PaymentType ordinals to switch case numbers.
 */
public final class PaymentTypeSwitchMap {
    /**
     * Sized by values(), so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$payu$base$models$PaymentType = new int[PaymentType.values().length];

    static {
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.CARD.ordinal()] = 1;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.NB.ordinal()] = 2;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.WALLET.ordinal()] = 3;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.UPI.ordinal()] = 4;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.EMI.ordinal()] = 5;
    }
}
