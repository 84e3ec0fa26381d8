/*
 * Fans out WebView client events to a list of registered listeners, and tells the app-wide
 * provider when a page finishes loading. Most events are not handled inline. Each listener's
 * callback is posted to the WebView's message queue, so it runs after the WebView callback has
 * returned. URL override decisions are the exception: they are asked of each listener
 * synchronously and merged into one answer. Listeners can be added or removed at any time, and
 * they are notified in list order.
 */
package webclient

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import net.calnero.paytm.nativesdk.base.DependencyProvider
import net.calnero.paytm.nativesdk.base.EasyPayProvider
import net.calnero.paytm.nativesdk.common.utils.LogUtility

/**
 * The constructor registers the given listener as the first entry; a null listener leaves the list
 * empty.
 */
class NativeWebViewClient constructor(listener: EasyPayProvider.NativeWebClientListener?) :
    EasyPayProvider.NativeWebClient() {
    val tag = "NativeWebViewClient"
    /**
     * Holds the registered listeners in notification order, and is changed only through
     * addWebClientListeners and removeWebClientListener.
     */
    var listeners: ArrayList<EasyPayProvider.NativeWebClientListener>? = null

    init {
        // The list has to exist before the next call, because addWebClientListeners does nothing
        // while listeners is still null.
        listeners = ArrayList<EasyPayProvider.NativeWebClientListener>()
        addWebClientListeners(listener)
    }

    /**
     * Looks up the provider each time through DependencyProvider; if no provider is available, the
     * URL is dropped without notice.
     */
    fun notifyUrlChanged(url: String?) {
        LogUtility.logDebug(tag, "Action fired for assist url changed")
        DependencyProvider.getEasyPayProvider()?.onUrlChanged(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        LogUtility.logDebug(tag, "Inside onPageStarted: url = $url")
        if (listeners != null) {
            // Every listener gets its own posted Runnable, so the callbacks run later on the
            // thread that owns the view; with a null view, no listener hears about the page start.
            val iterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                listeners!!.listIterator()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val listener: EasyPayProvider.NativeWebClientListener =
                        iterator.next()
                    view?.post(Runnable { listener.onWcPageStart(view, url, favicon) })
                }
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtility.logDebug(tag, "Inside onPageFinished: url = $url")
        if (listeners != null) {
            val iterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                listeners!!.listIterator()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val listener: EasyPayProvider.NativeWebClientListener =
                        iterator.next()
                    view?.post(Runnable { listener.onWcPageFinish(view, url) })
                }
            }
        }
        // This runs synchronously, so the provider receives the URL before any of the posted
        // onWcPageFinish callbacks run.
        notifyUrlChanged(url)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        LogUtility.logDebug(
            tag,
            "Inside onShouldOverrideUrlLoading: url = ${request?.url}"
        )

        if (listeners != null) {
            val iterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                listeners!!.listIterator()
            // Listener results are combined before this method returns
            var override = false
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val listener: EasyPayProvider.NativeWebClientListener =
                        iterator.next()
                    if (view != null) {
                        // Kotlin's Boolean or does not short-circuit, so every listener is asked
                        // even after one has claimed the URL; for example, answers false, true,
                        // false combine to true.
                        override =
                            override or listener.onWcShouldOverrideUrlLoading(view, request)
                    }
                }
            }
            // The combined answer is returned whenever the list exists, which means super is
            // consulted only when listeners is null.
            return override
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        LogUtility.logDebug(
            tag,
            "Inside onReceivedError: url = ${view?.url}"
        )
        if (listeners != null) {
            val iterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                listeners!!.listIterator()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val listener: EasyPayProvider.NativeWebClientListener =
                        iterator.next()
                    // The error and request objects are captured in the Runnable and delivered to
                    // listeners after this callback has returned.
                    view?.post(Runnable { listener.onWcReceivedError(view, error, request) })
                }
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        LogUtility.logDebug(
            tag,
            "Inside onReceivedSslError: url = ${view?.url}"
        )
        if (listeners != null) {
            val iterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                listeners!!.listIterator()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val listener: EasyPayProvider.NativeWebClientListener =
                        iterator.next()
                    // Listeners receive the SslErrorHandler only after super has already handled
                    // the error, because their callbacks are posted.
                    view?.post(Runnable { listener.onWcSslError(view, handler, error) })
                }
            }
        }
    }

    /**
     * Listener callbacks are only posted, and their return values are never read, so the response
     * returned is always the one from super.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (this.listeners != null) {
            val listeners: ArrayList<EasyPayProvider.NativeWebClientListener> = this.listeners!!
            if (listeners != null) {
                val listIterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                    listeners.listIterator()
                if (listIterator != null) {
                    while (listIterator.hasNext()) {
                        val listener: EasyPayProvider.NativeWebClientListener =
                            listIterator.next()
                        view?.post(Runnable { listener.onWcShouldInterceptRequest(view, url) })
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, url)
    }
    /**
     * listIterator() starts at index 0, so add inserts at the front: registering A and then B
     * gives [B, A], and B's callbacks are posted first.
     */
    override fun addWebClientListeners(listener: EasyPayProvider.NativeWebClientListener?) {
        if (this.listeners != null && listener != null) {
            val listeners: ArrayList<EasyPayProvider.NativeWebClientListener> = this.listeners!!
            if (listeners != null) {
                val listIterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                    listeners.listIterator()
                if (listIterator != null) {
                    listIterator.add(listener)
                }
            }
        }
    }

    /**
     * Scans the whole list and removes every entry that equals the listener; a null or
     * unregistered listener leaves the list unchanged.
     */
    fun removeWebClientListener(listener: EasyPayProvider.NativeWebClientListener?) {
        if (this.listeners != null && listener != null) {
            val listeners: ArrayList<EasyPayProvider.NativeWebClientListener> = this.listeners!!
            if (listeners != null) {
                val listIterator: MutableListIterator<EasyPayProvider.NativeWebClientListener> =
                    listeners.listIterator()
                // The loop ends only through the return once the iterator is exhausted;
                // non-matching entries skip the removal through continue.
                while (true) {
                    var next: EasyPayProvider.NativeWebClientListener
                    if (listIterator != null && listIterator.hasNext()) {
                        next = listIterator.next()
                        if (next != listener) {
                            continue
                        }
                    } else {
                        return
                    }
                    // This is reached only for a matching entry, and removing through the iterator
                    // keeps the scan valid while the list changes.
                    listIterator.remove()
                }
            }
        }
    }
}
