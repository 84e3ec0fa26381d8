// Stand-in for the PayU India payment SDK's web-service request builder (billing service, no public
// registry), under the package the tree names: the form body of one web-service command.
package requests;

import com.payu.india.Model.MerchantWebService;
import com.payu.india.PostParams.MerchantWebServicePostParams;
import com.payu.paymentparamhelper.PostData;

public class ApiRequestExecutor {
    private final MerchantWebService service;

    public ApiRequestExecutor(MerchantWebService service) {
        this.service = service;
    }

    /** Code 0 and the body, or an error code and its message. */
    public PostData buildPostParams() {
        return new MerchantWebServicePostParams(service).getMerchantWebServicePostParams();
    }
}
