package com.zenderia.infinity.addCard.helper.interfaces

import com.zenderia.infinity.addCard.helper.model.savedcards.Card

/** Callbacks from the saved-card list: a card tapped, and the CVV typed for a card. */
interface SavedCardListener {
    fun onCardSelected(card: Card, position: Int)
    fun onCardAction(cvv: String, card: Card, position: Int)
}
