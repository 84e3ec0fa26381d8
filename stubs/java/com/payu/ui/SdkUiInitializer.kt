// Stand-in for the PayU CheckoutPro SDK's UI entry state (billing service, no public registry): the
// API layer and the app's listeners the open checkout works with.
package com.payu.ui

import com.payu.base.listeners.HashGenerationListener
import com.payu.base.models.BaseApiLayer
import com.payu.ui.model.listeners.PayUCheckoutProListener

object SdkUiInitializer {
    @JvmStatic
    var apiLayer: BaseApiLayer? = null

    @JvmStatic
    var checkoutProListener: PayUCheckoutProListener? = null

    @JvmStatic
    var baseHashGenerationListener: HashGenerationListener? = null
}
