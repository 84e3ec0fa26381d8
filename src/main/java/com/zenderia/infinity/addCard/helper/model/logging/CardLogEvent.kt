package com.zenderia.infinity.addCard.helper.model.logging

/** Event types sent as EventType in a tokenisation log request. */
enum class CardLogEvent {
    ListSavedCard,
    TokenRequest,
    TokenizedCardDetailsRequest,
    TransRequest,
    TransResponse
}
