/*
 * Builds a non-cancelable dialog about the Watcho flexi pack that lists its OTT apps. show
 * inflates and stores the binding, then picks the subtitle, message and button texts by dialog
 * type. The message texts come from a JSON remote-config entry. loadOttApps then fills two
 * six-column grids with the response's apps, split by package type and sorted by sequence number.
 * The action button opens Watcho for type 2 and calls the caller's listener otherwise, while the
 * close button only dismisses. loadOttApps and the listeners read the binding through getBinding,
 * so they depend on show having set it first.
 */
package com.zenderia.infinity.watcho;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.R;
import com.zenderia.infinity.adapters.OttAppsAdapter;
import com.zenderia.infinity.databinding.DialogWatchoOttAppsBinding;
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse;
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse.SubscriptionRulee;
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse.WatchoResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class WatchoOTTAppsDialog {
   /**
    * Null until show runs, and replaced by a fresh inflation on each show call.
    */
   public DialogWatchoOttAppsBinding binding;
   private final Activity activity;
   /**
    * Types 1, 2, 3 and 4 each get their own subtitle, message key and button label in show, and
    * any other value hides the action button. Type 2 also hides the app lists and makes the action
    * open Watcho.
    */
   private final int dialogType;
   /**
    * Called after the dialog is dismissed, for every dialog type except 2.
    */
   private final OnActionListener listener;

   public static interface OnActionListener {
      void onAction();
   }

   public WatchoOTTAppsDialog(Activity activity, int dialogType, OnActionListener listener) {
      this.activity = activity;
      this.dialogType = dialogType;
      this.listener = listener;
   }

   // Opens the Watcho app if it is installed, otherwise its website.
   private final void openWatcho() {
      try {
         // getLaunchIntentForPackage returns null when the package is not installed or has no
         // launcher activity, and that sends the user to the website.
         Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage("com.watcho");
         if(launchIntent != null) {
            this.activity.startActivity(launchIntent);
         } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.ott-portal.example"));
            this.activity.startActivity(intent);
         }
      } catch (Exception e) {
         // Any exception from launching the app also falls back to the website; an exception from
         // this second startActivity propagates to the click handler.
         e.printStackTrace();
         Intent intent = new Intent();
         intent.setAction("android.intent.action.VIEW");
         intent.setData(Uri.parse("https://www.ott-portal.example"));
         this.activity.startActivity(intent);
      }
   }

   private final void loadOttApps(List<WatchoResult.OttAppItem> ottApps, WatchoFlexiPackOttAppsResponse response) {
      // Type 2 hides the container and footer and builds no grids at all.
      if(this.dialogType == 2) {
         this.getBinding().container.setVisibility(View.GONE);
         this.getBinding().footerText.setVisibility(View.GONE);
      } else if(!ottApps.isEmpty()) {
         Integer totalAddonAllowed = null;
         WatchoResult watchoResult = response.getWatchoResult();
         // Any missing link in the nullable response chain leaves the count null.
         if(watchoResult != null) {
            SubscriptionRulee subscriptionRule = watchoResult.getSubscriptionRule();
            if(subscriptionRule != null) {
               totalAddonAllowed = subscriptionRule.getTotalAddonAllowed();
            }
         }

         String title;
         // A count of 1 gives "Select 1 more app from : " and 3 gives "Select 3 more apps from :
         // "; null, zero or a negative count gives an empty title.
         if(totalAddonAllowed != null && totalAddonAllowed == 1) {
            title = "Select " + totalAddonAllowed + " more app from : ";
         } else if(totalAddonAllowed != null && totalAddonAllowed > 1) {
            title = "Select " + totalAddonAllowed + " more apps from : ";
         } else {
            title = "";
         }

         this.getBinding().titleText.setText(title);

         // Apps of the "Base Apps" package type go in the first grid, all others in the second.
         List<WatchoResult.OttAppItem> baseApps = new ArrayList<>();
         for(WatchoResult.OttAppItem item : ottApps) {
            // The match ignores case, and an item whose package type is null goes to the second
            // grid.
            if(StringsKt.equals(item.getPackageType(), "Base Apps", true)) {
               baseApps.add(item);
            }
         }
         // sortedWith returns a new list and is stable, so items with equal sequence numbers keep
         // their response order.
         OttAppsAdapter baseAppsAdapter = new OttAppsAdapter(this.activity, CollectionsKt.sortedWith(baseApps, new BaseAppsSortComparator()), item -> onBaseAppClick(item));
         // Six columns per row; setHasFixedSize tells the RecyclerView that adapter changes do not
         // change its own size.
         this.getBinding().appsRecycler.setLayoutManager(new GridLayoutManager(this.activity, 6));
         this.getBinding().appsRecycler.setHasFixedSize(true);
         this.getBinding().appsRecycler.setAdapter(baseAppsAdapter);
         this.getBinding().appsRecycler.setVisibility(View.VISIBLE);

         List<WatchoResult.OttAppItem> otherApps = new ArrayList<>();
         for(WatchoResult.OttAppItem item : ottApps) {
            // This filter is the exact complement of the base-app one, so every item lands in
            // exactly one grid.
            if(!StringsKt.equals(item.getPackageType(), "Base Apps", true)) {
               otherApps.add(item);
            }
         }
         OttAppsAdapter otherAppsAdapter = new OttAppsAdapter(this.activity, CollectionsKt.sortedWith(otherApps, new OtherAppsSortComparator()), item -> onOtherAppClick(item));
         this.getBinding().secondRecycler.setLayoutManager(new GridLayoutManager(this.activity, 6));
         this.getBinding().secondRecycler.setHasFixedSize(true);
         this.getBinding().secondRecycler.setAdapter(otherAppsAdapter);
         this.getBinding().secondRecycler.setVisibility(View.VISIBLE);
      }

   }

   // Clicks on the listed apps do nothing.
   private static final void onBaseAppClick(WatchoResult.OttAppItem item) {
   }

   private static final void onOtherAppClick(WatchoResult.OttAppItem item) {
   }

   private static final void onCloseClick(AlertDialog dialog, View view) {
      dialog.dismiss();
   }

   /**
    * Dismisses first, then hands off by type: Watcho for 2, the listener for all others.
    */
   private static final void onActionClick(AlertDialog dialog, WatchoOTTAppsDialog ottAppsDialog, View view) {
      dialog.dismiss();
      if(ottAppsDialog.dialogType == 2) {
         ottAppsDialog.openWatcho();
      } else {
         ottAppsDialog.listener.onAction();
      }

   }

   public final DialogWatchoOttAppsBinding getBinding() {
      // Returns the field as it is, and callers dereference the result directly, so any use before
      // show sets the binding throws.
      DialogWatchoOttAppsBinding binding = this.binding;
      if(binding != null) {
         return binding;
      }

      return null;
   }

   public final void setBinding(DialogWatchoOttAppsBinding binding) {
      this.binding = binding;
   }

   public final void show(WatchoFlexiPackOttAppsResponse ottAppsResponse) {
      try {
         final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.CustomAlertDialogNew);
         this.setBinding(DialogWatchoOttAppsBinding.inflate(this.activity.getLayoutInflater(), null, false));
         builder.setCancelable(false);
         builder.setView(this.getBinding().getRoot());
         final AlertDialog dialog = builder.create();
         this.getBinding().closeButton.setOnClickListener(view -> onCloseClick(dialog, view));
         this.getBinding().actionButton.setOnClickListener(view -> onActionClick(dialog, this, view));
         // The remote-config string is parsed as a JSON object, and JSONException is thrown if it
         // is not one. Each branch below reads its key with getString, which also throws
         // JSONException when that key is absent.
         final JSONObject serviceInfo = new JSONObject(FirebaseRemoteConfig.getInstance().getString("dish_smart_service_info_prod"));
         int type = this.dialogType;
         if(type == 1) {
            this.getBinding().subtitleText.setText("Claim Now will take you to Watcho App/ website");
            this.getBinding().messageText.setText(serviceInfo.getString("claim_now"));
            this.getBinding().actionButton.setText("Claim Now");
         } else if(type == 2) {
            this.getBinding().subtitleText.setText("It will take you to Watcho App/ website");
            this.getBinding().messageText.setText(serviceInfo.getString("claimed"));
            this.getBinding().actionButton.setText("Take me to watcho");
         } else if(type == 3) {
            this.getBinding().subtitleText.setText("Upgrade My Pack will take you to the Manage Pack page");
            this.getBinding().messageText.setText(serviceInfo.getString("upgrade_my_pack"));
            this.getBinding().actionButton.setText("Upgrade My Pack");
         } else if(type == 4) {
            this.getBinding().subtitleText.setText("Recharge Now will take you to recharge page");
            this.getBinding().messageText.setText(serviceInfo.getString("recharge_now"));
            this.getBinding().actionButton.setText("Recharge Now");
         } else {
            this.getBinding().actionButton.setVisibility(View.GONE);
         }

         // The grids are filled only when both the result and its channel list are present;
         // otherwise the dialog shows without them.
         WatchoResult watchoResult = ottAppsResponse.getWatchoResult();
         if(watchoResult != null) {
            ArrayList<WatchoResult.OttAppItem> ottChannelList = watchoResult.getOTTChannelList();
            if(ottChannelList != null) {
               this.loadOttApps(ottChannelList, ottAppsResponse);
            }
         }

         dialog.show();
      } catch (Throwable thrown) {
         // JSONException and any other throwable are rethrown unchanged, so the dialog is not
         // shown when setup fails. The throw keyword only satisfies the compiler, because
         // sneakyThrow never returns.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, including checked ones, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is.
      throw (T) thrown;
   }
}
