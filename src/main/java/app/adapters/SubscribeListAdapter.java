/*
 * Shows three-line text rows (name, description, time) for several list screens. The type string
 * picks which array fields fill each line, and a substring match, not equality, picks the branch.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class SubscribeListAdapter extends BaseAdapter {
		public Context     context;
		public LayoutInflater inflater;
		public String type;
		public ArrayList<String[]> items = new ArrayList<String[]>();
		public static class SubscribeViewHolder {
			public TextView  	 name;
			public TextView	 description;
			public TextView     time;

		}

		public SubscribeListAdapter(Context context,ArrayList<String[]> items,String type) {
			
			this.items =  items;
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.type = type;
			
		}

		public View getView(int pos, View view, ViewGroup parent) {
			SubscribeViewHolder holder;

			if (view == null) {
				view = inflater.inflate(R.layout.subscribe_list, null);
				holder = new SubscribeViewHolder();
				
				holder.name = (TextView) 					view.findViewById(R.id.prgrmName_tv);
				holder.description = (TextView)				view.findViewById(R.id.prgrmDes_tv);
				holder.time = (TextView) 					view.findViewById(R.id.prgrmTime_tv);
				view.setTag(holder);
			} else {
				holder = (SubscribeViewHolder) view.getTag();
			}

			 // Branches are tested in order inbox, My_dvr, subscribe, so a type containing two of
			 // these takes the first. A type matching none sets no text, and a recycled row keeps
			 // its previous labels.
			 if(type.contains("inbox")){

					String[] item =  items.get(pos);
					holder.name.setText(item[0]);
					holder.description.setText(item[1]);
					holder.time.setText(item[2]);
					
			}else if(type.contains("My_dvr")){
				String[] item =  items.get(pos);
				// My_dvr rows skip index 0 and use fields 1, 2 and 3.
				holder.name.setText(item[1]);
				holder.description.setText(item[2]);
				holder.time.setText(item[3]);
				
			}else if(type.contains("subscribe")){
				String[] item =  items.get(pos);
				holder.name.setText(item[0]);
				// For subscribe the description comes from field 3 and the time from field 2,
				// swapped relative to field order.
				holder.description.setText(item[3]);
				holder.time.setText(item[2]);
			}

			return view;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

	}
