package com.zenderia.infinity.addCard.helper.interfaces

/** Receives the text of a card input field after each edit. */
interface CardTextListener {
    fun onTextEntered(text: String)
}
