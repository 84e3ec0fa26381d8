/*
 * A static helper that passes a Dialog to the given service's showDialog.
 */
package com.zenderia.infinity.services;

import android.app.Dialog;

public abstract class TileDialogPresenter {
    
    public static void showDialog(QuickSettingsTileService service, Dialog dialog) {
        service.showDialog(dialog);
    }
}
