package in.dortarix.hyper.core;

/**
 * Used by HBridge to execute callbacks on js
 */
public interface CallbackInvoker {
    /**
     * Both calls take the function or callback name as a plain string and return nothing.
     */
    void invokeFnInDUIWebview(String functionName);

    void invokeCallbackInDUIWebview(String callback, String param);
}
