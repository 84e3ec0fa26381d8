/*
 * Adapter that shows a list of PayU offer details in rows of payu_offer_list_item, one row per
 * list element, with the offer title and description. The list is held by reference, so changes to
 * it show only after the adapter is notified.
 */
package app.payment.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.payu.base.models.PayUOfferDetails;
import com.zenderia.infinity.R;

import java.util.ArrayList;

/**
 * The offers list NetBankingFragment shows in offers mode: one row per offer, its title and
 * description.
 */
public final class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.OfferViewHolder> {

    /** The screen that shows the offers; the rows call nothing back on it. */
    public interface BankListAdapterListener {
    }

    public final Activity activity;
    public final BankListAdapterListener listener;
    public final ArrayList<PayUOfferDetails> offers;

    public BankListAdapter(Activity activity, BankListAdapterListener listener, ArrayList<PayUOfferDetails> offers) {
        this.activity = activity;
        this.listener = listener;
        this.offers = offers;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payu_offer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, which is the list's current size.
        PayUOfferDetails offer = offers.get(position);
        holder.titleText.setText(offer.getOfferTitle());
        holder.descriptionText.setText(offer.getOfferDescription());
    }

    @Override
    public int getItemCount() {
        // The size is read from the list on each call, so the list passed in must not be null.
        return offers.size();
    }

    public static final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView descriptionText;

        public OfferViewHolder(View view) {
            super(view);
            // Both text views are found once per holder, so binding a recycled row only sets its
            // two texts.
            titleText = view.findViewById(R.id.tvOfferTitle);
            descriptionText = view.findViewById(R.id.tvOfferDescription);
        }
    }
}
