// "Cancel" of the PayU socket screen's cancel prompt: the wait goes on, with its progress dialog
// (package dialogs, which the PayU socket code names; not in the tree).
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.payu.socketverification.socket.SocketActivityBase;

public final class KeepTransactionListener implements DialogInterface.OnClickListener {
    private final SocketActivityBase base;
    private final Activity activity;

    public KeepTransactionListener(SocketActivityBase base, Activity activity) {
        this.base = base;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        base.showProgressDialog(activity);
    }
}
