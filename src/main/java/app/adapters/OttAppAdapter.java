/*
 * Shows OttApp entries as rows of a display name and an image loaded with Glide, and reports row
 * taps to an optional OnAppClickListener with the tapped app. Clicks are wired once per holder and
 * resolve the current adapter position at tap time, so they stay correct after recycling.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.model.response.OttApp;

import java.util.List;

public class OttAppAdapter extends RecyclerView.Adapter<OttAppAdapter.AppViewHolder> {

	public List<OttApp> apps;
	public final OnAppClickListener listener;
	public final Context context;

	public OttAppAdapter(Context context, List<OttApp> apps, OnAppClickListener callBack) {
		this.apps = apps;
		this.context = context;
		this.listener = callBack;
	}

	public interface OnAppClickListener {
		void onAppClick(OttApp app);
	}

	@NonNull
	@Override
	public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.subscriptionapp_galery_item, parent, false);
		return new AppViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
		OttApp app = apps.get(position);
		// A row's image is loaded only when its app exists and has a non-empty image URL; otherwise
		// the image is cleared and the name is set from the app, if any.
		if (app != null && app.getImageURL() != null && app.getImageURL().length() > 0) {
			holder.nameView.setText(app.getDisplayName());
			// Glide ties the load to the context's lifecycle and replaces any earlier load into
			// this recycled ImageView.
			Glide.with(context).load(app.getImageURL()).into(holder.imageView);
		} else {
			holder.nameView.setText(app != null ? app.getDisplayName() : null);
			// Clearing cancels a pending load and removes the previous row's picture, so a
			// recycled holder never shows another app's image.
			Glide.with(context).clear(holder.imageView);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return apps == null ? 0 : apps.size();
	}

	/**
	 * Non-static so the click handler can reach the adapter's listener and apps list.
	 */
	public class AppViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public ImageView imageView;
		public AppViewHolder(View view) {
			super(view);
			nameView = view.findViewById(R.id.name);
			imageView = view.findViewById(androidx.biometric.R.id.image);
			view.setOnClickListener(v -> onItemClick(v));
		}

		private void onItemClick(View view) {
			if (listener != null) {
				int position = getAdapterPosition();
				// NO_POSITION arises while the item is removed or not yet laid out; such taps are
				// dropped.
				if (position != RecyclerView.NO_POSITION) {
					listener.onAppClick(apps.get(position));
				}
			}
		}
	}
}
