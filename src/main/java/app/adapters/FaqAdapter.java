/*
 * Shows FAQ question cards whose answers expand and collapse on tap. Expanded state is kept per
 * position in a static map, which the constructor resets to collapsed. setupToggle's click
 * listener flips both the map entry and the visible views. getView rebuilds the views from the
 * map, so a recycled row shows the state of the position it now holds. Field 0 is the question,
 * field 1 the answer as HTML.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FaqAdapter extends BaseAdapter {

	public	Context 			context;
	public LayoutInflater 		inflater;
	public ArrayList<String[]> items = new ArrayList<String[]>();
	/**
	 * Keyed by list position. Because it is static, a new adapter resets keys 0..n-1 but leaves
	 * higher keys from an earlier, longer list.
	 */
	public  static	HashMap<Integer, Boolean>checkedStates = new HashMap<Integer, Boolean>();
	public int  selectedIndex 		= 0 ;

	static public class FaqViewHolder {
		public TextView	 question;
		public TextView     answer;
		public CardView     card;
		public ImageView    arrow;
		public View		 divider;
	}


	public FaqAdapter(Context context, ArrayList<String[]> items) {
		this.items 	 = 		items;
		this.context = 		context;
		inflater = LayoutInflater.from(context);
		initExpandState(items);

	}

	/**
	 * Marks every position collapsed; the constructor calls it so each new list starts fully
	 * closed.
	 */
	public final void initExpandState(ArrayList<String[]> arrList) {
        for(int i=0;i<arrList.size();i++){
            checkedStates.put(i, false);
        }
    }

	@SuppressLint("ResourceAsColor")
	public View getView(int pos, View convertView, ViewGroup parent) {
		FaqViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.faq_list_new, null);	holder = new FaqViewHolder();

			holder.question = (TextView) 							convertView.findViewById(R.id.qus_tv);
			holder.answer   = (TextView) 							convertView.findViewById(R.id.ans_tv);
			holder.card 	= (CardView) 							convertView.findViewById(R.id.qus_cardview);
			holder.arrow	= (ImageView)							convertView.findViewById(R.id.expand_img);
			holder.divider	= convertView.findViewById(R.id.divider);
			convertView.setTag(holder);

		} else {
			holder = (FaqViewHolder) convertView.getTag();
		}

		String[] entry = items.get(pos);

		holder.question.setText(entry[0]); 

		// The HTML becomes plain text, so formatting is dropped, and trim() strips leading and
		// trailing whitespace such as the line breaks that block tags add.
		holder.answer.setText(Html.fromHtml(entry[1]).toString().trim());

		// Rebound on every getView, so a recycled card's listener toggles its current position and
		// views.
		setupToggle(pos, holder.answer, holder.card, holder.arrow, holder.divider);
		try{
			// A position with no map entry leaves its views as the recycled row had them until its
			// first tap.
			if(checkedStates.get(pos) !=null){
				if(checkedStates.get(pos)){
					holder.answer.setVisibility(View.VISIBLE);
					holder.arrow.setVisibility(View.VISIBLE);
					holder.arrow.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
					holder.divider.setVisibility(View.VISIBLE);
				}else{
					holder.arrow.setVisibility(View.VISIBLE);
					holder.answer.setVisibility(View.GONE);
					holder.arrow.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
					holder.divider.setVisibility(View.GONE);
				}
			}
		}catch (Exception e) {
			e.getMessage();
		}


		return convertView;
	}
	public final void setupToggle(final int position, final TextView ansTv,final CardView itemView, final ImageView expandImg,final View divider) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// true collapses and stores false; false expands and stores true; a missing entry
				// expands and stores true.
				if(checkedStates.get(position) !=null){
					if(checkedStates.get(position)){
						ansTv.setVisibility(View.GONE);
						expandImg.setVisibility(View.VISIBLE);
						expandImg.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
						divider.setVisibility(View.GONE);

						checkedStates.put(position,false);
					}else{
						ansTv.setVisibility(View.VISIBLE);
						expandImg.setVisibility(View.VISIBLE);
						expandImg.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
						divider.setVisibility(View.VISIBLE);

						checkedStates.put(position,true);
					}
				}else{
					ansTv.setVisibility(View.VISIBLE);
					expandImg.setVisibility(View.VISIBLE);
					expandImg.setBackgroundResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
					divider.setVisibility(View.VISIBLE);
					checkedStates.put(position,true);
				}


			}
		});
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
