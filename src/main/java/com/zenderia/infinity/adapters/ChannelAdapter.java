/*
 * Shows channels, one String array per row. row[4] is the channel name, and row[2] names the image
 * file that Picasso loads into the row's ImageView. A default drawable is used when the download
 * fails or when building the request throws.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<String[]> items=new ArrayList<String[]>();
    Context context;
    public  ChannelAdapter(Context context, ArrayList<String[]> list) {
        this.items=list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }
    static class ViewHolder {
        TextView channelNameView;
        ImageView channelImageView;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when none is recycled, and the holder in the tag supplies both
        // child views afterwards.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chnl_list, null);
            holder = new ViewHolder();
            holder.channelNameView = (TextView) convertView.findViewById(R.id.ch_textView);
            holder.channelImageView=(ImageView)convertView.findViewById(R.id.channel_imageView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        final	String [] row = items.get(position);

        // row[4] is read outside the try block, so a row with fewer than five entries throws here
        // rather than falling back.
        holder.channelNameView.setText(row[4]);

        // row[2] is read inside the try, so an out-of-range index or an exception while building
        // the request shows the default image. A failed download is handled separately by error().
        try{
            String imageUrl = "https://cdn.example/uploads/channel/"+row[2]+".jpg";
            Picasso.with(context)
                    .load(imageUrl)
                    .error(R.drawable.defult_channal_image)
                    .into(holder.channelImageView);
        }catch (Exception e){
            e.printStackTrace();
            Picasso.with(context)
                    .load(R.drawable.defult_channal_image)
                    .into(holder.channelImageView);
        }

        return convertView;
    }
}
