// Stand-in for the PayU India payment SDK's task listener (billing service, no public registry),
// under the package the tree names: receives the gateway's answer to a delete_user_card request.
package callbacks;

import com.payu.india.Model.PayuResponse;

public interface DeleteCardCallback {
    void onDeleteResponse(PayuResponse response);
}
