/*
 * Binds to the shopping app's prefetch service and keeps one binding per process in static state.
 * connect runs off the main thread under a global ReentrantLock and either reuses or discards the
 * cached Connection. For a new one, findPrefetchService picks a validly signed service, and rebind
 * binds to it and blocks until ConnectionCallback reports back. release unbinds but keeps the
 * cached Connection and its timestamp. A later connect within a day can then bind to the same
 * resolved service again without a new lookup. Every wrapper instance shares Cache and the lock,
 * so all of them see the same binding.
 */
package com.amazon.android.apay.upi.service;

import JallaZa.JallaZaInterface;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IInterface;

import com.amazon.android.apay.common.model.AppValidationResponse;
import com.amazon.android.apay.common.model.constant.ResponseCode;
import com.amazon.android.apay.upi.exception.PrefetchException;
import com.amazon.android.apay.upi.utils.IntentResolver;
import com.amazon.android.apay.upi.utils.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import upi.prefetch.PrefetchServiceConnection;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type Prefetch service wrapper.
 */
public final class PrefetchServiceWrapper {
    /**
     * The lock is static, so connect and release from any wrapper instance take turns on it and
     * change Cache one at a time.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * The type Connection.
     */
    public static final class Connection {
        /**
         * The Service.
         */
        public IInterface service = null;
        /**
         * The Service connection.
         */
        public PrefetchServiceConnection serviceConnection;
        /**
         * The Service info.
         */
        public ResolveInfo serviceInfo;

        /**
         * Instantiates a new Connection.
         *
         * @param service           the service
         * @param serviceConnection the service connection
         * @param serviceInfo       the service info
         * @param serviceIntent     the service intent
         */
        public Connection(IInterface service, PrefetchServiceConnection serviceConnection,
                          ResolveInfo serviceInfo, Intent serviceIntent) {
            // service stays null until ConnectionCallback sets it after a successful bind.
            this.serviceConnection = serviceConnection;
            this.serviceInfo = serviceInfo;
        }
    }

    /**
     * Process-wide cache of the single binding. cachedTime is the millisecond time the Connection
     * was created; a null connection with time zero means empty.
     */
    public static final class Cache {

        /**
         * The Cached connection.
         */
        public static Connection cachedConnection;

        /**
         * The Cached time.
         */
        public static long cachedTime;

        public static final Cache INSTANCE = new Cache();
    }

    /**
     * Connect prefetch agreement interface.
     *
     * @param context         the context
     * @param isForceReconnect the is force reconnect
     * @return the prefetch agreement interface
     * @throws Exception the exception
     */
    public JallaZaInterface connect(Context context, boolean isForceReconnect) throws Exception {
        // Rejects the main thread because rebind can block on the latch for up to three seconds.
        if (Intrinsics.areEqual(android.os.Looper.myLooper(), android.os.Looper.getMainLooper())) {
            Logger.logEvent(
                    Logger.INSTANCE,
                    "prefetchUsingMainThreadException",
                    "Prefetch",
                    context, null, null, null, 56
            );
            throw new IllegalStateException("amazon prefetch service started on main thread");
        }
        // The whole check, bind and return sequence runs under the lock, so two threads cannot
        // create or clear the cache at once.
        lock.lock();
        try {
            Connection cachedConnection = Cache.cachedConnection;
            // Forced path: drop any cached binding and reset the timestamp, then fall through to a
            // fresh lookup.
            if (isForceReconnect) {
                Logger.logEvent(
                        Logger.INSTANCE,
                        "prefetchForceRefreshing",
                        "Prefetch",
                        context, null, null, null, 56
                );
                if (cachedConnection != null) {
                    unbind(context, cachedConnection.serviceConnection);
                    Cache.cachedConnection = null;
                    Cache.cachedTime = 0L;
                }
            } else if (cachedConnection != null) {
                // Reuse path: the old binding is released first so rebind can register a new one
                // with the same resolved service.
                unbind(context, cachedConnection.serviceConnection);
                // rebind returns true both after a wait and after a failed bind; a failed bind
                // clears the cache, and the null check tells the two apart. An expired cache makes
                // rebind return false.
                if (rebind(context) && Cache.cachedConnection != null) {
                    return (JallaZaInterface) cachedConnection.service;
                }
                // Reaching this point means the cache expired or the bind failed, so the cache is
                // emptied before a new lookup.
                Cache.cachedConnection = null;
                Cache.cachedTime = 0L;
            }
            // findPrefetchService may throw PrefetchException before the cache is assigned;
            // finally still releases the lock.
            Cache.cachedConnection = new Connection(null, new PrefetchServiceConnection(context),
                    findPrefetchService(context), createPrefetchIntent());
            // A fresh timestamp starts the one-day window that rebind checks.
            Cache.cachedTime = System.currentTimeMillis();
            // The boolean is ignored; the outcome is read back from the cache, which rebind clears
            // when binding fails.
            rebind(context);
            Connection connection = Cache.cachedConnection;
            // The returned service may still be null if the service disconnected before the wait
            // ended.
            if (connection != null) {
                return (JallaZaInterface) connection.service;
            }
            Logger.logEvent(
                    Logger.INSTANCE,
                    "prefetchServiceInfoNull",
                    "Prefetch",
                    context, null, null, null, 56
            );
            // Null when the bind failed and the cache was cleared; prefetchWithRetries treats this
            // as a try to repeat.
            return null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Find prefetch service android . content . resolve info.
     *
     * @param context the context
     * @return the android . content . resolve info
     * @throws PrefetchException the prefetch exception
     */
    public ResolveInfo findPrefetchService(Context context)
            throws PrefetchException {

        // The intent carries only the action, so the query lists every installed service that
        // handles the prefetch action.
        Intent serviceIntent = createPrefetchIntent();

        PackageManager packageManager = context.getApplicationContext().getPackageManager();

        List<ResolveInfo> candidateServices = packageManager.queryIntentServices(serviceIntent, 0);

        //Throw if no service can handle the prefetch intent
        if (candidateServices.isEmpty()) {
            // A missing handler is reported as an outdated app.
            Logger.logEvent(
                    Logger.INSTANCE,
                    "prefetchAppNotUpdated",
                    "Prefetch",
                    context, null, null, null, 56
            );
            throw new PrefetchException(ResponseCode.APP_NOT_UPDATED.getDetails(),
                    ResponseCode.APP_NOT_UPDATED.getResponseCode());
        }

        //Find which resolve info has the wanted package name and signature
        IntentResolver intentResolver = IntentResolver.INSTANCE;
        //Instantiating an app validation response with default values as we will iterate over
        //the candidate services and replace this value
        AppValidationResponse appValidationResponse = new AppValidationResponse(false, -1);
        // Picks the first candidate whose package passes the signature check. For example, with
        // candidates [failing, passing] the recorded index is 1.
        for (int i = 0, size = candidateServices.size(); i < size; i++) {
            ResolveInfo curr = candidateServices.get(i);

            PackageInfo packageInfo;
            try {
                // Requests the candidate package's signature data, which is passed to
                // hasValidSignature.
                packageInfo = context.getPackageManager()
                        .getPackageInfo(
                                curr.serviceInfo.applicationInfo.packageName,
                                PackageManager.GET_SIGNATURES
                        );
                if (!intentResolver.hasValidSignature(context, packageInfo)) {
                    continue;
                }
                appValidationResponse = new AppValidationResponse(true, i);
                // The loop stops at the first match, so later candidates are never checked.
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
                //Mshop not found
            }

        }

        //If shopping application not found in the list either amazon not installed or
        //signature mismatch detected
        if (!appValidationResponse.isAmazonPresent()) {

            boolean isShoppingAppInstalled;

            PackageManager packageManager2 = context.getPackageManager();
            try {
                packageManager2.getPackageInfo("in.amazon.mShop.android.shopping", 0);
                isShoppingAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isShoppingAppInstalled = false;
            }

            // With no valid candidate, the exception depends on whether the shopping package
            // itself is installed. Installed gives the APP_NOT_UPDATED code; absent gives the
            // APP_NOT_FOUND code.
            if (isShoppingAppInstalled) {
                Logger.logEvent(
                        Logger.INSTANCE,
                        "prefetchAppNotUpdated",
                        "Prefetch",
                        context, null, null, null, 56
                );
                throw new PrefetchException(ResponseCode.APP_NOT_UPDATED.getDetails(),
                        ResponseCode.APP_NOT_UPDATED.getResponseCode());
            } else {
                Logger.logEvent(
                        Logger.INSTANCE,
                        "prefetchMShopSignatureMismatch",
                        "Prefetch",
                        context, null, null, null, 56
                );
                throw new PrefetchException("Amazon app signature mismatch",
                        ResponseCode.APP_NOT_FOUND.getResponseCode());
            }
        }

        // Only a match sets the present flag, and it sets the index at the same time, so this
        // lookup stays in range.
        return candidateServices.get(appValidationResponse.getAmazonPositionInList());
    }

    /**
     * Unbind.
     *
     * @param context           the context
     * @param serviceConnection the service connection
     */
    public void unbind(Context context, ServiceConnection serviceConnection) {
        // A null connection is ignored. The IllegalArgumentException that Android throws for a
        // connection that is not bound is logged and not rethrown, so unbinding twice does not
        // throw.
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
                // The failure is only logged; callers continue as if the unbind succeeded.
                Logger.logEvent(
                        Logger.INSTANCE,
                        "prefetchServiceUnbindException",
                        "Prefetch",
                        context, null, null, null, 56
                );
            }
        }
    }


    /**
     * Rebind boolean.
     *
     * @param context the context
     * @return the boolean
     * @throws Exception the exception
     */
    public boolean rebind(Context context) throws Exception {
        // No cached connection, or the cache is more than one day old

        if ((Cache.cachedConnection == null)
                || (System.currentTimeMillis() > (Cache.cachedTime + 86400000L))) {
            // 86400000 ms is 24 hours. With cachedTime T, a call at T+86400001 returns false, and
            // connect then starts over with a new lookup.
            return false;
        }

        Connection connection = Cache.cachedConnection;

        // Assemble intent for callback
        ComponentName componentName = new ComponentName(
                connection.serviceInfo.serviceInfo.applicationInfo.packageName,
                connection.serviceInfo.serviceInfo.name
        );

        // The component comes from the cached ResolveInfo, so the bind targets the service chosen
        // by findPrefetchService.
        Intent serviceIntent = createPrefetchIntent();

        serviceIntent.setComponent(componentName);

        // Each try gets a new connection object; on success ConnectionCallback stores it in the
        // cached Connection.
        PrefetchServiceConnection serviceConnection = new PrefetchServiceConnection(context);

        // A count of one means the first connect or disconnect callback releases the waiter.
        CountDownLatch latch = new CountDownLatch(1);
        serviceConnection.setCallback(new ConnectionCallback(
                context,
                connection,
                serviceConnection,
                serviceIntent,
                latch));

        // BIND_AUTO_CREATE starts the service if needed. bindService returns false when the system
        // cannot bind.
        boolean serviceBinded = context.bindService(serviceIntent, serviceConnection,
                Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND | Context.BIND_IMPORTANT);
        if (serviceBinded) {
            try {
                // Waits at most three seconds for a callback. On timeout it unbinds, empties the
                // cache and throws, and prefetchWithRetries then stops with the default response.
                if (!latch.await(3L,
                        TimeUnit.SECONDS)) {
                    unbind(context, serviceConnection);
                    Cache.cachedConnection = null;
                    Cache.cachedTime = 0L;
                    Logger.logEvent(
                            Logger.INSTANCE,
                            "prefetchConnectTimeout",
                            "Prefetch",
                            context, null, null, null, 56
                    );
                    throw new Exception("Connection timeout occurred, retry");
                }
            } catch (InterruptedException e) {
                // Interruption is handled like a timeout: unbind, clear the cache, and rethrow as
                // a new InterruptedException.
                unbind(context, serviceConnection);
                Cache.cachedConnection = null;
                Cache.cachedTime = 0L;
                Logger.logEvent(
                        Logger.INSTANCE,
                        "prefetchConnectInterrupted",
                        "Prefetch",
                        context, null, null, null, 56
                );
                throw new InterruptedException("Thread interrupted while making connection, " + "Ex=> " + e);
            }
        } else {
            // Could not bind to service, clearing the cache connection
            Logger.logEvent(
                    Logger.INSTANCE,
                    "prefetchUnableToBind",
                    "Prefetch",
                    context, null, null, null, 56
            );
            // connect detects a failed bind by this cleared cache, because the method still
            // returns true.
            Cache.cachedConnection = null;
            Cache.cachedTime = 0L;
        }
        // True means a bind was attempted, not that a service is connected; callers read the cache
        // to learn the result.
        return true;
    }

    /**
     * Release.
     *
     * @param context the context
     */
    public void release(Context context) {
        // Takes the same lock as connect, so a release cannot interleave with a bind in progress
        // on another thread.
        lock.lock();
        try {
            Connection connection = Cache.cachedConnection;
            if (connection != null && connection.serviceConnection != null) {
                unbind(context, connection.serviceConnection);
                // Only the live parts are cleared; serviceInfo and cachedTime stay, so connect can
                // bind again within the day. A second release finds serviceConnection null and
                // does nothing.
                connection.service = null;
                connection.serviceConnection = null;
            }
        } finally {
            lock.unlock();
        }
    }


    /**
     * Create prefetch intent android . content . intent.
     *
     * @return the android . content . intent
     */
    public Intent createPrefetchIntent() {
        // A new Intent is made on each call, so a caller can set a component on it without
        // affecting other callers.
        return new Intent("com.amazon.mShop.kuber.service.PREFETCH_SERVICE");
    }


}
