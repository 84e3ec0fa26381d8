/*
 * Holds two lookup tables indexed by PaymentType ordinal, each giving a case number to the same
 * six types: NB, UPI_INTENT, WALLET, CARD, UPI and EMI. The two tables number them in different
 * orders, and any other type reads as 0 because new int arrays start zeroed.
 */
package app.payment;

import com.payu.base.models.PaymentType;

public final class PaymentTypeSwitchMap {
   /**
    * Sized from values(), so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$com$payu$base$models$PaymentType = new int[PaymentType.values().length];
   public static final int[] $SwitchMap$com$payu$base$models$PaymentType$;

   static {
      PaymentType nb = PaymentType.NB;
      $SwitchMap$com$payu$base$models$PaymentType[nb.ordinal()] = 1;
      PaymentType upiIntent = PaymentType.UPI_INTENT;
      $SwitchMap$com$payu$base$models$PaymentType[upiIntent.ordinal()] = 2;
      PaymentType wallet = PaymentType.WALLET;
      $SwitchMap$com$payu$base$models$PaymentType[wallet.ordinal()] = 3;
      PaymentType card = PaymentType.CARD;
      $SwitchMap$com$payu$base$models$PaymentType[card.ordinal()] = 4;
      PaymentType upi = PaymentType.UPI;
      $SwitchMap$com$payu$base$models$PaymentType[upi.ordinal()] = 5;
      PaymentType emi = PaymentType.EMI;
      $SwitchMap$com$payu$base$models$PaymentType[emi.ordinal()] = 6;
      // Second table with its own order. Example: CARD is 4 in the first table but 2 here, and
      // UPI_INTENT is 2 there but 4 here.
      $SwitchMap$com$payu$base$models$PaymentType$ = new int[PaymentType.values().length];
      $SwitchMap$com$payu$base$models$PaymentType$[nb.ordinal()] = 1;
      $SwitchMap$com$payu$base$models$PaymentType$[card.ordinal()] = 2;
      $SwitchMap$com$payu$base$models$PaymentType$[upi.ordinal()] = 3;
      $SwitchMap$com$payu$base$models$PaymentType$[upiIntent.ordinal()] = 4;
      $SwitchMap$com$payu$base$models$PaymentType$[wallet.ordinal()] = 5;
      $SwitchMap$com$payu$base$models$PaymentType$[emi.ordinal()] = 6;
   }
}
