package in.dortarix.hyper.core;

/**
 * Used by HBridge to execute callbacks on js
 */
public interface JsCallback {
    /**
     *
     * @param jsToExecute Js code to execute
     */
    void addJsToWebView(String jsToExecute);
}
