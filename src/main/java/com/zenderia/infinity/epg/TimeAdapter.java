/*
 * Shows a row of time tiles, each entry a comma-separated pair drawn on two lines, and highlights
 * one selected tile. The selection lives in a static field shared by every instance and read
 * through getSelectedPosition. A tap stores the tile's position there and rebinds all tiles so the
 * highlight moves.
 */
package com.zenderia.infinity.epg;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter  extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {
    private List items;
    /**
     * Static, so every TimeAdapter and any other reader share one selection; it starts at 0, which
     * highlights the first tile.
     */
    public static int selectedPosition = 0;

    public TimeAdapter() {}

    @NonNull
    @Override
    public TimeAdapter.TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new TimeViewHolder(layoutInflater.inflate(R.layout.tile_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeAdapter.TimeViewHolder holder, final int position) {

        // Each entry is "first line,second line"
        String timeData = (String) items.get(position);
        // Each entry must contain a comma: "10:00,AM" becomes "10:00\nAM", while an entry without
        // a comma makes arr[1] throw ArrayIndexOutOfBoundsException.
        String[] arr = timeData.split(",");
        TimeViewHolder.getTimeText(holder).setText(arr[0] + "\n" + arr[1]);
        ViewGroup.LayoutParams lp = TimeViewHolder.getContainer(holder).getLayoutParams();
        TimeViewHolder.getContainer(holder).setLayoutParams(lp);

        // The selected tile is white with red text and the others light grey with black text;
        // setting colours in both branches stops a recycled tile from keeping an old highlight.
        if (selectedPosition == position) {
            TimeViewHolder.getContainer(holder).setBackgroundColor(Color.parseColor("#ffffff"));
            TimeViewHolder.getTimeText(holder).setTextColor(Color.parseColor("#ff0000"));
        } else {
            TimeViewHolder.getContainer(holder).setBackgroundColor(Color.parseColor("#ebebeb"));
            TimeViewHolder.getTimeText(holder).setTextColor(Color.parseColor("#000000"));
        }

        // The tag carries the bound position, so the listener reads the position at click time.
        TimeViewHolder.getContainer(holder).setTag(position);
        TimeViewHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                // A full rebind is needed because both the old and the new selected tiles change
                // colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Copies the entries into a new ArrayList, so later changes to the caller's list are not seen.
     */
    public TimeAdapter(List list) {
        items = new ArrayList<>();
        this.items.addAll(list);
    }



    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView timeText;

        public TimeViewHolder(View holder) {
            super(holder);
            this.container = (RelativeLayout) holder.findViewById(R.id.ll_time_container);
            this.timeText = (TextView) holder.findViewById(R.id.tv_tile_time);
        }


        static RelativeLayout getContainer(TimeAdapter.TimeViewHolder holder) {
            return holder.container;
        }

        static TextView getTimeText(TimeAdapter.TimeViewHolder holder) {
            return holder.timeText;
        }
    }
}
