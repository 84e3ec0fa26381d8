// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the error a charge request
// throws when it cannot be started.
package com.amazon.android.apay.common.exception;

public class APayException extends Exception {
    public enum ExceptionType {
        APP_NOT_FOUND
    }

    private final ExceptionType type;

    public APayException(ExceptionType type, String message) {
        super(message);
        this.type = type;
    }

    public ExceptionType getType() {
        return type;
    }
}
