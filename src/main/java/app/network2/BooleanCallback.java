/*
 * Single-method callback that hands a boolean result to its caller.
 */
package app.network2;

public interface BooleanCallback {
    void onResult(boolean isTrue);
}
