/*
 * Sends a transaction acknowledgement through the injected API service, passing the request's uid
 * unchanged and the request's string form encrypted by SecureJsonMapper as the body.
 */
package com.zenderia.infinity.dortarix.repo;

import com.zenderia.infinity.dortarix.api.TransactionAcknowledgementDetailsRequest;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.utils.SecureJsonMapper;

import kotlin.coroutines.Continuation;

public final class TransactionAcknowledgementRepository {
    private final InfinityApiService api;

    public TransactionAcknowledgementRepository(InfinityApiService api) {
        this.api = api;
    }

    /**
     * The continuation goes straight to the API call, which delivers the Retrofit response with a
     * String body to it.
     */
    public final Object acknowledgeTransaction(TransactionAcknowledgementDetailsRequest request, Continuation<? super retrofit2.Response<String>> continuation) {
        return api.getTransactionAcknowledgementDetails(request.getUid(), SecureJsonMapper.INSTANCE.encryptRequest(request.toString()), continuation);
    }
}
