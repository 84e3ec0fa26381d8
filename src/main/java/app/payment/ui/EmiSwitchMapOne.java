package app.payment.ui;

import com.payu.base.models.PaymentType;

/**
 * Maps PaymentType ordinals to switch case numbers.
 */
public final class EmiSwitchMapOne {
    /**
     * Ordinals other than EMI stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$payu$base$models$PaymentType = new int[PaymentType.values().length];

    static {
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.EMI.ordinal()] = 1;
    }
}
