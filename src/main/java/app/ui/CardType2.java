package app.ui;

/**
 * Declaration order fixes each ordinal, so reordering changes any ordinal-based lookup.
 */
public enum CardType2 {
    NO_TYPE,
    VISA_CARD,
    MASTER_CARD,
    RU_PAY,
    DISCOVER,
    AMEX,
    JCB,
    MAESTRO,
    DINERS_CLUB;
}
