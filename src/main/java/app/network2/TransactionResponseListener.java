/*
 * Sits between ApiRequests and the caller of a transaction request. A response whose resultType is
 * 0 passes its Result to the wrapped listener. Any other resultType becomes an error whose text
 * comes from resultDesc: when resultDesc holds pipes, the second pipe-separated part is preferred.
 * Transport errors pass straight through. A null response, or a null resultType, triggers no
 * callback at all.
 */
package app.network2;

import com.android.volley.VolleyError;
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TransactionResponseListener implements RestListener<GenerateTransactionRequestResponse> {
    /**
     * The caller's listener, which receives the unwrapped Result or a VolleyError.
     */
    public final RestListener<GenerateTransactionRequestResponse.Result> resultListener;

    public TransactionResponseListener(RestListener<GenerateTransactionRequestResponse.Result> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onRestResponse(GenerateTransactionRequestResponse response) {
        if (response != null) {
            RestListener<GenerateTransactionRequestResponse.Result> listener = this.resultListener;
            Number resultType = response.getResultType();
            if (resultType != null) {
                // 0 is the only value treated as success. Every other number takes the error path.
                if (resultType.intValue() == 0) {
                    listener.onRestResponse(response.getResult());
                    return;
                }
                String resultDesc = response.getResultDesc();
                // Example: "E1|Card declined|" splits into ["E1", "Card declined", ""]. Dropping
                // the trailing empty part leaves two parts, and the message becomes "Card
                // declined".
                boolean hasPipe = resultDesc != null && StringsKt.contains(resultDesc, "|", false);
                String errorMessage;
                if (hasPipe) {
                    String resultDesc2 = response.getResultDesc();
                    List<String> split = new Regex("\\|").split(resultDesc2, 0);
                    // Drop trailing empty parts of the split result
                    Collection<String> nonEmptyList = null;
                    if (!split.isEmpty()) {
                        ListIterator<String> li = split.listIterator(split.size());
                        while (li.hasPrevious()) {
                            if (li.previous().length() != 0) {
                                // After previous(), nextIndex() is the index of the last non-empty
                                // part, so take(index + 1) keeps everything up to and including
                                // it.
                                nonEmptyList = CollectionsKt.take(split, li.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    if (nonEmptyList == null) {
                        nonEmptyList = CollectionsKt.emptyList();
                    }

                    String[] strArray = nonEmptyList.toArray(new String[0]);
                    // Prefers the second part and falls back to the first. If every part was empty
                    // (resultDesc "|"), it falls back to the whole resultDesc.
                    errorMessage = strArray.length > 1 ? strArray[1] : (strArray.length > 0 ? strArray[0] : resultDesc2);
                } else {
                    errorMessage = response.getResultDesc();
                }
                // Without a pipe the raw resultDesc becomes the message, which can be null.
                listener.onErrorResponse(new VolleyError(errorMessage));
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.resultListener.onErrorResponse(error);
    }
}
