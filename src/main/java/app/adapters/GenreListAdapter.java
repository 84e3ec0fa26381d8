package app.adapters;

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
	
	private ArrayList<String[]> genres = new ArrayList<String[]>();
	
	Context context;
	private LayoutInflater inflater;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;

	public GenreListAdapter(Context con, ArrayList<String[]> list) {
		// assign parameter data to local variables
		this.genres = list;
		context = con;
		inflater = LayoutInflater.from(con);
	}
	
	// getView() gets called each item from the List, position indicates the
	// current item in the List
	public View getView(final int position, View itemView, ViewGroup parent) {

		// GenreViewHolder is MODEL which is binded with the VIEW
		GenreViewHolder holder;
		// checking the convertView, if this is null, then inflate the view
		// viewgroup, return view
		if (itemView == null) {
			// inflating the layout
			itemView = inflater.inflate(R.layout.genre_list_row_tab, null);
			// binding the views with model
			holder = new GenreViewHolder();
			holder.nameView = (TextView) itemView
					.findViewById(R.id.genre_name_tv);
			holder.imageView=(TabTVGuideGenreImage) itemView.findViewById(R.id.genre_name_image);
			holder.rowLayout=(LinearLayout)itemView.findViewById(R.id.genre_layout);

			// sets the holder for this view
			itemView.setTag(holder);
		} else
			holder = (GenreViewHolder) itemView.getTag();

		// displaying product values in list
		String[] genre_details = genres.get(position);
		holder.nameView.setText(genre_details[1]);	
		setGenreImage(genre_details[1], holder.imageView);
		
		// Keeps the image from taking focus, so clicks on the row still reach the list's item
		// click handling.
		holder.imageView.setFocusable(false);
		holder.imageView.setFocusableInTouchMode(false);
		
		// The else clears any border a recycled row carries from another position.
		if(position==selectedPosition)
			holder.rowLayout.setBackgroundResource(R.drawable.border_genre);
		else
			holder.rowLayout.setBackgroundResource(0);

		return itemView;
	}
	
	private void setGenreImage(String genreName, TabTVGuideGenreImage view)
	{
		
		// Matches a substring, ignoring case in the default locale. "movies" is tested first, so a
		// name containing both words gets the cinema image.
		if(genreName.toLowerCase().contains("movies"))
		{
			view.loadGenre(R.drawable.genre_cinema);
		}
			
		else if(genreName.toLowerCase().contains("news"))
		{
			view.loadGenre(R.drawable.genre_news);	
		}
		else 
			view.loadGenre(R.drawable.genre_generic);	
	}
	

	@Override
	public int getCount() {
		return genres.size();
	}

	@Override
	public Object getItem( int position) {
		return genres.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only stores the index. The border moves once the caller calls notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position)
	{
		selectedPosition=position;
	}

	private static class GenreViewHolder {
		TextView nameView;
		TabTVGuideGenreImage imageView;
		LinearLayout rowLayout;
	}

}
