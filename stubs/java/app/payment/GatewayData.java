// Stand-in for the PayU gateway's own records (billing service, no public registry): the merchant's
// payment options (cards, net banking banks with their down state, wallets, credit card EMI plans) and
// the cards users stored, as the data file stubs/payu-gateway.json holds them. The options requests answer from it;
// no payment is ever made.
package app.payment;

import com.payu.india.Model.EligibleEmiBins;
import com.payu.india.Model.PaymentDetails;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.StoredCard;
import com.payu.paymentparamhelper.PostData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class GatewayData {
    private GatewayData() {}

    private static JSONObject read() {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/payu-gateway.json")), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The card numbers each bank's EMI plans take, or null when the gateway cannot be read. */
    public static PayuResponse eligibleEmiBins() {
        JSONObject data = read();
        if (data == null) return null;
        PayuResponse response = new PayuResponse();
        response.setResponseStatus(new PostData(0, "SUCCESS", ""));
        ArrayList<EligibleEmiBins> eligible = new ArrayList<>();
        JSONArray plans = data.optJSONArray("emi");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            JSONObject plan = plans.optJSONObject(i);
            ArrayList<String> bins = new ArrayList<>();
            JSONArray list = plan.optJSONArray("bins");
            for (int b = 0; list != null && b < list.length(); b++) bins.add(list.optString(b));
            eligible.add(new EligibleEmiBins(plan.optString("bank"), bins, plan.optDouble("minAmount", 0)));
        }
        response.setEligibleEmiBins(eligible);
        return response;
    }

    /** The gateway's answer to an options request for the user, or null when the gateway cannot be read. */
    public static PayuResponse options(String userCredentials) {
        JSONObject data = read();
        if (data == null) return null;
        PayuResponse response = new PayuResponse();
        response.setResponseStatus(new PostData(0, "SUCCESS", ""));
        response.setRawResponse(data);
        response.setCreditCards(details(data.optJSONArray("creditcard")));
        response.setDebitCards(details(data.optJSONArray("debitcard")));
        response.setNetBanks(details(data.optJSONArray("netbanking")));
        response.setWallets(details(data.optJSONArray("cashcard")));
        JSONObject users = data.optJSONObject("userCards");
        JSONArray cards = users == null || userCredentials == null ? null : users.optJSONArray(userCredentials);
        ArrayList<StoredCard> stored = new ArrayList<>();
        for (int i = 0; cards != null && i < cards.length(); i++) {
            stored.add(new StoredCard(cards.optJSONObject(i)));
        }
        response.setStoredCards(stored);
        return response;
    }

    private static ArrayList<PaymentDetails> details(JSONArray list) {
        ArrayList<PaymentDetails> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            out.add(new PaymentDetails(item.optString("code"), item.optString("title"), item.optBoolean("down")));
        }
        return out;
    }
}
