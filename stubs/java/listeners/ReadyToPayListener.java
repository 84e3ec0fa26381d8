// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// Google Pay's ready-to-pay answer: ready starts the payment, else it ends failed.
package listeners;

import androidx.annotation.NonNull;

import com.cashfree.pg.ui.gpay.GooglePayActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ReadyToPayListener implements OnCompleteListener<Boolean> {
    private final GooglePayActivity activity;

    public ReadyToPayListener(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful() && Boolean.TRUE.equals(task.getResult())) {
            activity.initiatePayment(activity.paymentMode);
        } else {
            activity.handleFailure("Google Pay is not ready to pay.", false);
        }
    }
}
