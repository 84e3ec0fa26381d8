/*
 * Stand-in backend endpoints that only the screens brought in by the app-files job call: the customer search of
 * SearchCustomerInformationActivity (legacy plain-JSON v2 call). Reply shapes follow what the screen reads.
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
    }

    /** {CustomerId} or {RTN} -> the customer's detail row; {status, message} when empty or unknown. */
    static Object customerDetail(Call c) {
        String id = c.s("CustomerId"), rtn = c.s("RTN");
        if (id.isEmpty() && rtn.isEmpty()) return map("status", "1", "message", "CustomerId or RTN is required");
        Map<String, Object> row = id.isEmpty() ? find("CustomerDetails", "rtn", rtn) : find("CustomerDetails", "subscribe_id", id);
        if (row == null) return map("status", "1", "message", "No customer found for " + (id.isEmpty() ? rtn : id));
        return new LinkedHashMap<>(row);
    }
}
