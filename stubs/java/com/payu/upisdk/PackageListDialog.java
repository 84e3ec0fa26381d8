/* Stand-in for PackageListDialog of the PayU UPI SDK (no public registry): lists the UPI apps passed in
   "list"; a tap tells the screen the app chosen, Cancel cancels the payment; with no app it tells the
   screen that no UPI app can pay. */
package com.payu.upisdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.payu.upisdk.upiintent.UpiApp;

import java.util.ArrayList;

import listeners.PaymentFlowListener;

public class PackageListDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<UpiApp> apps = requireArguments().getParcelableArrayList("list");
        final PaymentFlowListener listener = (PaymentFlowListener) requireActivity();
        setCancelable(false);
        if (apps == null || apps.isEmpty()) {
            listener.onCancelled(false, null);
            return new AlertDialog.Builder(requireContext()).create();
        }
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) names[i] = apps.get(i).displayName != null ? apps.get(i).displayName : apps.get(i).packageName;
        return new AlertDialog.Builder(requireContext()).setTitle("Pay using")
                .setItems(names, (d, i) -> listener.onPaymentAppSelected(apps.get(i).packageName, ""))
                .setNegativeButton("Cancel", (d, i) -> listener.onCancelled(true, "Customer cancelled on app list"))
                .create();
    }
}
