package com.zenderia.infinity.newActivity.network;

import mj.ConstructorMarker;

public abstract class Resource<T> {

    public final T data;
    public final String message;

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public Resource(T data, String message) {
        this.data = data;
        this.message = message;
    }

    // Bits set in mask select the default value for the matching parameter.
    public Resource(Object data, String message, int mask, ConstructorMarker marker) {
        // Bit 1 clears data and bit 2 clears message, then construction goes through the marker
        // constructor.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : message, null);
    }

    @SuppressWarnings("unchecked")
    public Resource(Object data, String message, ConstructorMarker marker) {
        // The cast to T is unchecked and is erased at runtime, so a wrongly typed data value fails
        // only where it is read.
        this((T) data, message);
    }

    /****
     * For Loading
     */
    public static final class Loading<T> extends Resource<T> {
        public Loading() {
            // Mask 3 clears both data and message.
            super(null, null, 3, null);
        }
    }

    /****
     * For Success
     */
    public static final class Success<T> extends Resource<T> {
        public Success(T data) {
            // Mask 2 clears only the message, so data is kept as given.
            super(data, null, 2, null);
        }
    }

    /****
     * For Error
     */
    public static final class Error<T> extends Resource<T> {
        /****
         * @param message Message contain the error message
         * @param refData Optional reference to link core data in error case
         */
        public Error(String message, T refData) {
            // refData becomes data and message becomes message, so getData() on an Error may be
            // non-null.
            super(refData, message, null);
        }

        // Bits set in mask select the default value for the matching parameter.
        @SuppressWarnings("unchecked")
        public Error(String message, Object refData, int mask, ConstructorMarker marker) {
            // Only bit 2 is honoured. The message is always kept, and refData is replaced with
            // null when bit 2 is set.
            this(message, (T) ((mask & 2) != 0 ? null : refData));
        }
    }
}
