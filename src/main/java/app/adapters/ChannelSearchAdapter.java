/*
 * Renders search results, each a String array, as rows with a channel logo, a title and an
 * optional start time. Rows are inflated through the application context and reused when offered.
 * No holder is cached, so every call repeats the findViewById lookups. Index 0 selects the logo
 * drawable, index 6 is the title and index 7 is the start time.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.views.TabTVGuideLogoImage;

import java.util.List;

public class ChannelSearchAdapter extends BaseAdapter{
	public List<String[]> items;
	
	public ChannelSearchAdapter(List<String[]> data) {		
		this.items = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
	        convertView = LayoutInflater.from(Application.getAppContext()).inflate(R.layout.element_search_list, null);
	    }     
		
		String[] channel = items.get(position);
		
		TabTVGuideLogoImage logo = convertView.findViewById(R.id.channel_logo_image); 
		try {
			// Logo drawables are named "android_" followed by the lowercased first value
			String logoName = "android_"+channel[0].toLowerCase();
			// getIdentifier yields 0 when no drawable has that name, and that id is passed on with
			// channel[0]; an exception, for example from a null channel[0], shows the blank logo
			// instead.
			logo.loadLogo(Application.getAppContext().getResources().getIdentifier(logoName , "drawable", Application.getAppContext().getPackageName() ), channel[0]);	
		} catch (Exception e) {
			e.printStackTrace();
			logo.setBackgroundResource(R.drawable.android_000blank);			
		}
		
		
		TextView title = convertView.findViewById(R.id.result_title);
		// Each array needs at least eight entries, since indexes 6 and 7 are read for every row.
		title.setText(channel[6]);
		
		// When channel[7] is null the start time is cleared, so a recycled view does not keep its
		// earlier text.
		TextView time = (TextView) convertView.findViewById(R.id.start_time);
		if(channel[7] != null){
			time.setText(channel[7]);				
		} else {
			time.setText("");
		}
		

		return convertView;
	}

	@Override
	public String[] getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0, so IDs cannot tell rows apart.
		return 0;
	}

}
