/*
 * Holds two tables indexed by PaymentType ordinal that turn a payment type into a switch case
 * number. The first maps UPI to 1 and EMI to 2, the second WALLET to 1 and UPI to 2; every other
 * type stays 0.
 */
package app.checkout;

import com.payu.base.models.PaymentType;

public final class PaymentTypeSwitchMap {
    public static final int[] $SwitchMap$com$payu$base$models$PaymentType;
    public static final int[] $SwitchMap$com$payu$base$models$PaymentType$;

    static {
        int[] iArr = new int[PaymentType.values().length];
        $SwitchMap$com$payu$base$models$PaymentType = iArr;
        iArr[PaymentType.UPI.ordinal()] = 1;
        $SwitchMap$com$payu$base$models$PaymentType[PaymentType.EMI.ordinal()] = 2;
        int[] iArr2 = new int[PaymentType.values().length];
        $SwitchMap$com$payu$base$models$PaymentType$ = iArr2;
        iArr2[PaymentType.WALLET.ordinal()] = 1;
        $SwitchMap$com$payu$base$models$PaymentType$[PaymentType.UPI.ordinal()] = 2;
    }
}
