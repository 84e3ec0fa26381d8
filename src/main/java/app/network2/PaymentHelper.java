/*
 * Builds the request that opens a recharge payment transaction and sends it through ApiRequests.
 * generateTransactionRequest turns the payment method text into wallet, Paytm-wallet and UPI
 * flags, then feeds these flags and the caller's feature flags into resolvePaymentMode and
 * resolveGateway. The resulting mode and gateway names go into a JSON body. That body is posted
 * with a fresh random UID, and the reply is routed through a TransactionResponseListener, which
 * hands the caller only the Result part or an error. The class keeps no state, so its methods can
 * be called in any order.
 */
package app.network2;

import com.zenderia.infinity.addCard.helper.model.logging.PaymentGateway;
import com.zenderia.infinity.api.ApiRequests;
import com.zenderia.infinity.api.PaymentMode;
import com.android.volley.VolleyError;
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse;
import com.zenderia.infinity.utils.CommonKotlinMethods;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentHelper {
    public static final PaymentHelper INSTANCE = new PaymentHelper();


    /**
     * Precedence chain where the first true flag wins. For example, isPostPaidCustomer false and
     * isWalletEnabled true gives "CASHFREE" whatever the later flags are. If none of the first six
     * flags are set, net banking drops PayU from the list: Paytm and PayU both enabled gives
     * "PAYTM" with net banking and "PAYTM,PAYU" without it.
     */
    public final String resolveGateway(boolean isPostPaidCustomer, boolean isWalletEnabled, boolean isPaytmWallet, boolean isPaytmAndCardsEnabled, boolean isNetBankingEnabled,
                                       boolean isOnlyRuralHdfcEnabled, boolean isDortaRixEnabled, boolean isPaytmEnabled, boolean isPayuEnabled) {

        return  isPostPaidCustomer
                ? PaymentGateway.PAYTM.name()
                :isWalletEnabled
                ? PaymentGateway.CASHFREE.name()
                : isPaytmWallet
                ? PaymentGateway.PAYTM.name()
                : isPaytmAndCardsEnabled
                ? PaymentGateway.PAYU.name()
                : isOnlyRuralHdfcEnabled
                ? PaymentGateway.HDFC.name()
                : isDortaRixEnabled
                ? PaymentGateway.DORTARIX.name()
                : isNetBankingEnabled
                ? resolveGatewayNames(false, isPaytmEnabled)
                : resolveGatewayNames(isPayuEnabled, isPaytmEnabled);
    }

    /**
     * The first true flag picks the mode, and both wallet flags map to WALLET. When every flag is
     * false the result falls back to CCDC, the same as for isVisaCard.
     */
    public final PaymentMode resolvePaymentMode(boolean isPostPaidCustomer, boolean isWallet, boolean isPaytmWallet,
                                                 boolean isVisaCard, boolean isNetBanking, boolean isUpi, boolean isAll) {
        return isPostPaidCustomer
                ? PaymentMode.POSTPAID
                : isWallet
                ? PaymentMode.WALLET
                : isPaytmWallet
                ? PaymentMode.WALLET
                : isVisaCard
                ? PaymentMode.CCDC
                : isNetBanking
                ? PaymentMode.NETBANKING
                : isUpi
                ? PaymentMode.UPI
                : isAll
                ? PaymentMode.ALL
                : PaymentMode.CCDC;
    }

    /**
     * Returns a comma-joined list with Paytm always first. Both enabled gives "PAYTM,PAYU", and
     * neither gives an empty string.
     */
    public final String resolveGatewayNames(boolean isPayuEnabled, boolean isPaytmEnabled) {
        return isPayuEnabled && isPaytmEnabled
                ? PaymentGateway.PAYTM.name() + "," + PaymentGateway.PAYU.name()
                : isPaytmEnabled
                ? PaymentGateway.PAYTM.name()
                : isPayuEnabled
                ? PaymentGateway.PAYU.name()
                : "";
    }

    /**
     * Case-insensitive match against six fixed wallet names, so "phonepe" and "PHONEPE" both
     * count. Any other text returns false.
     */
    public final boolean isWallet(String paymentMethod) {
        return (StringsKt.equals(paymentMethod, "Airtel Money", true) ||
                StringsKt.equals(paymentMethod, "Mobikwik", true) ||
                StringsKt.equals(paymentMethod, "PhonePe", true) ||
                StringsKt.equals(paymentMethod, "Ola Money", true) ||
                StringsKt.equals(paymentMethod, "FreeCharge", true) ||
                StringsKt.equals(paymentMethod, "Reliance Jio Money", true));
    }

    /**
     * Exact, case-sensitive comparison: "paytm wallet" returns false. Kotlin's areEqual also
     * returns false for null rather than throwing.
     */
    public final boolean isPaytmWallet(String paymentMethod) {
        return Intrinsics.areEqual(paymentMethod, "Paytm Wallet");
    }

    public final void generateTransactionRequest(String paymentMethod, boolean isPostPaidCustomer, String postPaidSmsId,
                                                 String postpaidUserId, String vcNumber, double amount, String fmr, String entityType, String utm,
                                                 boolean isCardsEnabled, boolean isPaytmEnabled, boolean isPayuEnabled, boolean isSavedCardDetail,
                                                 boolean isNetBankingEnabled, boolean isAllEnabled, RestListener<GenerateTransactionRequestResponse.Result> resultListener) {

        // Sent as the header map. postEncryptedWithUid writes UID and app headers into it, so it
        // must be a mutable map.
        Map<String, String> params = new HashMap<>();
        JSONObject rechargeTransactionRequestModel = new JSONObject();
        String url = "https://mobileapi.example/api/InfinityApp/GenerateRechargeTransactionRequestV2";


        if (vcNumber != null && !vcNumber.isEmpty()) {
            // The same value goes into the body's UID field and into the UID request header.
            String uid = CommonKotlinMethods.randomId();

            try {
                rechargeTransactionRequestModel.put("UID", uid);
                rechargeTransactionRequestModel.put("SMSID", postPaidSmsId);
                rechargeTransactionRequestModel.put("VCNo", vcNumber);
                rechargeTransactionRequestModel.put("Amount", amount);
                rechargeTransactionRequestModel.put("BizOperationType", "0");
                rechargeTransactionRequestModel.put("OnBehalfID", "0");
                rechargeTransactionRequestModel.put("InternalID", 0);
                rechargeTransactionRequestModel.put("SerialNo", 0);
                rechargeTransactionRequestModel.put("Response", 0);
                rechargeTransactionRequestModel.put("BizOps", "1");
                // In org.json, putting null removes the key, so the body carries no PayMode field.
                rechargeTransactionRequestModel.put("PayMode", null);
                rechargeTransactionRequestModel.put("RechargeFormNo", "");

                try {
                    // ProductType is 0 when the SMS id equals the user id, ignoring case; two
                    // nulls also count as equal. Otherwise it is 97. If the put throws, the catch
                    // falls back to 0.
                    rechargeTransactionRequestModel.put("ProductType", StringsKt.equals(postPaidSmsId, postpaidUserId, true) ? 0 : 97);
                } catch (Exception e) {
                    rechargeTransactionRequestModel.put("ProductType", 0);
                }

                rechargeTransactionRequestModel.put("EntityType", entityType);
                rechargeTransactionRequestModel.put("ClientIPAddress", "::1");
                rechargeTransactionRequestModel.put("EPRSID", 0.0);
                rechargeTransactionRequestModel.put("ByPassAlreadyReceivedRequest", 0);
                rechargeTransactionRequestModel.put("UserID", postpaidUserId);
                rechargeTransactionRequestModel.put("ModuleType", 0);
                rechargeTransactionRequestModel.put("Isd2h", 2);
                rechargeTransactionRequestModel.put("utm", utm);
                rechargeTransactionRequestModel.put("fmr", fmr);
                rechargeTransactionRequestModel.put("source", "MA");
                rechargeTransactionRequestModel.put("oranazation", "EXAMPLE");
                // Sent as 1 for a saved card and 0 otherwise.
                rechargeTransactionRequestModel.put("IsTokenized", booleanToInt(isSavedCardDetail));
                // The flags derived from paymentMethod and the feature flags are passed by
                // position, so their order must match the parameter list of resolvePaymentMode and
                // of resolveGateway below.
                rechargeTransactionRequestModel.put("PGMode", resolvePaymentMode(isPostPaidCustomer, isWallet(paymentMethod),
                        isPaytmWallet(paymentMethod), isCardsEnabled && isPaytmEnabled, isNetBankingEnabled, StringsKt.contains(paymentMethod, "UPI", false),
                        isAllEnabled).name());

                rechargeTransactionRequestModel.put("PGCollections", resolveGateway(isPostPaidCustomer, isWallet(paymentMethod), isPaytmWallet(paymentMethod), isCardsEnabled && isPaytmEnabled,
                        isNetBankingEnabled, StringsKt.contains(paymentMethod, "UPI", false), isAllEnabled, isPaytmEnabled, isPayuEnabled));

                // Case-sensitive check, so a method named with "upi" in lower case gets no
                // SupportedFlag.
                if (StringsKt.contains(paymentMethod, "UPI", false)) {
                    rechargeTransactionRequestModel.put("SupportedFlag", paymentMethod);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The reply is decoded into GenerateTransactionRequestResponse, and the wrapper passes
            // the caller only its Result or an error.
            ApiRequests.INSTANCE.postEncryptedWithUid(false, false, uid, url, rechargeTransactionRequestModel, params, new TransactionResponseListener(resultListener), GenerateTransactionRequestResponse.class);
        } else {
            resultListener.onErrorResponse(new VolleyError("Unable to process this transaction. Please try again after some time or choose a different payment mode."));
        }

    }

    /**
     * Converts flags to the 1/0 integers the request body expects.
     */
    public final int booleanToInt(boolean bValue) {
        return bValue ? 1 : 0;
    }
}
