/*
 * Runs the check_offer_details command for the given offer ids, type and keyword, and turns the
 * reply into one PaymentMode carrying offer keys and details. offerType picks the branch: 1 builds
 * a new card mode, 2 attaches offers to saved card modes from f_2.b, and 3 attaches offers to the
 * NB mode from f_2.c. onHashGenerated calls requestApi, which starts OfferDetailsTask, whose reply
 * arrives in onOfferResponse. Any case that selects no mode is reported through notifyError with
 * the response's code and result.
 */
package app.payment;

import android.text.TextUtils;

import com.payu.base.listeners.OnCheckOfferDetailsListener;
import com.payu.base.models.CardOption;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.base.models.SavedCardOption;
import com.payu.checkoutpro.utils.f_2;
import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuOffer;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PayuUserOffer;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.OfferDetailsCallback;
import kotlin.text.StringsKt;
import requests.ApiRequestExecutor;
import tasks.OfferDetailsTask;

public final class OfferDetailsHandler extends BaseRequestHandler implements OfferDetailsCallback {
    public OnCheckOfferDetailsListener listener;
    public final ArrayList<String> offerIds;
    public final String offerType;
    public final String offerKeyword;

    public OfferDetailsHandler(PaymentParams paymentParams, Object callbackTarget, ArrayList<String> offerIds, String offerType, String offerKeyword) {
        super(paymentParams, callbackTarget);
        this.offerIds = offerIds;
        this.offerType = offerType;
        this.offerKeyword = offerKeyword;
        listener = callbackTarget instanceof OnCheckOfferDetailsListener ? (OnCheckOfferDetailsListener) callbackTarget : null;
    }

    @Override
    public void onOfferResponse(PayuResponse response) {
        f_2 helper;
        PaymentMode mode;
        String key;

        PostData post = response == null ? null : response.s();
        String status = post == null ? null : post.getStatus();
        if (StringsKt.equals(status, "SUCCESS", true)) {
            int offer;
            helper = f_2.k;
            mode = null;
            key = offerType;
            // offerType must be non-null because length() is called on it. An empty type skips
            // every branch and ends in notifyError.
            boolean valid = offerType.length() > 0;
            // Only a success reply with a non-null q() reaches the branches. A non-numeric
            // offerType makes the parseInt below throw NumberFormatException.
            if (valid && (response == null ? null : response.q()) != null) {
                // 1: card offer, 2: saved card offers, 3: net banking offers
                offer = Integer.parseInt(key);
                // Any number other than 1, 2 or 3 leaves mode null and is reported as an error.
                if (offer == 1) {
                    mode = new PaymentMode();
                    // cardOffer may be null here; the card mode is still returned with offer
                    // available set.
                    PayuOffer cardOffer = helper.i(response.q().a());
                    PaymentOption option = new CardOption();
                    String offerKey = cardOffer == null ? null : cardOffer.c();
                    option.setOfferKey(offerKey);
                    option.setOfferDetail(helper.p(key, cardOffer));
                    mode.setOfferAvailable(true);
                    mode.setType(PaymentType.CARD);
                    ArrayList<PaymentOption> options = new ArrayList<>();
                    options.add(option);
                    mode.setOptionDetail(options);
                } else if (offer == 2) {
                    ArrayList<PaymentMode> list = f_2.b;
                    if (list != null) {
                        // Each saved mode is judged by its first option. The loop stops at the
                        // first mode whose first option is not a SavedCardOption, so later modes
                        // are not checked.
                        for (PaymentMode savedMode : list) {
                            ArrayList<PaymentOption> opts = savedMode.getOptionDetail();
                            // A saved mode with an empty option list makes get(0) throw
                            // IndexOutOfBoundsException. A null list counts as "not a saved card"
                            // and ends the loop.
                            PaymentOption firstOption = opts == null ? null : opts.get(0);
                            SavedCardOption savedCard = firstOption instanceof SavedCardOption ? (SavedCardOption) firstOption : null;
                            if (savedCard == null) {
                                break;
                            }
                            // Offers are matched by the saved card's token against
                            // response.q().b().
                            PayuUserOffer payuOffer = helper.T(savedCard.getCardToken(), response.q().b());
                            if (payuOffer != null) {
                                PayuOffer savedCardOffer = helper.i(payuOffer.a());
                                if (savedCardOffer != null) {
                                    savedCard.setOfferKey(savedCardOffer.c());
                                    savedCard.setOfferDetail(helper.p(key, savedCardOffer));
                                    savedMode.setOfferAvailable(true);
                                    // With several matching cards, mode ends as the last matching
                                    // saved mode, and each matching card keeps its own offer key
                                    // and detail.
                                    mode = savedMode;
                                }
                            }
                        }
                    }
                } else if (offer == 3) {
                    ArrayList<PaymentMode> list = f_2.c;
                    if (list != null) {
                        PaymentType nbType = PaymentType.NB;
                        if (!list.isEmpty() && nbType != null) {
                            for (PaymentMode nbMode : list) {
                                // If several modes in f_2.c have type NB, the last one wins.
                                if (nbMode.getType() == nbType) {
                                    mode = nbMode;
                                }
                            }
                        }
                        ArrayList<PaymentOption> options = mode == null ? null : mode.getOptionDetail();
                        if (options != null && !options.isEmpty()) {
                            for (PaymentOption option : mode.getOptionDetail()) {
                                Object otherParams = option.getOtherParams();
                                HashMap map = otherParams instanceof HashMap ? (HashMap) otherParams : null;
                                // The bank code is read from each option's other params; a value
                                // that is not a HashMap is passed as null.
                                String bankCode = (String) helper.m("bankCode", map);
                                // Options whose bank code fails helper.Y keep their current offer
                                // key and detail.
                                if (helper.Y(bankCode, response.q().a())) {
                                    PayuOffer payuOffer = helper.j(response.q().a(), bankCode);
                                    String offerKey = payuOffer == null ? null : payuOffer.c();
                                    option.setOfferKey(offerKey);
                                    option.setOfferDetail(helper.p(key, payuOffer));
                                }
                            }

                            // This is set only when an NB mode with a non-empty option list was
                            // found, whether or not any option matched an offer.
                            f_2.f = true;
                        } else {
                            // A missing NB mode, or one with no options, leaves mode null, so the
                            // reply is reported as an error.
                            mode = null;
                        }
                    }
                }
            }

            // This covers every success reply that selected no mode; code and result are read from
            // the response just as for a failed reply.
            if (mode == null) {
                PostData codeData = response == null ? null : response.s();
                Integer code = codeData == null ? null : codeData.getCode();
                PostData errorData = response == null ? null : response.s();
                notifyError(code, errorData == null ? null : errorData.getResult());
            } else {
                if (listener != null) {
                    listener.showProgressDialog(false);
                }

                if (listener != null) {
                    listener.onOfferDetailsReceived(mode);
                }

            }
        } else {
            PostData codeData = response == null ? null : response.s();
            Integer code = codeData == null ? null : codeData.getCode();
            PostData resultData = response == null ? null : response.s();
            notifyError(code, resultData == null ? null : resultData.getResult());
        }
    }

    @Override
    public void requestApi(String hash) {
        if (listener != null) {
            listener.showProgressDialog(true);
        }

        MerchantWebService service = new MerchantWebService();
        service.setKey(paymentParams.getKey());
        service.setCommand("check_offer_details");
        // Offer ids are sent as one comma-joined string, e.g. ["A","B"] becomes "A,B". Type,
        // keyword and amount follow as var2 to var4.
        service.setVar1(TextUtils.join(",", offerIds));
        service.setVar2(offerType);
        service.setVar3(offerKeyword);
        service.setVar4(paymentParams.getAmount());
        service.setHash(hash);

        ApiRequestExecutor executor = new ApiRequestExecutor(service);
        PostData postParam = executor.buildPostParams();
        // Zero means the body was built and OfferDetailsTask sends it through the inherited
        // config. Otherwise its result text becomes the error message with no code.
        if (postParam.getCode() == 0) {
            config.setData(postParam.getResult());
            new OfferDetailsTask(this).execute(new PayuConfig[]{config});
        } else {
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setErrorMessage(postParam.getResult());
            if (listener != null) {
                listener.showProgressDialog(false);
            }
            if (listener != null) {
                listener.onError(errorResponse);
            }
        }
    }

    public final void notifyError(Integer errorCode, String message) {
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setErrorMessage(message);
        errorResponse.setErrorCode(errorCode);
        if (listener != null) {
            listener.showProgressDialog(false);
        }
        if (listener != null) {
            listener.onError(errorResponse);
        }
    }

    @Override
    public final void onHashGenerated(HashMap<String, String> map) {
        // An absent or empty hash means no request is made.
        if (!TextUtils.isEmpty(map.get("check_offer_details"))) {
            requestApi(map.get("check_offer_details"));
        }
    }

    @Override
    public String getHashKey() {
        return "check_offer_details";
    }
}
