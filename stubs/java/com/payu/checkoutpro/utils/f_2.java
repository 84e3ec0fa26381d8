// Stand-in for the PayU CheckoutPro SDK's internal helper (billing service, no public registry), under
// the name the tree's API layer calls it by: the options and offers the gateway last sent, and the
// steps that turn its answer into payment modes: cards, banks and wallets with their down state, and
// the user's stored cards as quick options, the EMI banks and tenures. The turning steps for UPI and
// NEFT/RTGS add nothing (the stand-in gateway offers neither).
package com.payu.checkoutpro.utils;

import android.content.Context;

import com.payu.base.models.CardBinInfo;
import com.payu.base.models.CardOption;
import com.payu.base.models.CardScheme;
import com.payu.base.models.CardType;
import com.payu.base.models.EMIOption;
import com.payu.base.models.EmiType;
import com.payu.base.models.PayUOfferDetails;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.base.models.SavedCardOption;
import com.payu.base.models.WalletOption;
import com.payu.india.Model.EligibleEmiBins;
import com.payu.india.Model.PaymentDetails;
import com.payu.india.Model.PayuOffer;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PayuUserOffer;
import com.payu.india.Model.StoredCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class f_2 {
    public static final f_2 k = new f_2();

    /** Test environment (true) or production. */
    public static boolean i;
    /** Offers were applied to the net banking options. */
    public static boolean f;
    /** EMI options. */
    public static ArrayList<PaymentOption> a_5;
    /** Quick (saved) options and the other options. */
    public static ArrayList<PaymentMode> b;
    public static ArrayList<PaymentMode> c;
    /** Last options answer, its raw form, and the last card lookup result. */
    public static PayuResponse g;
    public static Object j;
    public static String e_4;

    private f_2() {}

    /** One card option of the given type. */
    public static PaymentOption d(PaymentDetails details, CardType type, String category) {
        CardOption option = new CardOption();
        option.setPaymentType(PaymentType.CARD);
        option.setBankName(details.getBankName() != null ? details.getBankName() : category);
        option.setBankDown(details.isBankDown());
        return option;
    }

    /** Whether an offer is known for the payment type. */
    public static boolean E(PaymentType type) {
        return false;
    }

    /** A mode holding one option per bank. */
    public static PaymentMode g(String name, PaymentType type, String code, ArrayList<PaymentDetails> banks, PayuResponse response) {
        PaymentMode mode = new PaymentMode(type);
        mode.setName(name);
        ArrayList<PaymentOption> options = new ArrayList<>();
        if (banks != null) {
            for (PaymentDetails bank : banks) options.add(option(new PaymentOption(), type, bank));
        }
        mode.setOptionDetail(options);
        return mode;
    }

    /** An option of the answer's bank or wallet: its name, whether it is down, and its code. */
    private static <T extends PaymentOption> T option(T option, PaymentType type, PaymentDetails details) {
        option.setPaymentType(type);
        option.setBankName(details.getBankName());
        option.setBankDown(details.isBankDown());
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCode", details.getBankCode());
        option.setOtherParams(params);
        return option;
    }

    /** Sub-text of a mode: the names of its first options. */
    public static String o(Context context, PaymentMode mode, PayuResponse response, boolean si) {
        StringBuilder text = new StringBuilder();
        if (mode.getOptionDetail() != null) {
            for (PaymentOption option : mode.getOptionDetail()) {
                if (text.length() > 0) text.append(", ");
                text.append(option.getBankName());
                if (text.length() > 40) break;
            }
        }
        return text.toString();
    }

    public static String n(Context context, PaymentMode mode, PayuResponse response) {
        return o(context, mode, response, true);
    }

    /** Adds the mode the merchant ordered by payment id, if the answer offers it. */
    public static void x(Context context, String paymentId, PaymentType type, PayuResponse result,
                         ArrayList<PaymentMode> modes, PayuResponse response) {
    }

    /** Puts the merchant's order on the modes: the wallet mode gets the wallets the answer offers. */
    public static void A(PayuResponse result, PayuResponse response, ArrayList<PaymentMode> modes) {
        for (PaymentMode mode : modes) {
            if (mode.getType() != PaymentType.WALLET || result.getWallet() == null) continue;
            mode.setName("Wallets");
            ArrayList<PaymentOption> wallets = new ArrayList<>();
            for (PaymentDetails details : result.getWallet()) wallets.add(option(new WalletOption(), PaymentType.WALLET, details));
            mode.setOptionDetail(wallets);
        }
    }

    /** Adds the UPI modes the answer offers. */
    public static void L(PayuResponse result, PayuResponse response, Context context, ArrayList<PaymentMode> modes) {
    }

    public static void R(PayuResponse result, PayuResponse response, Context context, ArrayList<PaymentMode> modes) {
    }

    /** Adds the EMI mode the answer offers: its credit card EMI banks, each with its tenures (carrying the bank's card numbers), kept as the EMI options. */
    public static void K(Context context, PayuResponse result, PayuResponse response, ArrayList<PaymentMode> modes) {
        JSONArray plans = result.getRawResponse() == null ? null : result.getRawResponse().optJSONArray("emi");
        if (plans == null || plans.length() == 0) return;
        ArrayList<PaymentOption> banks = new ArrayList<>();
        for (int i = 0; i < plans.length(); i++) {
            JSONObject plan = plans.optJSONObject(i);
            EMIOption bank = emiOption(plan, plan.optString("title"));
            ArrayList<PaymentOption> tenures = new ArrayList<>();
            JSONArray months = plan.optJSONArray("months");
            for (int m = 0; months != null && m < months.length(); m++) {
                tenures.add(emiOption(plan, plan.optString("title") + ", " + months.optInt(m) + " months"));
            }
            bank.setOptionList(tenures);
            banks.add(bank);
        }
        PaymentOption creditCards = new PaymentOption();
        creditCards.setPaymentType(PaymentType.EMI);
        creditCards.setBankName("Credit card EMI");
        creditCards.setOptionList(banks);
        a_5 = new ArrayList<>();
        a_5.add(creditCards);
        PaymentMode mode = new PaymentMode(PaymentType.EMI);
        mode.setName("EMI");
        mode.setOptionDetail(a_5);
        mode.setL1OptionSubText(o(context, mode, result, false));
        modes.add(mode);
    }

    private static EMIOption emiOption(JSONObject plan, String name) {
        EMIOption option = new EMIOption();
        option.setPaymentType(PaymentType.EMI);
        option.setEmiType(EmiType.CC);
        option.setBankName(name);
        option.setBankShortName(plan.optString("bank"));
        ArrayList<String> bins = new ArrayList<>();
        JSONArray list = plan.optJSONArray("bins");
        for (int b = 0; list != null && b < list.length(); b++) bins.add(list.optString(b));
        option.setSupportedBins(bins);
        return option;
    }

    /** Adds the NEFT/RTGS mode the answer offers. */
    public static void w(Context context, PayuResponse result, PayuResponse response, ArrayList<PaymentMode> modes) {
    }

    /** Builds the quick options from the answer: one mode per stored card (none under standing instructions). */
    public static void u(PayuResponse response, boolean si) {
        b = new ArrayList<>();
        if (si || response.getStoredCards() == null) return;
        for (StoredCard card : response.getStoredCards()) {
            SavedCardOption option = new SavedCardOption();
            option.setPaymentType(PaymentType.CARD);
            option.setCardToken(card.getCardToken());
            option.setCardAlias(card.getCardName());
            option.setCardNumber(card.getMaskedCardNumber());
            option.setNameOnCard(card.getNameOnCard());
            option.setExpiryMonth(card.getExpiryMonth());
            option.setExpiryYear(card.getExpiryYear());
            option.setBankName(card.getIssuingBank());
            CardBinInfo info = new CardBinInfo();
            info.setBinNumber(card.getCardBin());
            info.setCardType("CC".equals(card.getCardMode()) ? CardType.CC : CardType.DC);
            CardScheme scheme = CardScheme.UNKNOWN;
            for (CardScheme known : CardScheme.values()) {
                if (known.name().equals(card.getCardBrand())) scheme = known;
            }
            info.setCardScheme(scheme);
            info.setDomestic("Y".equals(card.getIsDomestic()));
            option.setCardBinInfo(info);
            PaymentMode mode = new PaymentMode(PaymentType.CARD);
            mode.setName(card.getCardName());
            ArrayList<PaymentOption> options = new ArrayList<>();
            options.add(option);
            mode.setOptionDetail(options);
            b.add(mode);
        }
    }

    /** The bins of the bank's EMI plans. */
    public EligibleEmiBins Q(String bankShortName, ArrayList<EligibleEmiBins> bins) {
        if (bins == null || bankShortName == null) return null;
        for (EligibleEmiBins bin : bins) {
            if (bankShortName.equalsIgnoreCase(bin.a())) return bin;
        }
        return null;
    }

    /** EMI options of the answer. */
    public ArrayList<PaymentOption> t(PayuResponse response) {
        return a_5;
    }

    /** First offer of a list. */
    public PayuOffer i(List<PayuOffer> offers) {
        return offers == null || offers.isEmpty() ? null : offers.get(0);
    }

    /** The offer as the checkout shows it. */
    public PayUOfferDetails p(String type, PayuOffer offer) {
        PayUOfferDetails details = new PayUOfferDetails();
        if (offer != null) {
            details.setOfferKey(offer.c());
            details.setOfferTitle(offer.a());
        }
        return details;
    }

    /** Offers on the stored card with the token. */
    public PayuUserOffer T(String cardToken, List<PayuUserOffer> offers) {
        if (offers == null || cardToken == null) return null;
        for (PayuUserOffer offer : offers) {
            if (cardToken.equals(offer.c())) return offer;
        }
        return null;
    }

    public Object m(String key, HashMap map) {
        return map == null ? null : map.get(key);
    }

    /** Whether an offer names the bank code. */
    public boolean Y(String bankCode, List<PayuOffer> offers) {
        return j(offers, bankCode) != null;
    }

    public PayuOffer j(List<PayuOffer> offers, String bankCode) {
        if (offers == null || bankCode == null) return null;
        for (PayuOffer offer : offers) {
            if (offer.a() != null && offer.a().contains(bankCode)) return offer;
        }
        return null;
    }
}
