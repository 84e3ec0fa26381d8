/*
 * Runs a Quick Settings tile that, when tapped, shows a small dialog with three choices and
 * launches the matching screen or link while collapsing the shade. onClick shows the dialog
 * directly, or after unlockAndRun when the lock screen is secure. showDialog builds the dialog and
 * wires the top and middle entries to launchMainActivity with a module name, while the bottom
 * entry goes through openWatchoOrLink to startTileIntent. Both launch helpers tag the intent with
 * isFromQuickTiles, force ACTION_VIEW and a new task, and wrap it in an immutable PendingIntent on
 * API 34 and up. The dialog field is shared with onDestroy, which closes the dialog if it is still
 * showing.
 */
package com.zenderia.infinity.services

import android.annotation.TargetApi
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.zenderia.infinity.Application
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.MainActivity2
import app.databinding.QuickSettingsBoxBinding
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.PrefKeys

@TargetApi(Build.VERSION_CODES.N)
class QuickSettingsTileService : TileService() {
    /**
     * Holds the most recently built dialog so the click handlers can dismiss it and onDestroy can
     * close it; showDialog replaces it on each tap.
     */
    private var dialog: Dialog? = null

    /**
     * Prefers the installed app's launch intent with the link as its data, so that app receives
     * the URI. If the package has no launch intent or the lookup throws, it falls back to a bare
     * intent carrying only the URI, which startTileIntent turns into an ACTION_VIEW for whatever
     * handles the link.
     */
    private fun openWatchoOrLink(link: String) {
        try {
            // Get Watcho app package
            val pack = "com.watcho"
            val intent: Intent? = packageManager.getLaunchIntentForPackage(pack)
            if (intent != null) {
                intent.data = Uri.parse(link)
                startTileIntent(intent)
            } else {
                val intent1 = Intent().apply {
                    data = Uri.parse(link)
                }
                startTileIntent(intent1)

            }

        } catch (e: Exception) {
            e.printStackTrace()
            val intent1 = Intent().apply {
                data = Uri.parse(link)
            }
            startTileIntent(intent1)
        }
    }

    /**
     * Builds a fresh titleless, cancelable dialog over a transparent window from the
     * QuickSettingsBoxBinding layout on every tap.
     */
    private fun showDialog() {
        dialog = Dialog(this, R.style.DialogThemeQuickBox)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        val binding = QuickSettingsBoxBinding.inflate(LayoutInflater.from(this))
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.middleContainer.setOnClickListener {
            // An empty stored user id, which is also the default when the key is missing, makes
            // this entry only reveal the info text and leaves the dialog open. Otherwise it opens
            // the main screen on the recharge module.
            if (AppPrefs.getString(PrefKeys.userIdKey(), "").equals("", ignoreCase = true)) {
                binding.infoText.visibility = View.VISIBLE
            } else {
                val data = Bundle()
                data.putString("ModuleName", "recharge")
                launchMainActivity(data)
                dialog?.dismiss()
            }
        }

        binding.topContainer.setOnClickListener {
            // Same user id gate as the middle entry, but this entry routes to the edit module.
            if (AppPrefs.getString(PrefKeys.userIdKey(), "").equals("", ignoreCase = true)) {
                binding.infoText.visibility = View.VISIBLE
            } else {
                val data = Bundle()
                data.putString("ModuleName", "edit")
                launchMainActivity(data)
                dialog?.dismiss()
            }
        }

        binding.bottomContainer.setOnClickListener {
            // This entry dismisses before launching, while the gated entries dismiss only after
            // starting the activity.
            dialog?.dismiss()
            Application.logFirebaseEvent("QuickSettings_Watcho_Link")
            openWatchoOrLink("https://plans-offers.watcho.com/plans")
        }

        try {
            // TileService.showDialog attaches the dialog to the tile's window. Any exception is
            // swallowed, so the tap then shows nothing.
            showDialog(dialog!!)
        }catch (e:Exception){}
    }

    /**
     * The caller's bundle is changed here: isFromQuickTiles is added to it before it is copied
     * into the intent.
     */
    private fun launchMainActivity(bundle: Bundle) {
        val openAppIntent = Intent(this, MainActivity2::class.java)
        bundle.putBoolean("isFromQuickTiles", true)
        openAppIntent.putExtras(bundle)
        openAppIntent.action = Intent.ACTION_VIEW
        openAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // From API 34, the Intent overload of startActivityAndCollapse is rejected for apps
        // targeting it, so the intent is wrapped in a PendingIntent. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing matching PendingIntent with request code 0, so a new
        // ModuleName takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(
                PendingIntent.getActivity(
                    this, 0 /* requestCode */, openAppIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } else {
            startActivityAndCollapse(openAppIntent)
        }
    }

    /**
     * The default bundle means a caller that passes none still gets the isFromQuickTiles extra.
     * Assigning flags drops any flags already on a launch intent and keeps only NEW_TASK, which
     * starting an activity from a service needs.
     */
    private fun startTileIntent(intent: Intent, bundle: Bundle = Bundle()) {
        bundle.putBoolean("isFromQuickTiles", true)
        intent.putExtras(bundle)
        intent.action = Intent.ACTION_VIEW
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Same API 34 branch as launchMainActivity, but without FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(
                PendingIntent.getActivity(
                    this, 0 /* requestCode */, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            startActivityAndCollapse(intent)
        }

    }

    /**
     * A DeadObjectException during binding is logged and turned into a null binder instead of
     * crashing the service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return try {
            super.onBind(intent)
        } catch (e: DeadObjectException) {
            e.printStackTrace()
            null
        }
    }

    override fun onClick() {
        super.onClick()
        try {
            // On a secure lock screen, unlockAndRun asks the user to unlock first and shows the
            // dialog only after that succeeds.
            if (!isSecure) {
                showDialog()
            } else {
                unlockAndRun {
                    showDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        try {
            // Keeps the dialog from outliving the service. Exceptions are ignored so that
            // super.onDestroy still runs.
            if (dialog != null && dialog?.isShowing!!) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {

        }

        super.onDestroy()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onStartListening() {
        // qsTile can be null when the tile is not bound to the panel, and the update is skipped
        // then.
        val t = qsTile
        if (t != null) {
            t.state = Tile.STATE_ACTIVE
            t.contentDescription = "d2h Infinity"
            // Tile.subtitle exists only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                t.subtitle = "Quick Links"
            }
            // Changes to the tile reach the system UI only once updateTile is called.
            t.updateTile()
        }
        super.onStartListening()
    }

    override fun onStopListening() {
        super.onStopListening()
    }

    override fun onTileAdded() {
        // Stored in the companion, so the flag is shared by every instance of the service.
        tileAdded = true
        super.onTileAdded()
    }

    override fun onTileRemoved() {
        tileAdded = false
        super.onTileRemoved()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    companion object {
        private var tileAdded = false
    }
}
