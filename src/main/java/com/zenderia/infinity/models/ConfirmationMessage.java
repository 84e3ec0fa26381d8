/*
 * Holds three mutable text values for a confirmation message (offer name, message type and message
 * text), each read and written through a getter/setter pair.
 */
package com.zenderia.infinity.models;

public class ConfirmationMessage {

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    /**
     * Public as well as exposed through accessors, so callers can also assign it directly; nothing
     * checks or defaults it, so it stays null until set.
     */
    public  String offerName;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String messageType;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String messageText;
}
