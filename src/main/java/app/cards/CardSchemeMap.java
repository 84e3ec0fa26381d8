package app.cards;

import com.payu.base.models.CardScheme;

/**
 * Maps CardScheme ordinals to the switch case numbers of CardViewModel; an unmapped scheme stays 0,
 * which matches no case.
 */
public final class CardSchemeMap {
    /** Card icon: 1 Mastercard, 2 Visa, 3 AMEX, 4-5 Maestro, 6-7 RuPay, 8 JCB, 9 Diners. */
    public static final int[] $SwitchMap$com$payu$base$models$CardScheme = new int[CardScheme.values().length];
    /** Card number text length: 4-5 give 17 (AMEX, Diners), 6-10 give 19 (16-digit schemes). */
    public static final int[] $SwitchMap$com$payu$base$models$CardScheme$ = new int[CardScheme.values().length];
    /** Card number digits: 1-3 from 13 to 19, 4-8 exactly 16, 9 exactly 15, 10 exactly 14. */
    public static final int[] $SwitchMap$com$payu$base$models$CardScheme$$ = new int[CardScheme.values().length];

    static {
        int[] icon = $SwitchMap$com$payu$base$models$CardScheme;
        icon[CardScheme.MAST.ordinal()] = 1;
        icon[CardScheme.VISA.ordinal()] = 2;
        icon[CardScheme.AMEX.ordinal()] = 3;
        icon[CardScheme.MAES.ordinal()] = 4;
        icon[CardScheme.MAESTRO.ordinal()] = 4;
        icon[CardScheme.SMAE.ordinal()] = 5;
        icon[CardScheme.RUPAY.ordinal()] = 6;
        icon[CardScheme.JCB.ordinal()] = 8;
        icon[CardScheme.DINR.ordinal()] = 9;
        icon[CardScheme.DINERS.ordinal()] = 9;
        int[] length = $SwitchMap$com$payu$base$models$CardScheme$;
        length[CardScheme.AMEX.ordinal()] = 4;
        length[CardScheme.DINR.ordinal()] = 5;
        length[CardScheme.DINERS.ordinal()] = 5;
        length[CardScheme.MAST.ordinal()] = 6;
        length[CardScheme.RUPAY.ordinal()] = 7;
        length[CardScheme.JCB.ordinal()] = 8;
        int[] digits = $SwitchMap$com$payu$base$models$CardScheme$$;
        digits[CardScheme.VISA.ordinal()] = 1;
        digits[CardScheme.MAES.ordinal()] = 2;
        digits[CardScheme.MAESTRO.ordinal()] = 2;
        digits[CardScheme.SMAE.ordinal()] = 3;
        digits[CardScheme.MAST.ordinal()] = 4;
        digits[CardScheme.RUPAY.ordinal()] = 5;
        digits[CardScheme.JCB.ordinal()] = 6;
        digits[CardScheme.AMEX.ordinal()] = 9;
        digits[CardScheme.DINR.ordinal()] = 10;
        digits[CardScheme.DINERS.ordinal()] = 10;
    }
}
