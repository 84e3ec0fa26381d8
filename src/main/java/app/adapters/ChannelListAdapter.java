/*
 * Fills a ListView-style list with channel rows, each built from a String array that holds the
 * channel's name and an image key. getView reuses a recycled row when one is given and keeps its
 * two child views in a holder stored as the view's tag. It then sets the name from index 4 and
 * asks Picasso to load a logo from a web address built from index 2. If the load fails or throws,
 * the row falls back to a bundled default image.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String[]> channelData = new ArrayList<>();
    public LayoutInflater inflater;

    public ChannelListAdapter(Context con, ArrayList<String[]> callLog) {

        channelData = callLog;
        this.context = con;
        inflater = LayoutInflater.from(con);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chnl_list, null);
            holder = new ChannelViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.ch_textView);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.channel_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        // Each array needs at least five entries: index 4 is the shown name and index 2 goes into
        // the image address, so a value "101" gives an address ending in "/channel/101.jpg".
        String[] schedule = channelData.get(position);

        holder.nameText.setText(schedule[4]);

        try {
            String uriName = "https://media.example/uploads/channel/" + schedule[2] + ".jpg";

            // error() swaps in the default drawable when the download fails; that failure is
            // reported asynchronously and never reaches the catch block below.
            com.squareup.picasso.Picasso.with(context).load(uriName).error(R.drawable.defult_channal_image).into(holder.logoImage);

        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while building or starting the request; the row then shows
            // the default drawable.
            com.squareup.picasso.Picasso.with(context).load(R.drawable.defult_channal_image).into(holder.logoImage);
        }

        return convertView;

    }

    @Override
    public int getCount() {
        return channelData.size();
    }

    @Override
    public Object getItem(int i) {
        return channelData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item ID.
        return i;
    }

    public static class ChannelViewHolder {
        public TextView nameText;
        public ImageView logoImage;
    }

}
