/*
 * Shows a list of subscriber results as rows of one text each and reports the row a user taps. The
 * caller supplies the list and a listener. onBindViewHolder writes each result's vCNo into its
 * row. Each view holder registers itself as the click handler of its whole row view and looks the
 * tapped result up again in the same subscribers list by the holder's current adapter position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.api.models.AuthenticateUserApiResponse;

import java.util.List;

public class AssociatedSubscriberAdapter extends RecyclerView.Adapter<AssociatedSubscriberAdapter.SubscriberViewHolder> {

    /**
     * The same list backs getItemCount, binding and the click lookup, so all three use the same
     * indexes.
     */
    public List<AuthenticateUserApiResponse.Result.Result_> subscribers;

    public AssociatedSubscriberAdapter(List<AuthenticateUserApiResponse.Result.Result_> result, SubscriberSelectListener listener){
         this.subscribers = result;
         this.listener = listener;
    }


    public SubscriberSelectListener listener;

    @NonNull
    @Override
    public SubscriberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dailog_item, parent, false);
        return new SubscriberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscriberViewHolder holder, int position) {

        holder.subscriberText.setText(subscribers.get(position).getvCNo());

    }

    @Override
    public int getItemCount() {
        return subscribers.size();
    }

    public class SubscriberViewHolder extends RecyclerView.ViewHolder
                                implements View.OnClickListener{

        public TextView subscriberText;

        public SubscriberViewHolder(View v) {
            super(v);
            // The row layout must contain a TextView with id textView, and the whole row, not only
            // that text, takes taps.
            subscriberText=(TextView) v.findViewById(R.id.textView);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current position rather than the one at bind time.
            // During a pending update it is NO_POSITION (-1), so the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onSubscriberSelected(subscribers.get(position));

        }
    }

    /**
     * Callback for a subscriber picked from the list
     */
    public interface SubscriberSelectListener{
        void onSubscriberSelected(AuthenticateUserApiResponse.Result.Result_ result);

    }
}
