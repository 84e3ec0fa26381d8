package com.cashfree.pg.ui.simulator;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.ui.CFNonWebBaseActivity;
import com.cashfree.pg.ui.upi.BottomSheetListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.UpiAppResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import adapter.UpiAppAdapter;
import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;

public class CFUPITestActivity extends CFNonWebBaseActivity {

    public BottomSheetDialog bottomSheetDialog;

    // True while the chooser is dismissed by the activity itself, so the dismissal does not cancel the payment
    public boolean dismissedOnStop = false;

    public final void selectUpiClient(String upiClientPackage){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("upi://pay");
        intent.setData(uri);

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> upiApps = packageManager.queryIntentActivities(intent, 0);

        boolean selectedAppInstalled = false;
        ResolveInfo selectedApp = null;
        // The first resolved activity with a matching package wins; with no match the payment
        // fails with "Upi client not found".
        for (ResolveInfo resolveInfo: upiApps) {
            if (resolveInfo.activityInfo.packageName.equals(upiClientPackage)) {
                selectedAppInstalled = true;
                selectedApp = resolveInfo;
                break;
            }
        }

        if(selectedAppInstalled){
            intent.setClassName(
                    selectedApp.activityInfo.packageName,
                    selectedApp.activityInfo.name);

            paymentParams.put("selectedApp", selectedApp.activityInfo.packageName);
            ((SDKPreferenceStore) preferencesRepository.store).values.put("selectedApp", String.valueOf(selectedApp.activityInfo.packageName));

            CharSequence upipackageApplicationLabel = packageManager.getApplicationLabel(selectedApp.activityInfo.applicationInfo);
            paymentParams.put("testUPIPaymentMode", upipackageApplicationLabel.toString());

            paymentInitiated = true;
            openTestAppActivity();
        }else{
            handleFailure("Upi client not found", false);
        }
    }

    @Override
    public void processPaymentData(JSONObject responseData) {

    }

    /**
     * Index 0 is always the "Test Upi App" entry, followed by the apps found by UpiAppResolver in
     * its order. The item click listener indexes this same list by position, so the adapter's
     * order must stay the same.
     */
    public final List<Pair<String, Drawable>> buildUpiAppList(){
        List<Pair<String, Drawable>> upiApps = new ArrayList<>();

        paymentParams.put("payLink", "upi://pay");
        List<ResolveInfo> queryIntentActivitiesResolveInfoList =  UpiAppResolver.findUpiApps(this, paymentParams);
        upiApps.add(new Pair<String, Drawable>("Test Upi App", getResources().getDrawable(DrawableRes.ic_cflogo_foreground)));

        PackageManager packageManager = getPackageManager();
        for(ResolveInfo upipackage: queryIntentActivitiesResolveInfoList){
            CharSequence upiAppName = packageManager.getApplicationLabel(upipackage.activityInfo.applicationInfo);

            Drawable icon = upipackage.loadIcon(packageManager);

            upiApps.add(new Pair<>(upiAppName.toString(), icon));
        }

        return upiApps;
    }

    public final void openTestAppActivity(){
        Intent intent = new Intent(this, CFUPITestAppActivity.class);
        // Request code 101 must match the check in onActivityResult, which forwards the result.
        startActivityForResult(intent, 101);
    }

    public final void showAppChooser(){
        List<Pair<String, Drawable>> upiApps = buildUpiAppList();

        // The sheet is only built here; onCreate runs before onStart, and onStart is what shows
        // it.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(LayoutRes.cf_simulator_bottomsheet_layout);

        BottomSheetListView bottomSheetListView = bottomSheetDialog.findViewById(IdRes.listViewBtmSheet);
        UpiAppAdapter bottomSheetAdapter = new UpiAppAdapter(upiApps);
        bottomSheetListView.setAdapter(bottomSheetAdapter);

        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a dismissal the user makes cancels the payment; a dismissal from onStop or
                // after a pick has the flag set.
                if(!dismissedOnStop){
                    cancelPayment();
                }
            }
        });

        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(!dismissedOnStop){
                    cancelPayment();
                }
            }
        });

        bottomSheetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first value of the pair (the app label, or "Test Upi App") becomes the
                // payment app text on the test screen.
                paymentParams.put("testUPIPaymentMode", upiApps.get(position).first);
                openTestAppActivity();
                // The flag must be set before dismiss(), or the dismiss listener would cancel the
                // payment just started.
                dismissedOnStop = true;
                bottomSheetDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101){
            // The test app's result code and data are forwarded unchanged to this activity's
            // caller.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the payment instead of simply closing the screen.
        cancelPayment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cfupipayment);

        // Only a mode of exactly "upi" shows app selection; a missing key or any other mode opens
        // the test app directly.
        if(paymentParams.containsKey("testUPIPaymentMode") && paymentParams.get("testUPIPaymentMode").equals("upi")){
            String upiClientPackage = paymentParams.get("upiClientPackage");
            if(upiClientPackage == null || upiClientPackage.isEmpty()){
                showAppChooser();
            } else {
                selectUpiClient(upiClientPackage);
            }
        }else{
            openTestAppActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(bottomSheetDialog != null){
            // Cleared so that a later dismissal by the user cancels again; the sheet hidden by
            // onStop is shown once more here.
            dismissedOnStop = false;
            bottomSheetDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set only when the sheet is visible, so a stop with no sheet on screen leaves
        // it unchanged.
        if(bottomSheetDialog != null && bottomSheetDialog.isShowing()){
            dismissedOnStop = true;
            bottomSheetDialog.dismiss();
        }
    }

}
