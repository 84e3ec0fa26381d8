package com.zenderia.infinity.addCard.helper.model.logging

/** How a card payment treats the card, sent as TypeofTrans in a tokenisation log request. */
enum class CardSavingMode {
    SavedCard,
    SavingCard,
    Without_savingCard,
    Net_Banking
}
