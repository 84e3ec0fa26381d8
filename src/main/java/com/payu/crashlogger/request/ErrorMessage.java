/*
 * Holds one error text string that defaults to empty rather than null.
 */
package com.payu.crashlogger.request;

public final class ErrorMessage {

    public String text = "";

}
