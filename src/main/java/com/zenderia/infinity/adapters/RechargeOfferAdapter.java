/*
 * Shows recharge offers in a RecyclerView with at most one offer highlighted. Tapping a
 * description calls the listener, records that row's position as SeletedIndex and redraws all
 * rows. The selected row is then drawn at full opacity and the others at 0.4. The position comes
 * from a tag set on each bind. resetSelected clears the highlight.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.modals.RechargeOfferModel;
import com.zenderia.infinity.R;

import java.util.ArrayList;

public class RechargeOfferAdapter extends RecyclerView.Adapter<RechargeOfferAdapter.ViewHolder> {
    private ArrayList<RechargeOfferModel> mValues;
    private Context mContext;
    private ItemListener mListener;
    /**
     * -1 means no offer is selected, so every description is dimmed.
     */
    private int SeletedIndex = -1;

    public RechargeOfferAdapter(Context context, ArrayList<RechargeOfferModel> arrayList, ItemListener offerListener) {
        mValues = arrayList;
        mContext = context;
        mListener = offerListener;
    }

    public void resetSelected() {
        SeletedIndex = -1;
        notifyDataSetChanged();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recharge_offer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final RechargeOfferModel item = mValues.get(position);
        holder.setData(item, position);
        // onClick reads this tag to find the tapped row's position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public interface ItemListener {
        void onItemClick(RechargeOfferModel item);
        void onTncClicked(RechargeOfferModel item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewOfferDesc;
        private TextView textViewTnc;
        private RechargeOfferModel item;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewOfferDesc = (TextView) itemView.findViewById(R.id.textView_offer_desc);
            textViewTnc = (TextView) itemView.findViewById(R.id.textView_tnc);
            // Applies the description's paint flags plus underline to the terms view.
            textViewTnc.setPaintFlags(textViewOfferDesc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            textViewOfferDesc.setOnClickListener(this);
            textViewTnc.setOnClickListener(this);
        }

        public void setData(RechargeOfferModel model, int position) {
            this.item = model;
            textViewOfferDesc.setText(item.getOfferDescription());

            if (position==SeletedIndex) {
                textViewOfferDesc.setAlpha(1f);

            } else {
                textViewOfferDesc.setAlpha(0.4f);
            }
            // The terms link is hidden when caveats is null, empty or the text "null" in any case.
            if (model.getCaveats() != null && !model.getCaveats().isEmpty() && !"null".equalsIgnoreCase(model.getCaveats())) {
                textViewTnc.setVisibility(View.VISIBLE);
            } else {
                textViewTnc.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {

                // Only the two text views have this listener, so any other view here is the terms
                // link.
                if (v == textViewOfferDesc) {
                    mListener.onItemClick(item);
                    // The listener is called before the selection changes; notifyDataSetChanged
                    // then rebinds every row so the old highlight is dimmed.
                    SeletedIndex=(int)itemView.getTag();
                    notifyDataSetChanged();
                } else {
                    mListener.onTncClicked(item);
                }
            }
        }
    }
}
