/*
 * Unchecked exception built from an ApiResult that keeps its status code, status message and the
 * result itself. Its detail message reads like "HTTP 404 Not Found".
 */
package retrofit2;

import network.ApiResult;

import java.util.Objects;

public class HttpException extends RuntimeException {
    /**
     * Runs inside the super call, so a null response fails here with a NullPointerException before
     * any field is set.
     */
    public static String a(ApiResult<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    // Status code of the response.
    public final int a;
    // Status message of the response.
    public final String b;
    /**
     * Transient, so Java serialization skips the result and it reads back as null.
     */
    public final transient ApiResult<?> c;

    public HttpException(ApiResult<?> response) {
        super(a(response));
        this.a = response.code();
        this.b = response.message();
        this.c = response;
    }
}
