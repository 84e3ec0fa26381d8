// "Ok" of the PayU socket screen's cancel prompt: the transaction is cancelled (package dialogs, which
// the PayU socket code names; not in the tree).
package dialogs;

import android.content.DialogInterface;

import com.payu.socketverification.socket.SocketActivityBase;

public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
    private final SocketActivityBase base;

    public ConfirmCancelListener(SocketActivityBase base) {
        this.base = base;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        base.onTranscationCancelled();
    }
}
