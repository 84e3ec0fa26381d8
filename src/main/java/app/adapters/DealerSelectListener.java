package app.adapters;

import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;

/**
 * Callback for a dealer picked from the list
 */
public interface DealerSelectListener {

    /**
     * Called with the Datum at the tapped position.
     */
    void onDealerSelected(RechargeDealerLocatorByPinCodeApiResponse.Datum dealer);

}
