/*
 * Card networks a card may belong to, with NO_TYPE as the unset value.
 */
package com.zenderia.infinity.addCard.helper.utils;

public enum CardType {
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
