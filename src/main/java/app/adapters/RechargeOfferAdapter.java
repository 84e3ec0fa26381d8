/*
 * Lists recharge offers as selectable cards and reports selection, channel-list and info taps to a
 * RechargeOfferListener. selectedPosition is shared by every holder, and bind highlights the card
 * whose bound position equals it. It is changed by a tap on an offer description, by
 * selectOfferById and by clearSelection, each followed by notifyDataSetChanged so all cards
 * redraw. hasSelection lets a selection made by ID survive one call to clearSelection.
 * onBindViewHolder stores each row's position in its tag, and the click handler reads it back.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.modals.RechargeOfferModel;

import java.util.ArrayList;

public class RechargeOfferAdapter extends RecyclerView.Adapter<RechargeOfferAdapter.OfferViewHolder> {

    public final Context context;
    public final RechargeOfferListener listener;
    /**
     * Resolved once from card_text_selected in the constructor, so bind does not look up the
     * colour for each card.
     */
    public final int selectedColor;

    /**
     * Compared with each bound position; NO_POSITION (-1) matches no row, so no card is
     * highlighted.
     */
    public int selectedPosition = RecyclerView.NO_POSITION; // No selection initially
    /**
     * Set only by selectOfferById and cleared by the next clearSelection.
     */
    public boolean hasSelection = false;
    public ArrayList<RechargeOfferModel> offers;

    public RechargeOfferAdapter(Context context, ArrayList<RechargeOfferModel> items, RechargeOfferListener listener) {
        this.offers = items;
        this.context = context;
        this.listener = listener;
        this.selectedColor = ContextCompat.getColor(context, R.color.card_text_selected);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_offer_item, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        RechargeOfferModel item = offers.get(position);
        holder.bind(item, position);
        // This tag is read back as the selected position when the description is tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }


    /**
     * Keeps a selection made by {@link #selectOfferById(long)} once; otherwise resets the selected position.
     * Refreshes all items in both cases.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        // Example: after selectOfferById picks index 3, the first clearSelection keeps index 3
        // highlighted and drops the flag, and a second call resets to NO_POSITION.
        if (hasSelection) {  // Only drop the flag set by selectOfferById
            hasSelection = false;
            notifyDataSetChanged();  // Refresh all items
        }else {
            // No pending selection flag: reset the selected position
            selectedPosition = RecyclerView.NO_POSITION;
            notifyDataSetChanged();  // Make sure UI refreshes
        }
    }

    /**
     * Linear search by offer ID that selects and reports the first match, so IDs [10, 42, 42] with
     * offerId 42 select index 1; without a match nothing changes and the listener is not called.
     */
    public void selectOfferById(long offerId) {
        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).getRechargeOfferID() == offerId) {
                selectedPosition = i;
                hasSelection = true;
                listener.onOfferSelected(offers.get(i));  // Notify listener about selected offer
                notifyDataSetChanged();  // Update UI
                break;  // No need to continue looping once found
            }
        }
    }

    public interface RechargeOfferListener {
        void onOfferSelected(RechargeOfferModel model);
        void onChannelListClicked(RechargeOfferModel model);
        void onInfoClicked(RechargeOfferModel model);
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView descText;
        public final TextView tncText;
        public final ImageView infoIcon;
        public final ImageView channelIcon;
        public final View container;
        public RechargeOfferModel offer;

        public OfferViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            descText = itemView.findViewById(R.id.textView_offer_desc);
            tncText = itemView.findViewById(R.id.textView_tnc);
            infoIcon = itemView.findViewById(R.id.info_iv);
            channelIcon = itemView.findViewById(R.id.channel_list_iv);

            // Set underline flag
            tncText.setPaintFlags(descText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Underline flags are taken from descText's current flags plus the underline bit and
            // given to tncText.
            descText.setOnClickListener(this);
            tncText.setOnClickListener(this);
            infoIcon.setOnClickListener(this);
            channelIcon.setOnClickListener(this);
        }

        public void bind(RechargeOfferModel model, int position) {
            offer = model;
            descText.setText(model.getOfferDescription());

            // Highlight the selected offer
            if (position == selectedPosition) {
                container.setBackgroundResource(R.color.card_selected);
                descText.setTextColor(selectedColor);
                tncText.setTextColor(selectedColor);
            } else {
                container.setBackgroundResource(R.drawable.outlines_round_corners_gray);
                // Unselected colours are written on every bind, because a recycled card may still
                // carry the highlight.
                descText.setTextColor(Color.parseColor("#5A5959"));
                tncText.setTextColor(Color.GRAY);
            }

            // Show terms and conditions only when caveats exist
            if (model.getCaveats() != null && !model.getCaveats().isEmpty() && !"null".equalsIgnoreCase(model.getCaveats())) {
                tncText.setVisibility(View.VISIBLE);
            } else {
                tncText.setVisibility(View.GONE);
            }

            // The info icon shows only when the offer ID is exactly -1.
            if(model.getRechargeOfferID()==-1){
                infoIcon.setVisibility(View.VISIBLE);
            }else {
                infoIcon.setVisibility(View.GONE);
            }

            // The channel list icon needs both the package and scheme IDs above zero; zero or
            // negative hides it.
            if(model.getPackageID()>0 &&  model.getSchemeID()>0){
                channelIcon.setVisibility(View.VISIBLE);
            }else {
                channelIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are ignored and the selection does not move.
            if (listener != null) {
                if (view == descText) {
                    listener.onOfferSelected(offer);
                    // The listener hears about the offer before selectedPosition changes and the
                    // cards redraw.
                    selectedPosition = (int) itemView.getTag();
                    notifyDataSetChanged();
                } else if (view == channelIcon) {
                    listener.onChannelListClicked(offer);
                } else {
                    // Reached by taps on both the terms text and the info icon, since only
                    // descText and channelIcon have branches of their own.
                    listener.onInfoClicked(offer);
                }
            }
        }
    }
}
