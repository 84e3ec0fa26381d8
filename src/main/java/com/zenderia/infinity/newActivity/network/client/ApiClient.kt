/*
 * Builds and hands out Retrofit implementations of InfinityApiService. Each one sits on its own
 * lazily created OkHttpClient, and the clients differ in which headers they add, how Authorization
 * is formed, whether TokenRefreshInterceptor runs and whether HTTP/1.1 is forced. Public functions
 * map a flag or a fixed route to a private endpoint lazy. That lazy creates the service from a
 * matching Retrofit lazy, read through the *Of getter properties. Every client shares the same
 * base URL, Gson converter, one-minute timeouts and a single-request Dispatcher, and nothing is
 * built until its first use.
 */
package com.zenderia.infinity.newActivity.network.client

import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.utils.AppPrefs
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    companion object {
        /**
         * Routes to fullAuthRetrofit, which sends AppPrefs.getBearerToken() as Authorization plus
         * SMSID, runs token refresh and forces HTTP/1.1.
         */
        fun fullAuthEndpoints(): InfinityApiService {
            return fullAuthEndpointsOf
        }
        /**
         * Uses the same client setup as fullAuthEndpoints, but a separate Retrofit, OkHttpClient
         * and Dispatcher, so calls here never wait in the other client's one-request queue.
         */
        fun authInterceptorEndpoints(): InfinityApiService {
            return authInterceptorEndpointsOf
        }

        /**
         * true gives authRetrofitA, which sends "Bearer " + getTokenV2() and runs token refresh.
         * false gives protocolRetrofit, which adds no app or auth headers and forces HTTP/1.1. The
         * when covers both Boolean values, so it needs no else branch.
         */
        fun selectAuthOrProtocolEndpoints(performAppConfig: Boolean): InfinityApiService = when (performAppConfig) {
            true -> authEndpointsBOf
            false -> protocolEndpointsOf
        }

        /**
         * Returns the service over bearerRetrofitA, which sends the TokenV2 bearer header but has
         * no TokenRefreshInterceptor.
         */
        fun getBearerRetrofitA(): InfinityApiService = bearerEndpointsA.value

        @JvmOverloads
        fun getApiService(performAppConfig: Boolean = true): InfinityApiService = selectAuthOrProtocolEndpoints(performAppConfig)

        /**
         * Reached only through bearerRetrofitCOf, from selectBearerOrHeaderEndpoints(true). lazy
         * uses Kotlin's default synchronized mode, so concurrent first calls still build one
         * instance.
         */
        private val bearerRetrofitC = lazy {
            // At level NONE nothing is logged. This interceptor is added before the header
            // interceptor, so a higher level would show each request without the headers added
            // below.
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            // maxRequests = 1 lets this client run one enqueued (asynchronous) call at a time, and
            // further enqueued calls wait their turn. Synchronous execute() calls are not limited
            // by the Dispatcher.
            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            // Header values are read from AppPrefs on every request, not when the client is built,
            // so a changed stored token applies to the next call without a rebuild. addHeader
            // appends, so a same-named header already on the request stays alongside.
            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", "Bearer ${AppPrefs.getTokenV2()}")
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()

                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .run {
                    // Add logging interceptor first
                    addInterceptor(loggingInterceptor)
                    // Add middleware interceptor last
                    addInterceptor(middlewareInterceptor)
                    // run returns its last expression, and dispatcher(...) returns the builder, so
                    // .build() below is called on that builder. A block ending in a call that
                    // returns something else would break the chain.
                    dispatcher(dispatcher)
                }.build()

            // Retrofit requires a base URL ending in "/", and relative endpoint paths resolve
            // against it.
            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Configured like bearerRetrofitC but kept as its own instance, with its own dispatcher
         * queue. It is reached through getBearerRetrofitA().
         */
        private val bearerRetrofitA = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", "Bearer ${AppPrefs.getTokenV2()}")
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()

                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .run {
                    // Application interceptors run in the order they are added: logging sees the
                    // request first, then the header interceptor adds headers before the call goes
                    // on.
                    addInterceptor(loggingInterceptor)
                    addInterceptor(middlewareInterceptor)
                    dispatcher(dispatcher)
                }.build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * bearerRetrofitB sends TokenV2 bearer headers and also runs TokenRefreshInterceptor. It
         * is reached through authEndpointsB().
         */
        private val bearerRetrofitB = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", "Bearer ${AppPrefs.getTokenV2()}")
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()

                chain.proceed(request)
            }

            // TokenRefreshInterceptor is added after the header interceptor, so it receives a
            // request that already carries Authorization and SMSID. Each client creates its own
            // TokenRefreshInterceptor instance.
            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(middlewareInterceptor)
                .addInterceptor(TokenRefreshInterceptor())
                .dispatcher(dispatcher)
                .build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Configured like bearerRetrofitB. It serves selectAuthOrProtocolEndpoints(true), and so
         * also getApiService() with its default argument.
         */
        private val authRetrofitA = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply { maxRequests = 1 }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", "Bearer ${AppPrefs.getTokenV2()}")
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()
                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(middlewareInterceptor)
                .addInterceptor(TokenRefreshInterceptor())
                .dispatcher(dispatcher)
                .build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        // The flag is not consulted; the bearer endpoints are always returned.
        fun authEndpointsB(ignored: Boolean): InfinityApiService {
            // The returned service goes over bearerRetrofitB, via bearerEndpointsD.
            return bearerEndpointsDOf
        }

        /**
         * Returns the service over authRetrofitB, whose Authorization value is getBearerToken() as
         * returned.
         */
        fun getBearerEndpointsBForced(): InfinityApiService {
            return bearerEndpointsBOf
        }

        /**
         * Differs from authRetrofitA only in the Authorization value: AppPrefs.getBearerToken() is
         * sent unchanged, and no "Bearer " prefix is added here.
         */
        private val authRetrofitB = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", AppPrefs.getBearerToken())
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()
                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .run {
                    addInterceptor(loggingInterceptor)
                    addInterceptor(middlewareInterceptor)
                    addInterceptor(TokenRefreshInterceptor())
                    dispatcher(dispatcher)
                }.build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Each endpoint lazy creates the InfinityApiService proxy on first access, and reading its
         * Retrofit getter builds that Retrofit at the same moment if it does not exist yet. This
         * lazy is backed by headerOnlyRetrofit.
         */
        private val authEndpointsA = lazy {
            headerOnlyRetrofitOf.create(InfinityApiService::class.java)
        }

        /**
         * Backed by authRetrofitA. bearerEndpointsB below uses authRetrofitB, so follow the
         * getter, not the letter, when tracing a route.
         */
        private val authEndpointsB = lazy {
            authRetrofitAOf.create(InfinityApiService::class.java)
        }

        /**
         * Backed by authRetrofitB and returned by getBearerEndpointsBForced().
         */
        private val bearerEndpointsB = lazy {
            authRetrofitBOf.create(InfinityApiService::class.java)
        }

        /**
         * Backed by bearerRetrofitA and returned by getBearerRetrofitA().
         */
        private val bearerEndpointsA = lazy {
            bearerRetrofitAOf.create(InfinityApiService::class.java)
        }

        /**
         * Backed by bearerRetrofitB and returned by authEndpointsB() whatever flag is passed.
         */
        private val bearerEndpointsD = lazy {
            bearerRetrofitBOf.create(InfinityApiService::class.java)
        }

        /**
         * true uses bearerRetrofitC, with TokenV2 bearer headers and no refresh. false uses
         * headerOnlyRetrofit, which sends only APP_TYPE_ID and APP_VERSION.
         */
        fun selectBearerOrHeaderEndpoints(performFinishJourney: Boolean): InfinityApiService {
            return when (performFinishJourney) {
                true -> bearerEndpointsCOf
                false -> authEndpointsAOf // header based api's
            }

        }
        /**
         * Backed by bearerRetrofitC, the only consumer of that Retrofit.
         */
        private val bearerEndpointsC = lazy {
            bearerRetrofitCOf.create(InfinityApiService::class.java)
        }

        private val protocolEndpoints = lazy {
            protocolRetrofitOf.create(InfinityApiService::class.java)
        }

        /**
         * Adds no header interceptor, so requests carry only what each service method declares. It
         * forces HTTP/1.1 and still runs TokenRefreshInterceptor.
         */
        private val protocolRetrofit = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            // Limiting protocols to HTTP_1_1 stops the client from negotiating HTTP/2. OkHttp
            // accepts this list because it contains HTTP/1.1.
            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .protocols(listOf(Protocol.HTTP_1_1))
                .run {
                    // Add logging interceptor first
                    addInterceptor(loggingInterceptor)
                    // Add token refresh interceptor
                    addInterceptor(TokenRefreshInterceptor())
                    dispatcher(dispatcher)
                }.build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Sends app identification headers only: no Authorization, no SMSID and no token refresh.
         * Only selectBearerOrHeaderEndpoints(false) reaches it.
         */
        private val headerOnlyRetrofit = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .build()

                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(middlewareInterceptor)
                .dispatcher(dispatcher)
                .build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Sends getBearerToken() as Authorization plus SMSID, forces HTTP/1.1 and runs token
         * refresh.
         */
        private val fullAuthRetrofit = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", AppPrefs.getBearerToken())
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()
                chain.proceed(request)
            }

            // protocols() can sit anywhere in the builder chain. Interceptor order depends only on
            // the order of the addInterceptor calls, so here it is logging, then headers, then
            // token refresh.
            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(middlewareInterceptor)
                .protocols(java.util.Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(TokenRefreshInterceptor())
                .dispatcher(dispatcher)
                .build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Same configuration as fullAuthRetrofit, but kept as its own instance with its own
         * dispatcher.
         */
        private val authInterceptorRetrofit = lazy {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
                level = HttpLoggingInterceptor.Level.NONE
            }

            val dispatcher = Dispatcher().apply {
                maxRequests = 1
            }

            val middlewareInterceptor = Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("APP_TYPE_ID", "19")
                    .addHeader("APP_VERSION", "4.6.68")
                    .addHeader("Authorization", AppPrefs.getBearerToken())
                    .addHeader("SMSID", AppPrefs.getSmsId())
                    .build()
                chain.proceed(request)
            }

            val client = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(middlewareInterceptor)
                .protocols(java.util.Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(TokenRefreshInterceptor())
                .dispatcher(dispatcher)
                .build()

            Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }

        /**
         * Served by fullAuthEndpoints(). The function and this property share a name: call syntax
         * picks the function, and the bare name picks the property.
         */
        private val fullAuthEndpoints = lazy {
            fullAuthRetrofitOf.create(InfinityApiService::class.java)
        }

        /**
         * Served by authInterceptorEndpoints(), and the name is shared with that function in the
         * same way.
         */
        private val authInterceptorEndpoints = lazy {
            authInterceptorRetrofitOf.create(InfinityApiService::class.java)
        }

        // Accessors for the lazily built instances
        private val protocolRetrofitOf: Retrofit
            get() = protocolRetrofit.value

        /**
         * Like every *Of getter, this one has no backing field and just unwraps a Lazy. Reading it
         * builds the instance on first use and returns the cached one afterwards, so declaration
         * order in the companion does not matter.
         */
        private val headerOnlyRetrofitOf: Retrofit
            get() = headerOnlyRetrofit.value

        private val authRetrofitAOf: Retrofit
            get() = authRetrofitA.value

        private val authRetrofitBOf: Retrofit
            get() = authRetrofitB.value

        private val bearerRetrofitCOf: Retrofit
            get() = bearerRetrofitC.value

        private val bearerRetrofitBOf: Retrofit
            get() = bearerRetrofitB.value

        private val bearerRetrofitAOf: Retrofit
            get() = bearerRetrofitA.value

        private val fullAuthRetrofitOf: Retrofit
            get() = fullAuthRetrofit.value

        private val authInterceptorRetrofitOf: Retrofit
            get() = authInterceptorRetrofit.value

        /**
         * Reached only from selectBearerOrHeaderEndpoints(false).
         */
        private val authEndpointsAOf: InfinityApiService
            get() = authEndpointsA.value

        /**
         * Reached from selectAuthOrProtocolEndpoints(true) and from getApiService() by default.
         */
        private val authEndpointsBOf: InfinityApiService
            get() = authEndpointsB.value

        private val bearerEndpointsBOf: InfinityApiService
            get() = bearerEndpointsB.value

        private val bearerEndpointsDOf: InfinityApiService
            get() = bearerEndpointsD.value

        /**
         * Reached from selectAuthOrProtocolEndpoints(false).
         */
        private val protocolEndpointsOf: InfinityApiService
            get() = protocolEndpoints.value

        private val bearerEndpointsCOf: InfinityApiService
            get() = bearerEndpointsC.value

        private val fullAuthEndpointsOf: InfinityApiService
            get() = fullAuthEndpoints.value

        private val authInterceptorEndpointsOf: InfinityApiService
            get() = authInterceptorEndpoints.value
    }
}
