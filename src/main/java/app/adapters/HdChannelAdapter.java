/*
 * Binds a list of HD channel change results into RecyclerView rows that show the name, LCN, SD and
 * HD prices, the price difference and a checkbox. The checked state lives on each result object,
 * not in the view. onBindViewHolder sets the box from the model, and a user toggle goes through
 * toggleChecked, which flips the model's flag and reports that result to the ToggleListener passed
 * in at construction. onCreateViewHolder builds row views from one layout and caches them in
 * HdChannelViewHolder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.api.models.changehdbase.ChangeHDBaseResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class HdChannelAdapter extends RecyclerView.Adapter<HdChannelAdapter.HdChannelViewHolder> {
   private ToggleListener listener;
   /**
    * Stored by reference; getItems returns this same list, so changes made through it appear on
    * the next bind.
    */
   private List<? extends ChangeHDBaseResult> changeResults;

   public HdChannelAdapter(List<? extends ChangeHDBaseResult> changeResults, HdChannelAdapter.ToggleListener listener) {
      this.changeResults = changeResults;
      this.listener = listener;
   }

   public void onBindViewHolder(HdChannelAdapter.HdChannelViewHolder holder, final int postion) {
      // Each label is a fixed prefix joined with the model value; for example, a difference of 50
      // shows as "₹50".
      holder.getDifferenceView().setText(Intrinsics.stringPlus("₹", this.changeResults.get(postion).getDifferenceWithGST()));
      holder.getSdPriceView().setText(Intrinsics.stringPlus("SD Price ₹", this.changeResults.get(postion).getOLDLCNPriceGST()));
      holder.getHdPriceView().setText(Intrinsics.stringPlus("HD Price ₹", this.changeResults.get(postion).getHDLCNPriceGST()));
      holder.getLcnView().setText(Intrinsics.stringPlus("LCN ", this.changeResults.get(postion).getNewLCNNO()));
      holder.getNameView().setText(this.changeResults.get(postion).getHDChannel().toString());
      // The listener is removed before setChecked, so restoring the model state on a recycled row
      // cannot fire the listener left from its previous row and flip that row's model.
      holder.getCheckBox().setOnCheckedChangeListener(null);
      holder.getCheckBox().setChecked(this.changeResults.get(postion).isChecked());
      holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // The new listener captures this bind's position, so a toggle updates the item the row
            // currently shows.
            HdChannelAdapter.this.toggleChecked(postion, button, isChecked);
         }
      });
   }

   public HdChannelAdapter.HdChannelViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_hd_base_channel_view, parent, false);
      return new HdChannelViewHolder(view);
   }

   public final ToggleListener getListener() {
      return this.listener;
   }
   public final List<ChangeHDBaseResult> getItems() {
      return (List<ChangeHDBaseResult>)this.changeResults;
   }

   public int getItemCount() {
      return this.changeResults.size();
   }

    /**
     * Inverts the model's own flag and ignores isChecked. Because bind always sets the box from
     * that flag, a user click moves both from the same value (for example false to true), and the
     * listener then receives the updated result.
     */
    private final void toggleChecked(int postion, CompoundButton button, boolean isChecked) {
        ((ChangeHDBaseResult)HdChannelAdapter.this.getItems().get(postion)).setChecked(!((ChangeHDBaseResult)HdChannelAdapter.this.getItems().get(postion)).isChecked());
        HdChannelAdapter.this.getListener().onToggled((ChangeHDBaseResult)HdChannelAdapter.this.getItems().get(postion));
    }
   public interface ToggleListener {
      void onToggled(ChangeHDBaseResult result);
   }

   public final class HdChannelViewHolder extends RecyclerView.ViewHolder {
      private TextView nameView;
      private TextView sdPriceView;
      private TextView hdPriceView;
      private TextView lcnView;
      private TextView differenceView;
      private AppCompatCheckBox checkBox;

      /**
       * Looks up the row's child views once per holder; the checkbox is found by the appcompat
       * library's checkbox id, not an app id.
       */
      public HdChannelViewHolder( View view) {
         super(view);
         this.nameView = (TextView)view.findViewById(R.id.textview_channel_name);
         this.sdPriceView = (TextView)view.findViewById(R.id.textview_sdchannel_price);
         this.hdPriceView = (TextView)view.findViewById(R.id.textview_hdchannel_price);
         this.lcnView = (TextView)view.findViewById(R.id.textview_LCN);
         this.differenceView = (TextView)view.findViewById(R.id.textview_price_difference);
         this.checkBox = (AppCompatCheckBox)view.findViewById(androidx.appcompat.R.id.checkbox);
      }

      public final AppCompatCheckBox getCheckBox() {
         return this.checkBox;
      }
      public final TextView getNameView() {
         return this.nameView;
      }

      public final TextView getLcnView() {
         return this.lcnView;
      }

      public final TextView getHdPriceView() {
         return this.hdPriceView;
      }

      public final TextView getDifferenceView() {
         return this.differenceView;
      }

      public final TextView getSdPriceView() {
         return this.sdPriceView;
      }
   }
}
