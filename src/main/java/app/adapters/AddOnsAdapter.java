/*
 * Shows a list of add-on rows, each a String[] whose index 5 gives the title, 18 the price, 4 the
 * selection key and 22 the status. A row whose index 22 contains "Active" is drawn checked and
 * cannot be toggled. Any other row toggles through its description area, which adds or removes
 * entries in three static lists kept in step by index. Tapping a title or price opens the item's
 * detail screen. The shared tableRow appears while anything is selected, and a tap on it totals
 * the selected prices against the stored wallet balance. It then shows either a recharge toast or
 * a confirmation dialog.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.Add_AddOnsActivity;
import com.zenderia.infinity.activities.Add_AddonsTabActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.utils.PrefsUtils;
import smartcard.SmartCardStore;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/*
 * this is the Base Adapter for listing the Addons or Alacarte items,
 * which can be selected for activation.
 * @param-ArrayList of String[] Items - Addons or Alacarte.
 * */
public class AddOnsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Static, so every adapter instance shares one map keyed by list position. The constructor
     * resets positions 0..size-1 to false.
     */
    private static HashMap<Integer, Boolean> selectionStates = new HashMap<Integer, Boolean>();
    private ArrayList<String[]> addons = new ArrayList<String[]>();
    private String scn;
    private String addonNames;
    private String type;
    private TableRow tableRow;
    /**
     * These three lists are parallel: index i in each describes the same selected row. They are
     * static, so building a new adapter clears them for all instances.
     */
    private static List<String> selectedNames;
    private static List<String> selectedProducts;
    private static List<String> selectedPrices;

    public SmartCardStore helper;

    public AddOnsAdapter(Context con, ArrayList<String[]> list, String scn,
                         String typ, String customerId, TableRow tableRow) {

        // The caller's list is kept by reference, not copied.
        this.addons = list;
        this.context = con;
        this.inflater = LayoutInflater.from(context);
        this.scn = scn;
        this.type = typ;
        this.tableRow = tableRow;
        // Must run before getView, since getView unboxes selectionStates.get(pos) for every row
        // that is not active.
        initSelectionStates(addons);
        helper = new SmartCardStore(context);
        selectedNames = new ArrayList<String>();
        selectedProducts = new ArrayList<String>();
        selectedPrices = new ArrayList<String>();
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        final AddOnsViewHolder viewHolder;
        // Final because the click listeners below capture this row array.
        final String[] row = addons.get(pos);

        if (view == null) {
            view = this.inflater.inflate(R.layout.add_ons_grid, null);
            viewHolder = new AddOnsViewHolder();
            viewHolder.descLayout = view.findViewById(R.id.desc_ly);
            viewHolder.titleView = view.findViewById(R.id.addontitle_textView);
            viewHolder.priceView = view.findViewById(R.id.price_textView);
            viewHolder.checkView = view.findViewById(R.id.check_imageView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AddOnsViewHolder) view.getTag();
        }

        try {
            // The title is cut before the first "(", so "Sports Pack (HD)" becomes "Sports Pack ".
            // With no "(", indexOf gives -1 and substring throws, and the catch then shows the
            // whole text.
            viewHolder.titleView.setText(row[5].substring(0, row[5].indexOf("(")));
        } catch (Exception e) {
            viewHolder.titleView.setText(row[5]);
        }
        viewHolder.priceView.setText("Rs. " + row[18]);
        if (row[22].contains("Active")) {
            viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        } else {
            viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_unselect);
        }
        // Non-active rows rebind their toggle listener on every call, because a recycled view may
        // hold a listener for another position.
        if (!row[22].contains("Active")) {
            bindSelection(pos, row, viewHolder.descLayout, viewHolder.checkView, tableRow,
                    viewHolder.titleView.getText().toString());
            // This replaces the checkbox set just above with the stored selection, so a recycled
            // view shows this position's state rather than the last one drawn.
            if (selectionStates.get(pos)) {
                viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
            } else {
                viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_unselect);
            }
        } else {
            // Drops any toggle listener left on a recycled view, so active rows cannot be
            // selected.
            viewHolder.descLayout.setOnClickListener(null);
            viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        }
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = null;
                // The same extras go to either detail screen; only the activity class depends on
                // the isTablet resource.
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    i = new Intent(context, Add_AddonsTabActivity.class);
                } else {
                    i = new Intent(context, Add_AddOnsActivity.class);
                }
                i.putExtra("details", row);
                i.putExtra("scn", scn);
                i.putExtra("type", type);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);

            }
        });

        viewHolder.priceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = null;
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    i = new Intent(context, Add_AddonsTabActivity.class);
                } else {
                    i = new Intent(context, Add_AddOnsActivity.class);
                }
                i.putExtra("details", row);
                i.putExtra("scn", scn);
                i.putExtra("type", type);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);

            }
        });

        // The listener on the one shared tableRow is replaced on each getView call. Every version
        // reads the same static lists, so the latest one behaves like the rest.
        tableRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Add-on keys are joined with quotes, and display titles without them (see
                // formatJoined).
                addonNames = formatJoined(selectedNames, true);
                String products = formatJoined(selectedProducts, false);
                // A missing balance defaults to "0", and the absolute value is taken, so a stored
                // "-150" counts as 150.
                String walletBalance = String.valueOf(Math.abs(Double.parseDouble(
                        PrefsUtils.getString(PrefKeys.balanceKey(), "0"))));

                // Example: selected prices "99.5" and "50" sum to 149.5. Against a balance of 100,
                // the toast asks for 49.5 more.
                if (Double.parseDouble(walletBalance) < Double.parseDouble(sumPrices(selectedPrices))) {
                    Double amt = Double.parseDouble(sumPrices(selectedPrices)) - Double.parseDouble(walletBalance);

                    Toast.makeText(context, "Kindly recharge your connection with Rs " + amt
                            + " to Activate this Add-on/Service.", Toast.LENGTH_LONG).show();
                } else {
                    String msg = "INR " + sumPrices(selectedPrices)
                            + " will be deducted from your account for this service.";

                    Intent i = new Intent(context, DialogCustomAlertMsg.class);
                    i.putExtra("type", "MultipleAddon");
                    i.putExtra("msg", msg);
                    i.putExtra("Request_for", type);
                    i.putExtra("Addon_list", addonNames);
                    i.putExtra("productName", products.toString());
                    i.putExtra("scnNumber", scn);
                    context.startActivity(i);
                }
            }
        });
        return view;
    }

    /**
     * Joins entries with ", ", and wraps each in double quotes when isAddon is true. ["A","B"]
     * gives "\"A\", \"B\"" with quotes, "A, B" without, and an empty list gives "". The counter
     * only marks whether the first entry has been written.
     */
    private String formatJoined(List<String> list, boolean isAddon) {
        int counter = 0;
        String joined = "";

        for (int i = 0; i < list.size(); i++) {
            String entry;
            if (counter == 0) {
                counter++;
                entry = (isAddon ? "\"" : "") + list.get(i) + (isAddon ? "\"" : "");
                joined = entry;
            } else {
                entry = (isAddon ? "\"" : "") + list.get(i) + (isAddon ? "\"" : "");
                joined = joined + ", " + entry;
            }
        }
        return joined;
    }

    /**
     * Adds the prices as doubles, then formats the total with at most two decimals, no grouping
     * and no trailing zeros. US symbols keep "." as the separator, so the result parses back with
     * Double.parseDouble. For example, 10.0 gives "10" and 149.5 gives "149.5".
     */
    private String sumPrices(List<String> list) {
        double sum = 0.0;
        String result = "";

        for (int i = 0; i < list.size(); i++) {
            sum += Double.parseDouble(list.get(i));
        }
        String precision = "##.##";
        DecimalFormat df = new DecimalFormat(precision, DecimalFormatSymbols.getInstance(Locale.US));
        result = df.format(sum);

        return result;
    }

    /**
     * Only puts keys from 0 to size-1; keys left from a longer earlier list stay in the static
     * map.
     */
    private void initSelectionStates(ArrayList<String[]> list) {
        for (int i = 0; i < list.size(); i++) {
            selectionStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return addons.size();
    }

    /**
     * Gets the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *             data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return addons.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id
     *             we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    private void bindSelection(final int pos, final String[] row, final RelativeLayout desc_ly,
                               final ImageView check_imageView, final TableRow tableRow, final String productName) {
        // Toggles this position's selection, then updates the checkbox, the shared lists and the
        // tableRow's visibility.
        desc_ly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectionStates.get(pos)) {
                    check_imageView.setBackgroundResource(R.drawable.checkbox_unselect);
                    selectionStates.put(pos, false);

                    // Finds entries by the row's index-4 key and removes the same index from all
                    // three lists, so they stay aligned.
                    for (int i = 0; i < selectedNames.size(); i++) {
                        String name = selectedNames.get(i);
                        if (name.equals(row[4])) {
                            selectedNames.remove(i);
                            selectedPrices.remove(i);
                            selectedProducts.remove(i);
                        }
                    }
                } else {
                    check_imageView.setBackgroundResource(R.drawable.checkbox_selected);
                    selectionStates.put(pos, true);
                    // Selecting appends to all three lists at once, which keeps their indices
                    // paired.
                    selectedNames.add(row[4]);
                    selectedPrices.add(row[18]);
                    selectedProducts.add(productName);
                }

                // The action row is visible while at least one entry is selected and hidden once
                // the lists are empty.
                if (selectedNames.size() > 0) {
                    tableRow.setVisibility(View.VISIBLE);
                } else {
                    tableRow.setVisibility(View.GONE);
                }
            }
        });
    }

    /*---------View Holder Used to recycle views---*/
    private static class AddOnsViewHolder {
        RelativeLayout descLayout;
        TextView titleView;
        TextView priceView;
        ImageView checkView;
    }
}
