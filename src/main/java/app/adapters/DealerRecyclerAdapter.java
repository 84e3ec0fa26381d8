/*
 * Shows dealers in a RecyclerView, one data-bound text row per dealer, and hands a tapped dealer
 * to a DealerSelectListener. onCreateViewHolder inflates a SimpleTextLayoutBinding for each
 * holder, and bind sets its title to the dealer name. onBindViewHolder installs a click listener
 * that looks the dealer up by the position it was bound at.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse.Datum;

import java.util.List;

import app.databinding.SimpleTextLayoutBinding;

public final class DealerRecyclerAdapter extends RecyclerView.Adapter<DealerRecyclerAdapter.DealerRecyclerViewHolder> {

    public final DealerSelectListener listener;
    public SimpleTextLayoutBinding binding;
    public final List<Datum> dealers;

    public DealerRecyclerAdapter(List<? extends Datum> dealers,
                                 DealerSelectListener listener) {
        super();
        // The wildcard list is cast unchecked to List<Datum>; this adapter only reads from it.
        this.dealers = (List<Datum>) dealers;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DealerRecyclerViewHolder holder, int position) {
        holder.bind(dealers.get(position));
        // The lambda captures the bind-time position; a rebind replaces the listener with one that
        // holds the new position.
        holder.binding.getRoot().setOnClickListener(view -> onItemClicked(DealerRecyclerAdapter.this, position, view));
    }

    private static final void onItemClicked(DealerRecyclerAdapter adapter, int position, View view) {
        adapter.listener.onDealerSelected(adapter.dealers.get(position));
    }

    @NonNull
    @Override
    public DealerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The field keeps only the most recently inflated binding; each holder also keeps its own
        // in DealerRecyclerViewHolder.binding.
        this.binding = SimpleTextLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DealerRecyclerViewHolder(this.binding);
    }

    @Override
    public int getItemCount() {
        return this.dealers.size();
    }

    public static final class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {

        public final SimpleTextLayoutBinding binding;

        public DealerRecyclerViewHolder(SimpleTextLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Datum dealer) {
            // setTitle is the generated setter for the layout's title variable.
            this.binding.setTitle(dealer.getDealerName());
        }
    }
}
