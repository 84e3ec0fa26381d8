/*
 * A Quick Settings tile service that keeps its tile active and, on tap, shows a dialog of
 * shortcuts. On a securely locked device the tap first asks for unlock via unlockAndRun and builds
 * the dialog afterwards; otherwise it builds it at once. Two shortcuts open MainActivity2 with a
 * ModuleName extra, but only when a stored preference is non-empty. The third logs an event and
 * opens a plans web page through openUrl. Every launch goes through startActivityAndCollapse with
 * NEW_TASK and an isFromQuickTiles extra, and the dialog field keeps the latest dialog so
 * onDestroy can close it.
 */
package com.zenderia.infinity.services;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.utils.PrefsUtils;

import com.zenderia.infinity.utils.PrefKeys;
import app.databinding.QuickSettingsBoxBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

@TargetApi(Build.VERSION_CODES.N)
public final class QuickSettingsTileService extends TileService {


    /**
     * Replaced on every buildDialog call, so onDestroy only closes the most recent dialog.
     */
    public Dialog dialog;
    /**
     * Static, so it is shared across service instances in the process and resets to false if the
     * process restarts.
     */
    public static boolean tileAdded;
    public static final Companion companion = new Companion(null);

    public QuickSettingsTileService () {

    }

    // region Lifecycle

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind( final Intent intent ) {
        return super.onBind( intent );
    }

    @Override
    public void onRebind( final Intent intent ) {
        super.onRebind( intent );
    }

    @Override
    public int onStartCommand( final Intent intent, final int flags, final int startId ) {
        return super.onStartCommand( intent, flags, startId );
    }

    @Override
    public void onDestroy() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        super.onDestroy();
    }



    // endregion

    // region Interface

    /**
     * Called when the tile is added to Quick Settings.
     */
    @Override
    public void onTileAdded() {
        tileAdded = true;
        super.onTileAdded();
    }

    /**
     * This is where Android OS expects your tile to be configured, called each time the tile is exposed
     * on screen and expecting to be updated (e.g. while the notifications are dragged down).
     */
    @Override
    public void onStartListening() {

        final Tile tile = getQsTile();
        if ( tile != null ) {
            tile.setState( Tile.STATE_ACTIVE );
            tile.setContentDescription( "d2h Infinity" );
            // setSubtitle exists only from API 29; this guard keeps older devices from failing on
            // the call.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                tile.setSubtitle( "Quick Links" );
            }
            tile.updateTile();
        }
        super.onStartListening();
    }

    /**
     * Unused in this implementation.
     */
    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onClick() {
        super.onClick();

        try {
            boolean isSecure = isSecure();
            if ( !isSecure ) {
                buildDialog();
            }else {
                // unlockAndRun prompts the user to unlock and runs showMenuDialog only after a
                // successful unlock.
                unlockAndRun(this::showMenuDialog);
            }
        } catch ( Exception e ) {
            // Any failure is only printed, so the tap then shows nothing.
            e.printStackTrace();
        }
    }


    @Override
    public void onTileRemoved() {
        tileAdded = false;
        super.onTileRemoved();
    }

    private void showMenuDialog() {
        buildDialog();
    }

    public final void openUrl(final String url) {
        try {
            final PackageManager packageManager = this.getPackageManager();
            // If that package is installed, the URL is passed as its launch intent's data.
            // Otherwise the URL is sent as data to any handler.
            Intent intent = packageManager.getLaunchIntentForPackage("com.watcho" );
            if ( intent != null ) {
                intent.setData( Uri.parse( url ) );
                // startActivityWithTile overwrites the action with ACTION_VIEW, so even the bare
                // intent below becomes a VIEW intent for the URL.
                startActivityWithTile( intent, new Bundle() );
            } else {
                intent = new Intent();
                intent.setData( Uri.parse( url ) );
                startActivityWithTile( intent, new Bundle() );
            }


        } catch ( Exception e ) {
            // An exception from the package lookup or the first launch leads to one more launch
            // with a bare intent that carries only the URL.
            e.printStackTrace();
            final Intent intent = new Intent();
            intent.setData( Uri.parse( url ) );
            startActivityWithTile( intent, new Bundle() );
        }

    }

    public final void buildDialog() {
        // A new dialog is created on every call, styled by the quick-box theme.
        dialog = new Dialog(this, R.style.DialogThemeQuickBox);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        QuickSettingsBoxBinding binding = QuickSettingsBoxBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        if(dialogWindow != null)
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.actionQuickRecharge.setOnClickListener(view -> {
            // When the stored pref value is empty (case ignored), only tvMessage is shown and the
            // dialog stays open.
            if(StringsKt.equals(PrefsUtils.getString(PrefKeys.getPrefKey(),""), "", true)) {
                binding.tvMessage.setVisibility(View.VISIBLE);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ModuleName","recharge");
                startMainActivity(bundle);
                dialog.dismiss();
            }
        });

        binding.actionPackChange.setOnClickListener(view -> {
            // Same empty-preference check as quick recharge; only the module name differs.
            if(StringsKt.equals(PrefsUtils.getString(PrefKeys.getPrefKey(),""), "", true)) {
                binding.tvMessage.setVisibility(View.VISIBLE);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ModuleName","edit");
                startMainActivity(bundle);
                dialog.dismiss();
            }
        });

        binding.actionWatchoPlans.setOnClickListener(view -> {
            // The dialog is dismissed before the browser or app opens, so it doesn't linger behind
            // it.
            dialog.dismiss();
            Application.logFirebaseEvent("QuickSettings_Watcho_Link");
            openUrl("https://plans-offers.watcho.com/plans");
        });

        try {
            // TileService.showDialog ties the dialog to the Quick Settings panel; failures are
            // swallowed and no dialog appears.
            showDialog(dialog);
        } catch (Exception e) {

        }
    }

    // endregion
    // region Actions

    public final void startMainActivity(Bundle bundle) {
        final Intent mainIntent = new Intent(this, MainActivity2.class);
        // This writes into the caller's bundle, e.g. {ModuleName: "recharge", isFromQuickTiles:
        // true}.
        bundle.putBoolean("isFromQuickTiles",true);
        mainIntent.putExtras(bundle);
        mainIntent.setAction(Intent.ACTION_VIEW);
        // A service has no task of its own, so an activity started from it needs NEW_TASK.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the activity and collapses the Quick Settings panel in one call.
        startActivityAndCollapse( mainIntent );
    }


    public final void startActivityWithTile(
            final Intent intent,
            final Bundle extras
    ) {
        extras.putBoolean( "isFromQuickTiles", true );
        intent.putExtras( extras );
        intent.setAction( Intent.ACTION_VIEW );
        // setFlags replaces any flags the intent already had, including those on a package's
        // launch intent.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivityAndCollapse( intent );
    }

    // endregion

    public static final class Companion {

        public Companion() {}

        /**
         * The marker argument is ignored; this overload exists for the static field initialiser.
         */
        public Companion(DefaultConstructorMarker marker) { this(); }

    }

}
