/*
 * Two PaymentType ordinal tables that both number WALLET as 1 and UPI as 2. Every other type reads
 * as 0, the default value of a fresh int array.
 */
package app.payment;

import com.payu.base.models.PaymentType;

public final class WalletUpiSwitchMap {
   public static final int[] $SwitchMap$com$payu$base$models$PaymentType = new int[PaymentType.values().length];
   public static final int[] $SwitchMap$com$payu$base$models$PaymentType$;

   static {
      PaymentType wallet = PaymentType.WALLET;
      $SwitchMap$com$payu$base$models$PaymentType[wallet.ordinal()] = 1;
      PaymentType upi = PaymentType.UPI;
      $SwitchMap$com$payu$base$models$PaymentType[upi.ordinal()] = 2;
      $SwitchMap$com$payu$base$models$PaymentType$ = new int[PaymentType.values().length];
      $SwitchMap$com$payu$base$models$PaymentType$[wallet.ordinal()] = 1;
      $SwitchMap$com$payu$base$models$PaymentType$[upi.ordinal()] = 2;
   }
}
