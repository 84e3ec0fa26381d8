/*
 * Feeds a RecyclerView from a list of ChannelItem objects, one row per channel showing its name
 * with an SD or HD badge at the right. onCreateViewHolder inflates item_channel_list and the
 * holder caches its TextView once. onBindViewHolder delegates to bindItem for the text and badge.
 */
package com.zenderia.infinity.newActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.model.ChannelItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes need a notify call. Every
     * element must be a ChannelItem or binding throws ClassCastException.
     */
    private ArrayList items;

    public ChannelListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(
            @NotNull ChannelListAdapter.ChannelViewHolder holder,
            int position) {
        bindItem(holder, position);
    }

    public void bindItem(ChannelListAdapter.ChannelViewHolder holder, int position) {
        holder.getChannelName().setText(((ChannelItem) items.get(position)).getChannelName());

        // Quality matches ignore case, so "hd" and "Hd" both pick hd_icon; the drawable goes in
        // the end (right) slot.
        if(StringsKt.equals(((ChannelItem) items.get(position)).getQuality(), "SD", true)){
            holder.getChannelName().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sd_icon, 0);
        }else if(StringsKt.equals(((ChannelItem) items.get(position)).getQuality(), "HD", true)){
            holder.getChannelName().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hd_icon, 0);
        }else{
            // Clearing is needed because holders are recycled: a row whose quality is neither SD
            // nor HD would otherwise keep the badge of the item it last showed.
            holder.getChannelName().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    @NotNull
    @Override
    public ChannelViewHolder onCreateViewHolder(
            @NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
        return new ChannelViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView channelName;

        public ChannelViewHolder(@NotNull View view) {
            super(view);
            channelName = view.findViewById(R.id.textView_ChannelName);
        }

        @NotNull
        public final TextView getChannelName() {
            return this.channelName;
        }
    }
}
