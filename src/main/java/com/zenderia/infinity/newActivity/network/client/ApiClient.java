/*
 * Gathers the app's Retrofit instances, and the ApiService objects made from them, into static
 * fields. Each field holds what b_2.b returns for one provider object whose invoke() builds the
 * value. Each service provider reaches its Retrofit back through ApiClient.companion, so a service
 * field depends on the matching Retrofit field through a Companion getter. The Companion getters
 * read a field through its static accessor, call getValue() and cast the result, and the select
 * methods choose between two services by a boolean. The providers differ in headers,
 * TokenRefreshInterceptor and protocol list, so choosing a getter chooses how requests are sent.
 */
package com.zenderia.infinity.newActivity.network.client;

import api.ApiService;

import bj.i;

import kotlin.b_2;

import retrofit2.Retrofit;

public final class ApiClient {
    /**
     * Java assigns static fields in textual order, and this one is declared first, so it is set
     * before any later initializer runs. The service providers read it to reach their Retrofit. It
     * is built through the marker constructor with null.
     */
    public static final Companion companion = new Companion(null);

    public static final i<Retrofit> basicRetrofit = b_2.b(BasicRetrofitProvider.INSTANCE);

    public static final i<Retrofit> bearerRetrofit = b_2.b(BearerRetrofitProvider.INSTANCE);
    public static final i<Retrofit> bearerRetrofitAlt = b_2.b(BearerRetrofitAltProvider.INSTANCE);


    public static final i<Retrofit> bearerInterceptorRetrofit = b_2.b(BearerInterceptorRetrofitProvider.INSTANCE);
    /**
     * Built by BasicServiceProvider from basicRetrofit, the client that adds only the app type and
     * version headers.
     */
    public static final i<ApiService> basicService = b_2.b(BasicServiceProvider.INSTANCE);

    /**
     * The names cross here: bearerService is made from bearerRetrofitAlt, while bearerPlainService
     * on the next line is made from bearerRetrofit. Neither of those clients has
     * TokenRefreshInterceptor.
     */
    public static final i<ApiService> bearerService = b_2.b(BearerServiceProvider.INSTANCE);
    public static final i<ApiService> bearerPlainService = b_2.b(BearerPlainServiceProvider.INSTANCE);
    /**
     * Made from bearerInterceptorRetrofit, while bearerInterceptorService below is made from
     * bearerInterceptorRetrofitAlt. Both clients run TokenRefreshInterceptor after the bearer
     * headers.
     */
    public static final i<ApiService> bearerInterceptorServiceAlt = b_2.b(BearerInterceptorServiceAltProvider.INSTANCE);

    public static final i<Retrofit> bearerInterceptorRetrofitAlt = b_2.b(BearerInterceptorRetrofitAltProvider.INSTANCE);
    public static final i<Retrofit> protocolRetrofit = b_2.b(ProtocolRetrofitProvider.INSTANCE);
    public static final i<Retrofit> commonInterceptorRetrofit = b_2.b(CommonInterceptorRetrofitProvider.INSTANCE);

    public static final i<ApiService> bearerInterceptorService = b_2.b(BearerInterceptorServiceProvider.INSTANCE);

    /**
     * protocolService is made from protocolRetrofit, whose client adds no headers and allows only
     * HTTP/1.1. commonInterceptorService comes from commonInterceptorRetrofit.
     */
    public static final i<ApiService> protocolService = b_2.b(ProtocolServiceProvider.INSTANCE);
    public static final i<ApiService> commonInterceptorService = b_2.b(CommonInterceptorServiceProvider.INSTANCE);

    /**
     * commonService comes from commonRetrofit and commonAltService from commonRetrofitAlt. Both
     * clients send the stored bearer token unchanged and allow only HTTP/1.1.
     */
    public static final i<ApiService> commonService = b_2.b(CommonServiceProvider.INSTANCE);
    public static final i<Retrofit> commonRetrofit = b_2.b(CommonRetrofitProvider.INSTANCE);

    public static final i<ApiService> commonAltService = b_2.b(CommonAltServiceProvider.INSTANCE);
    public static final i<Retrofit> commonRetrofitAlt = b_2.b(CommonRetrofitAltProvider.INSTANCE);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored and the call goes to the no-argument constructor; the
         * companion field passes null.
         */
        public Companion(mj.i marker) {
            this();
        }

        public final Retrofit getBasicRetrofit() {
            return (Retrofit)ApiClient.getBasicRetrofit().getValue();
        }

        public final Retrofit getProtocolRetrofit() {
            return (Retrofit)ApiClient.getProtocolRetrofit().getValue();
        }

        public final Retrofit getBearerInterceptorRetrofit() {
            return (Retrofit)ApiClient.getBearerInterceptorRetrofit().getValue();
        }

        public final Retrofit getBearerInterceptorRetrofitAlt() {
            return (Retrofit)ApiClient.getBearerInterceptorRetrofitAlt().getValue();
        }

        public final Retrofit getCommonInterceptorRetrofit() {
            return (Retrofit)ApiClient.getCommonInterceptorRetrofit().getValue();
        }

        /**
         * Goes through getCommonService2 to the commonService field, so it returns the service
         * made on commonRetrofit.
         */
        public final ApiService getCommonService() {
            return this.getCommonService2();
        }

        public final ApiService getCommonAltService() {
            return this.getCommonAltService2();
        }

        /**
         * true gives bearerInterceptorService, whose requests carry the Bearer-prefixed token and
         * SMSID headers and pass TokenRefreshInterceptor. false gives protocolService, whose
         * client adds no headers of its own and speaks only HTTP/1.1.
         */
        public final ApiService selectInterceptorService(boolean usePer) {
            ApiService service;
            if (usePer) {
                service = this.getBearerInterceptorService();
            } else {
                service = this.getProtocolService();
            }

            return service;
        }

        /**
         * The names cross: this returns getCommonInterceptorServiceAlt, which reads the
         * commonInterceptorService field, so both getters give the service made on
         * commonInterceptorRetrofit.
         */
        public final ApiService getCommonInterceptorService() {
            return this.getCommonInterceptorServiceAlt();
        }

        // The flag is not used; the alternate bearer interceptor service is always returned.
        public final ApiService selectBearerInterceptorService(boolean useAlt) {
            return this.getBearerInterceptorServiceAlt();
        }

        public final ApiService getBasicService() {
            return (ApiService)ApiClient.getBasicService().getValue();
        }

        public final ApiService getBearerInterceptorService() {
            return (ApiService)ApiClient.getBearerInterceptorService().getValue();
        }

        public final ApiService getCommonInterceptorServiceAlt() {
            return (ApiService)ApiClient.getCommonInterceptorService().getValue();
        }

        public final ApiService getBearerInterceptorServiceAlt() {
            return (ApiService)ApiClient.getBearerInterceptorServiceAlt().getValue();
        }

        public final ApiService getProtocolService() {
            return (ApiService)ApiClient.getProtocolService().getValue();
        }

        /**
         * true gives bearerPlainService, which sends the Bearer token and SMSID headers but has no
         * TokenRefreshInterceptor. false gives basicService, which sends only APP_TYPE_ID and
         * APP_VERSION.
         */
        public final ApiService selectPlainService(boolean usePer) {
            ApiService service;
            if (usePer) {
                service = this.getBearerPlainService();
            } else {
                service = this.getBasicService();
            }

            return service;
        }

        public final ApiService getBearerPlainService() {
            return (ApiService)ApiClient.getBearerPlainService().getValue();
        }

        public final Retrofit getBearerRetrofit() {
            return (Retrofit)ApiClient.getBearerRetrofit().getValue();
        }

        public final Retrofit getCommonRetrofit() {
            return (Retrofit)ApiClient.getCommonRetrofit().getValue();
        }

        public final ApiService getCommonService2() {
            return (ApiService)ApiClient.getCommonService().getValue();
        }

        public final Retrofit getCommonRetrofitAlt() {
            return (Retrofit)ApiClient.getCommonRetrofitAlt().getValue();
        }

        public final ApiService getCommonAltService2() {
            return (ApiService)ApiClient.getCommonAltService().getValue();
        }
        /**
         * Used by BearerServiceProvider, so it backs bearerService rather than bearerPlainService.
         */
        public final Retrofit getBearerRetrofitAlt() {
            return (Retrofit)ApiClient.getBearerRetrofitAlt().getValue();
        }

    }

    /**
     * The static accessors return the raw i type; the Companion getters add the cast to Retrofit
     * or ApiService after getValue().
     */
    public static final i getBasicService() {
        return basicService;
    }

    public static final i getBearerInterceptorService() {
        return bearerInterceptorService;
    }

    public static final i getCommonInterceptorService() {
        return commonInterceptorService;
    }

    public static final i getBearerInterceptorServiceAlt() {
        return bearerInterceptorServiceAlt;
    }

    public static final i getProtocolService() {
        return protocolService;
    }

    public static final i getBearerPlainService() {
        return bearerPlainService;
    }

    public static final i getCommonRetrofit() {
        return commonRetrofit;
    }

    public static final i getCommonService() {
        return commonService;
    }

    public static final i getCommonRetrofitAlt() {
        return commonRetrofitAlt;
    }

    public static final i getCommonAltService() {
        return commonAltService;
    }

    public static final i getBearerRetrofitAlt() {
        return bearerRetrofitAlt;
    }

    public static final i getBearerInterceptorRetrofitAlt() {
        return bearerInterceptorRetrofitAlt;
    }

    public static final i getCommonInterceptorRetrofit() {
        return commonInterceptorRetrofit;
    }

    public static final i getBearerRetrofit() {
        return bearerRetrofit;
    }

    public static final i getBearerInterceptorRetrofit() {
        return bearerInterceptorRetrofit;
    }

    public static final i getBasicRetrofit() {
        return basicRetrofit;
    }

    public static final i getProtocolRetrofit() {
        return protocolRetrofit;
    }
}
