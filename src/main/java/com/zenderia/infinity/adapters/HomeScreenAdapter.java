/*
 * Binds a RecyclerView gallery of films. Each card loads a poster with Picasso and shows the title
 * and show time, and a tap opens the detail screen with the card's position. Each item is read by
 * index: 0 title, 1 channel, 2 show time, 5 image link.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.D2hCinemaDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeScreenAdapter extends RecyclerView.Adapter<HomeScreenAdapter.MyViewHolder> {

    ArrayList<String[]> items = new ArrayList<>();

    /**
     * Overwritten on every bind, so it holds only the link of the item bound most recently.
     */
    private String image_link;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlVdo;
        public ImageView ivItem,ivPlay;
        public TextView tvMovieName,tvChannelName,tvShowTime;

        public MyViewHolder(View view) {
            super(view);
            rlVdo =(RelativeLayout)view.findViewById(R.id.rlVdo);
            ivItem =(ImageView)view.findViewById(R.id.ivItem);
            ivPlay =(ImageView)view.findViewById(R.id.ivPlay);
            tvMovieName =(TextView)view.findViewById(R.id.tvMovieName);
            tvChannelName =(TextView)view.findViewById(R.id.tvChannelName);
            tvShowTime =(TextView)view.findViewById(R.id.tvShowTime);
        }
    }


    public HomeScreenAdapter(Context mContext,
                             ArrayList<String[]> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_gallery_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // A recycled holder may still have a poster request running for its old item.
            // Cancelling it and blanking the fields keeps old content off the new card.
            Picasso.with(Application.getAppContext()).cancelRequest(holder.ivItem);
            holder.ivItem.setImageDrawable(null);
            holder.tvMovieName.setText("");
            holder.tvShowTime.setText("");
            holder.tvChannelName.setText("");
            final String[] item = items.get(position);
            image_link = item[5];
            // Only spaces are encoded: "a b.jpg" becomes "a%20b.jpg".
            String IMAGE_LINK = image_link.replace(" ", "%20");
            holder.tvMovieName.setText(item[0]);
            // fit() scales the poster to the ImageView's measured size.
            Picasso.with(Application.getAppContext()).load(IMAGE_LINK).fit().into(holder.ivItem);
            holder.tvShowTime.setText("Showing "+item[2]);
            holder.tvChannelName.setText("Channel - "+item[1]);
            // The channel text is filled in but kept hidden.
            holder.tvChannelName.setVisibility(View.GONE);
        }catch (Exception e) {
            e.printStackTrace();
        }



        holder.rlVdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(mContext, D2hCinemaDetailActivity.class);
                // Only the position captured at bind time is sent, not the item's data.
                i.putExtra("POS", position);
                mContext.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
