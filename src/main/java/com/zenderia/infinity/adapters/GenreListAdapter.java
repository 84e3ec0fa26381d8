/*
 * Lists genres, each with its name, an icon picked from that name, and a border that marks one
 * selected position. getView reads the index stored by setSelectedPosition, so a new selection
 * shows only when rows are bound again.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.views.TabTVGuideGenreImage;

import java.util.ArrayList;

public class GenreListAdapter extends BaseAdapter {

    Context context;
    ArrayList<String[]> items = new ArrayList<>();

    private LayoutInflater mInflater;
    /**
     * Starts at 0, so the first row has the border until another position is set.
     */
    private int mSelectedPosition;

    public GenreListAdapter(Context context, ArrayList<String[]> items) {
        this.items = items;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.genre_list_row_tab, null);
            holder = new ViewHolder();
            holder.genreName = (TextView) convertView.findViewById(R.id.genre_name_tv);
            holder.genreImage = (TabTVGuideGenreImage) convertView.findViewById(R.id.genre_name_image);
            holder.genreLayout = (LinearLayout) convertView.findViewById(R.id.genre_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String[] item = items.get(position);
        holder.genreName.setText(item[1]);
        setImage(item[1], holder.genreImage);
        // Keeps the image from taking focus, so focus stays with the list row.
        holder.genreImage.setFocusable(false);
        holder.genreImage.setFocusableInTouchMode(false);
        if(position == mSelectedPosition) {
            holder.genreLayout.setBackgroundResource(R.drawable.border_genre);
        }else{
            // Resource 0 clears the border from a recycled row that was selected before.
            holder.genreLayout.setBackgroundResource(0);

        }
        return convertView;
    }

    static class ViewHolder {
        TextView genreName;
        TabTVGuideGenreImage genreImage;
        LinearLayout genreLayout;

    }

    /**
     * Matches on the lowercased name and checks "movies" before "news". "Movies & News" gets the
     * cinema icon, and "Kids" gets the generic one.
     */
    private void setImage(String genre, TabTVGuideGenreImage genreImage){
            int img = R.drawable.genre_generic;
            if(genre.toLowerCase().contains("movies")){
                img = R.drawable.genre_cinema;
            } else if(genre.toLowerCase().contains("news")){
                img = R.drawable.genre_news;
            }
            genreImage.loadGenre(img);

    }

    /**
     * Only stores the index; nothing here refreshes the rows.
     */
    public void setSelectedPosition(int position){
        mSelectedPosition = position;
    }
}
