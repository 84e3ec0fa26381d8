/*
 * Pairs a card-number pattern string with the CardType it identifies.
 */
package com.zenderia.infinity.addCard.helper.model

import com.zenderia.infinity.addCard.helper.utils.CardType

data class CardNumberValidator(
    val pattern: String,
    val type: CardType,
)
