/*
 * Stand-in backend endpoints that only these screens call: the customer search of
 * SearchCustomerInformationActivity (legacy plain-JSON v2 call) and the cashback and installation offers of
 * CashbackOffersActivity (table CashbackOffers, by SMSID and Kind). Reply shapes follow what the screens read.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.map;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Call;

final class AppFilesEndpoints {
    static void register() {
        StubServer.register("/api/v2/user/getCustomerDetail/", AppFilesEndpoints::customerDetail);
        StubServer.register("/api/InfinityApp/LTR3M15DaysBenefit", c -> cashbackOffers(c, "Cashback"));
        StubServer.register("/api/InfinityApp/GetAcquisitionCashback_V1", c -> cashbackOffers(c, "Installation"));
    }

    /** {CustomerId} or {RTN} -> the customer's detail row; {status, message} when empty or unknown. */
    static Object customerDetail(Call c) {
        String id = c.s("CustomerId"), rtn = c.s("RTN");
        if (id.isEmpty() && rtn.isEmpty()) return map("status", "1", "message", "CustomerId or RTN is required");
        Map<String, Object> row = id.isEmpty() ? find("CustomerDetails", "rtn", rtn) : find("CustomerDetails", "subscribe_id", id);
        if (row == null) return map("status", "1", "message", "No customer found for " + (id.isEmpty() ? rtn : id));
        return new LinkedHashMap<>(row);
    }

    /** {SMSID, Source} -> Data[the subscriber's offers of this kind]; ErrorCode 1 for an unknown SMSID or none. */
    static Object cashbackOffers(Call c, String kind) {
        if (find("Subscribers", "SMSID", c.s("SMSID")) == null) return map("ErrorCode", 1, "ErrorMsg", "Invalid SMSID " + c.s("SMSID"));
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (Map<String, Object> o : StubServer.table("CashbackOffers"))
            if (StubServer.text(o.get("SMSID")).equals(c.s("SMSID")) && kind.equals(o.get("Kind"))) rows.add(o);
        return rows.isEmpty() ? map("ErrorCode", 1, "ErrorMsg", "No " + kind.toLowerCase() + " offers found")
                : map("ErrorCode", 0, "ErrorMsg", "Success", "Data", rows);
    }
}
