/*
 * Adapter that builds each grid cell in code, with no layout file. Each cell is a vertical
 * LinearLayout holding a square logo image above a small centred name. Binding sets the name,
 * starts a Glide load of the image URL into the logo tied to the activity's lifecycle, and sets a
 * click that passes the bound item to the listener. The holder keeps direct references to both
 * child views, so binding needs no view lookups.
 */
package com.zenderia.infinity.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse.WatchoResult.OttAppItem;

import java.util.List;

/**
 * Grid cells of OTT apps: the app's logo over its display name. A tap hands the item to the listener.
 */
public class OttAppsAdapter extends RecyclerView.Adapter<OttAppsAdapter.AppHolder> {

    public interface OnAppClickListener {
        void onAppClick(OttAppItem item);
    }

    private final Activity activity;
    private final List<OttAppItem> apps;
    private final OnAppClickListener listener;

    public OttAppsAdapter(Activity activity, List<OttAppItem> apps, OnAppClickListener listener) {
        this.activity = activity;
        this.apps = apps;
        this.listener = listener;
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        AppHolder(LinearLayout cell, ImageView logo, TextView name) {
            super(cell);
            this.logo = logo;
            this.name = name;
        }
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 40 dp to pixels. Density 2.0 gives 80 px and 1.5 gives 60 px; the int cast
        // drops any fraction.
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // RecyclerView.LayoutParams are used because the cell is a direct child of the
        // RecyclerView. The cell's width fills its column.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView logo = new ImageView(parent.getContext());
        cell.addView(logo, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        // With one argument, setTextSize takes scaled pixels (sp).
        name.setTextSize(10);
        cell.addView(name);
        return new AppHolder(cell, logo, name);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        OttAppItem item = apps.get(position);
        holder.name.setText(item.getDisplayName());
        Glide.with(activity).load(item.getImageURL()).into(holder.logo);
        // The listener is called without a null check, so the adapter must be given a non-null
        // one.
        holder.itemView.setOnClickListener(v -> listener.onAppClick(item));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
