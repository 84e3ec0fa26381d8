// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the screen's event log, sent as text with sdk-util-log. Also imported as logging.PaymentEventLog, pointed here;
// its log/addEvent callers point at logEvent.
package eventlog;

import android.content.Context;

import analytics.AnalyticsEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PaymentEventLog {
    private final JSONObject log = new JSONObject();
    private final JSONArray events = new JSONArray();

    public PaymentEventLog(String appId, String sdkVersion, String orderId, Context context, String source) {
        try {
            log.put("appId", appId).put("sdkVersion", sdkVersion).put("orderId", orderId)
                    .put("source", source).put("events", events);
        } catch (JSONException ignored) {
        }
    }

    public void logEvent(AnalyticsEvent.AnalyticsEventType type, String screen, Map<String, String> extras) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", type.name()).put("screen", screen).put("ts", System.currentTimeMillis());
            if (extras != null) {
                event.put("extras", new JSONObject(extras));
            }
        } catch (JSONException ignored) {
        }
        events.put(event);
    }

    @Override
    public String toString() {
        return log.toString();
    }
}
