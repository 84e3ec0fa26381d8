/*
 * Callback interface that hands two strings to its implementer in one onResponse call.
 */
package callbacks;

public interface StringPairListener {
    void onResponse(String first, String second);
}
