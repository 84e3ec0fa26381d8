// Stand-in for the belbevel card-payment SDK (billing service, no public registry): the SDK's payment screen;
// its alert ends the screen with the given result code and error. Called members only.
package com.belbevel.android.payment;

import android.content.Intent;

public class PaymentActivity extends EventedBaseActivity {
    public void showAlertDialog(int resultCode, String errorCode, String errorDescription) {
        Intent intent = new Intent();
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_description", errorDescription);
        setResult(resultCode, intent);
        finish();
    }
}
