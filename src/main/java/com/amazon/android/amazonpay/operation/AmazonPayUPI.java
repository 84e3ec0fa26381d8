package com.amazon.android.amazonpay.operation;

import android.content.Context;

import com.amazon.android.apay.common.model.PrefetchRequest;
import com.amazon.android.apay.common.model.PrefetchResponse;
import com.amazon.android.apay.common.resource.Initialization;
import com.amazon.android.apay.upi.manager.PreFetchManager;

/**
 * The type Amazon pay UPI.
 */
public final class AmazonPayUPI {

    /**
     * Shared, stateless instance used by runPrefetch.
     */
    public static final InitializationImpl prefetcher = new InitializationImpl();
    
    /**
     * Run prefetch
     *
     * @param request the prefetch request
     * @param context the context you are using to intilaize the sdk
     * @return the prefetch response
     */
    public static PrefetchResponse runPrefetch(PrefetchRequest request, Context context) {
        // Blocks while the prefetch service is bound, so callers must stay off the main thread or
        // the wrapper throws.
        return prefetcher.prefetch(request, context);
    }
    
    /**
     * Provides operation apis for initialization.
     */
    public static final class InitializationImpl implements Initialization {

        @Override
        public PrefetchResponse prefetch(PrefetchRequest prefetchRequest, Context context) {
            // A new manager per call; connection state lives in the wrapper's static cache, not
            // here.
            return new PreFetchManager().preFetch(prefetchRequest, context);
        }
    }
}
