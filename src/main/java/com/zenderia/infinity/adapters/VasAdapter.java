/*
 * Shows a list of add-on models as rows with a name, a price, a lock-in period in months and a
 * checkbox, and shows a submit button on the last row only. The checked state of each row is kept
 * in a map keyed by adapter position, so recycled row views show the right state when they are
 * bound again. Check changes and submit clicks go to the hosting Context, which must implement
 * both listener interfaces.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.modals.AddOnsForRechargeVASModel;
import com.zenderia.infinity.R;

import java.util.ArrayList;

public class VasAdapter extends RecyclerView.Adapter<VasAdapter.ViewHolder> {

    private String include = "";
    /**
     * Maps adapter position to checked state. A position with no entry reads as unchecked, because
     * binding looks it up with a default of false.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    private Context mCtx;
    private ArrayList<AddOnsForRechargeVASModel> addOnsForRechargeVASModelArrayList;
    OnCheckClickListener checkListener;
    OnSubmitClickListener submitListener;


    public VasAdapter(ArrayList<AddOnsForRechargeVASModel> addOnsForRechargeVASModelArrayList, Context mCtx) {
        this.addOnsForRechargeVASModelArrayList = addOnsForRechargeVASModelArrayList;
        this.mCtx = mCtx;
        try {


            // Both casts run when the adapter is built, so a Context that lacks either interface
            // fails here with a ClassCastException. Without this, the failure would come later, on
            // the first click.
            checkListener = (OnCheckClickListener) mCtx;
            submitListener = (OnSubmitClickListener) mCtx;
        } catch (final ClassCastException e) {
            throw new ClassCastException(mCtx.toString() + " must implement OnImageClickListener");
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView desc1text, desc2text, desc3text, priceValue, lockInPeriodValue, pack_name;
        public CheckBox checkbox;
        public Button submit_imageButton;

        public ViewHolder(View view) {
            super(view);

            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            submit_imageButton = (Button) view.findViewById(R.id.submit_imageButton);
            pack_name = (TextView) view.findViewById(R.id.pack_name);
            priceValue = (TextView) view.findViewById(R.id.priceValue);
            lockInPeriodValue = (TextView) view.findViewById(R.id.lockInPeriodValue);


        }
    }


    @Override
    public VasAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vas_adapter_layout, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AddOnsForRechargeVASModel addOnsForRechargeVASModel = addOnsForRechargeVASModelArrayList.get(position);
        holder.pack_name.setText(addOnsForRechargeVASModel.getCommercialProductName());
        holder.priceValue.setText(addOnsForRechargeVASModel.getPrice());
        holder.lockInPeriodValue.setText(addOnsForRechargeVASModel.getLockInPeriod() + " Months");

        // The button is hidden first because a recycled view may still be visible from an earlier
        // last-row bind. With 5 items, only position 4 shows it.
        holder.submit_imageButton.setVisibility(View.GONE);
        if (position == (addOnsForRechargeVASModelArrayList.size() - 1)) {
            holder.submit_imageButton.setVisibility(View.VISIBLE);
        }
        // The price text is parsed once per bind and captured for the listener. A non-numeric
        // price throws NumberFormatException while the row is bound.
        final double price = Double.parseDouble(addOnsForRechargeVASModel.getPrice());

        // The old listener is detached before the saved state is restored. Otherwise setChecked
        // would fire the listener from the row's previous position and overwrite that position's
        // stored state.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(checkedPositions.get(position, false));
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The state is stored before the callback, so the listener sees the same value a
                // later bind will restore. Both the checked and the unchecked cases call the
                // listener with identical arguments.
                checkedPositions.put(position, isChecked);
                if (isChecked == true) {
                    checkListener.onCheckSelected(position, isChecked, price);
                }
                if (isChecked == false) {
                    checkListener.onCheckSelected(position, isChecked, price);
                }
            }
        });

        holder.submit_imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitListener.onSubmitSelected();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addOnsForRechargeVASModelArrayList.size();
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    /**
     * Reads straight from the backing list, so an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public AddOnsForRechargeVASModel getItem(int index) {
        return addOnsForRechargeVASModelArrayList.get(index);
    }


    public static interface OnCheckClickListener {

        public abstract void onCheckSelected(int position, boolean isChecked, double price);
    }

    public static interface OnSubmitClickListener {

        public abstract void onSubmitSelected();
    }

}
