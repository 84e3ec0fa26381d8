/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): data-source callbacks for the SDK's payment-method requests. */
package net.calnero.paytm.nativesdk.paymethods.datasource;

import com.android.volley.VolleyError;

public interface PaymentMethodDataSource {
    interface Callback {
        void onResponse(Object response);

        void onErrorResponse(VolleyError error, Object response);
    }
}
