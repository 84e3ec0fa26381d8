/*
 * Holds a lookup indexed by PaymentType ordinal with case numbers 1 to 6 for CARD, NB, UPI,
 * WALLET, EMI and L1_OPTION; any type not listed reads as 0.
 */
package app.payment.ui;

import com.payu.base.models.PaymentType;

/**
 * Maps PaymentType ordinals to switch case numbers.
 */
public final class PaymentTypeSwitchMapFull {
    public static final int[] $SwitchMap$com$payu$base$models$PaymentType = new int[PaymentType.values().length];

    static {
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.CARD.ordinal()] = 1;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.NB.ordinal()] = 2;
        // UPI and WALLET come in the opposite order to PaymentTypeSwitchMap, so numbers from the
        // two tables cannot be swapped.
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.UPI.ordinal()] = 3;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.WALLET.ordinal()] = 4;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.EMI.ordinal()] = 5;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.L1_OPTION.ordinal()] = 6;
    }
}
