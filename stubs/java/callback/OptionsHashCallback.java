// Stand-in for the PayU India payment SDK's task listener (billing service, no public registry),
// under the package the tree names: receives the gateway's answer to a get_checkout_details request.
package callback;

import com.payu.india.Model.PayuResponse;

public interface OptionsHashCallback {
    void handleResponse(PayuResponse response);
}
