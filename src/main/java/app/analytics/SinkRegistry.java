/*
 * Builds analytics clients on demand and caches them per key, where the key is config.c() followed
 * by the provider. PayU analytics chooses a production or test endpoint from config.d(). Device
 * analytics uses one fixed endpoint. CleverTap is built only when both config.a() and config.b()
 * are non-empty. When no client is built, getSink returns null and caches nothing, so a later call
 * tries again. The one-argument constructor uses a default AnalyticsConfig.
 */
package app.analytics;

import com.payu.payuanalytics.analytics.model.AnalyticsConfig;

import java.util.HashMap;

import app.analytics2.AnalyticsProvider;
import app.analytics2.BaseAnalyticsClient;
import app.analytics2.ClevertapAnalytics;
import app.analytics2.PayUAnalytics;
import app.analytics2.PayUDeviceAnalytics;

public final class SinkRegistry {

    public Object context;

    public HashMap<String, BaseAnalyticsClient> sinks;
    public AnalyticsConfig config;

    public SinkRegistry(Object context) {
        this.context = context;
        this.sinks = new HashMap<String, BaseAnalyticsClient>();
        this.config = new AnalyticsConfig();
    }
    
    public SinkRegistry(Object context, AnalyticsConfig config) {
        this(context);
        // The default config made by the delegated constructor is replaced here, after the map
        // already exists.
        this.config = config;
    }

    public final BaseAnalyticsClient getSink(AnalyticsProvider sinkType) {
        // The cache key joins the config's c() value with the provider's string form. Two configs
        // with different c() values therefore get separate clients for the same provider.
        String sinkKey = this.config.c() + sinkType;
        BaseAnalyticsClient sink = this.sinks.get(sinkKey);
        // A cached client is handed out to every later call for the same key
        if (sink != null) {
            return sink;
        }

        BaseAnalyticsClient newSink = null;
        String url = "";
        switch (sinkType) {

            case PAYU_ANALYTICS:
            if (config.d()) {
                url = "https://info.payu.in/merchant/MobileAnalytics";
            } else {
                url = "https://mobiletest.payu.in/merchant/MobileAnalytics";
            }
                newSink = new PayUAnalytics(url, config);
                break;

            case PAYU_DEVICE_ANALYTICS:
                url = "https://info.payu.in/merchant/MobileAnalytics";
                if (config.d()) {
                    newSink = new PayUDeviceAnalytics(url, config);
                } else {
                    newSink = new PayUDeviceAnalytics(url, config);
                }
                break;

            case CLEVERTAP: {
                CharSequence first = config.a();
                // If either value is null or empty, newSink stays null and no CleverTap client is
                // created.
                if (first != null && first.length() != 0) {
                    CharSequence second = config.b();
                    if (second != null && second.length() != 0) {
                        url = "https://in.api.clevertap.com/1/upload";
                        newSink = new ClevertapAnalytics(url, config);
                    }
                }
                break;
            }

            // Any other provider falls through with newSink null, so the method returns null.
            default:
                break;
        }

        // Only successfully built clients are stored. A null result leaves the map unchanged.
        if (newSink != null) {
            this.sinks.put(sinkKey, newSink);
            return newSink;
        } else {
            return null;
        }
    }

}
