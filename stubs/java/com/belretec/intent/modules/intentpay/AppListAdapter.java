/* Stand-in for AppListAdapter of belretec's UPI intent SDK (no public registry): one row per UPI app
   intent (its app's name; a tap selects it) and, for the collect entry (extra "type" 1), a VPA field
   whose done key sends the entered address. */
package com.belretec.intent.modules.intentpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Intent> apps;
    private final AppSelectionListener listener;

    public AppListAdapter(Context context, List<Intent> apps, AppSelectionListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override public int getItemViewType(int position) { return apps.get(position).getIntExtra("type", 0); }

    @Override public int getItemCount() { return apps.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = viewType == 1 ? new EditText(context) : new TextView(context);
        v.setPadding(32, 32, 32, 32);
        return new RecyclerView.ViewHolder(v) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Intent intent = apps.get(position);
        TextView v = (TextView) holder.itemView;
        if (getItemViewType(position) == 1) {
            v.setHint("UPI ID");
            v.setImeOptions(EditorInfo.IME_ACTION_DONE);
            v.setOnEditorActionListener((t, id, e) -> {
                listener.onVpaEntered(t.getText().toString().trim());
                return true;
            });
            return;
        }
        PackageManager pm = context.getPackageManager();
        CharSequence label = intent.getPackage();
        try {
            label = pm.getApplicationLabel(pm.getApplicationInfo(intent.getPackage(), 0));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        v.setText(label);
        v.setOnClickListener(x -> listener.onAppSelected(intent));
    }
}
