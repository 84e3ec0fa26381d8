/*
 * Shows a list of string lists, one row each, putting the element at index 1 of each inner list
 * into the row's text view. The constructor keeps the lists argument by reference as the data, and
 * count, item and text all come from it.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class ConsumerCornerListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<List<String>> rows = new ArrayList<List<String>>();
	Context context;
	private String type_of_list;
	public  ConsumerCornerListAdapter(Context context, List<String []> list,String anchor_tag, List<List<String>> lists) {
		this.context = context;
		this.type_of_list  = anchor_tag;
		mInflater = LayoutInflater.from(this.context);
		this.rows = lists;
	}
	static class ViewHolder 
	{
		TextView filterView;
	}
	@Override
	public int getCount() 
	{
		return rows.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return rows.get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		// A view is inflated only when none is recycled. Otherwise the cached holder supplies the
		// text view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.consumer_corner_list_item, null);
			holder = new ViewHolder();
			holder.filterView = (TextView) convertView.findViewById(R.id.filter_tv);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		List<String> model = rows.get(position);

		// Each inner list needs at least two elements, or get(1) throws IndexOutOfBoundsException.
		// A null entry at index 1 makes toString throw.
		holder.filterView.setText(model.get(1).toString());
		


		return convertView;
	}
}
