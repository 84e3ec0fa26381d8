/*
 * Shows a dialog-styled screen listing four account figures from app preferences (monthly recharge
 * value, last recharge, account balance, due date) in a RecyclerView. It also fills a note with a
 * phone number read from the Firebase Remote Config key CONTACT_DETAILS. Callers launch it through
 * createIntent; when that boolean extra is true, onCreate hides a view group. onClick finishes the
 * activity and hands back a distinct result code for each action control.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devsmart.android.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.R;
import com.zenderia.infinity.adapters.AccountBalanceAdapter;
import com.zenderia.infinity.models.AccountBalanceDetailModel;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBalanceDetailDialogActivity extends Activity implements View.OnClickListener {

    private Button goToHomeButton;
    private TextView stillConcernText;
    private TextView noteLabel;
    private ProgressBar progressBar;
    private Group group;
    private ImageView cancelIcon;

    /**
     * Expects the remote value to be a JSON object with a balancedetails string. If the value
     * doesn't parse or the key is absent, the JSONException is caught and the note keeps the text
     * the layout gives it.
     */
    private void showContactDetails() {
        try {
            String contactDetailsJsonStr = FirebaseRemoteConfig.getInstance().getString("CONTACT_DETAILS");
            JSONObject contactDetailsJson = new JSONObject(contactDetailsJsonStr);
            String balanceDetailsContactNo = contactDetailsJson.getString("balancedetails");

            // The text is parsed as HTML, so the <b> tags render as bold.
            noteLabel.setText(Html.fromHtml("<b>Note</b> - To know these details in future, you can also call on the toll free number " + balanceDetailsContactNo +
                    " from your Registered Mobile No."));

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * The extra key written here is the one onCreate checks; passing true hides the group of
     * views.
     */
    public static Intent createIntent(Context context, boolean cameFromMenu) {
        Intent intent = new Intent(context, AccountBalanceDetailDialogActivity.class);
        intent.putExtra("EXTRA_CAME_FROM_MENU", cameFromMenu);
        return intent;
    }

    @Override
    public void onClick(View view) {
        // Compares view identity against the fields bound in onCreate. The two action controls
        // each return their own result code. The cancel icon sets no result, so the caller gets
        // the default cancelled result.
        if (view == goToHomeButton) {
            setResult(7568, new Intent());
            this.finish();
        } else if (view == stillConcernText) {
            setResult(2019, new Intent());
            this.finish();
        } else if (view == cancelIcon) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme and the no-title feature are applied before setContentView, because Android
        // requires window features to be requested before content is added.
        this.setTheme(R.style.DialogCancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_account_balance_detail_new);

        goToHomeButton = findViewById(R.id.button_go_to_home_screen);
        stillConcernText = findViewById(R.id.textView_still_have_concern);
        progressBar = findViewById(R.id.progressBar);
        group = findViewById(R.id.group);
        cancelIcon = findViewById(R.id.action_cancel_dialog);
        noteLabel = findViewById(R.id.label_note);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_account_balance_detail);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        goToHomeButton.setOnClickListener(this);
        stillConcernText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        // The default "0" makes a missing amount count as no recharge. The row stays NA unless the
        // amount is non-zero and the date string has no "0001" in it. For example, a stored "500"
        // with such a date becomes "₹ 500.0 on <formatted date>", since %s prints the double.
        double lastRechargeAmount = Double.parseDouble(AppPrefs.getString(PrefKeys.lastRechargeAmount(), "0"));
        String lastRechargDate = AppPrefs.getString(PrefKeys.lastRechargeDate(), "");
        String lastRechargeDetailsString = "NA";
        if ((lastRechargeAmount != 0) && !(lastRechargDate.contains("0001"))) {
            lastRechargeDetailsString = String.format("\u20B9 %s on %s", lastRechargeAmount, InputValidator.Companion.formatTimestamp(lastRechargDate));
        }
        // Rows are added in display order. An unset balance shows only the rupee sign followed by
        // an empty string.
        List<AccountBalanceDetailModel> accountBalanceDetailModelList = new ArrayList<>();
        String accountBalanceString = AppPrefs.getString(PrefKeys.accountBalance(), "");
        String accountDueDateString = AppPrefs.getAccountDueDate();
        String monthlyRechargeValue = Utils.formatAmount(AppPrefs.getString(PrefKeys.monthlyRechargeValue(), ""));
        accountBalanceDetailModelList.add(new AccountBalanceDetailModel("Monthly Recharge Value",
                String.format("\u20B9 %s", monthlyRechargeValue)));
        accountBalanceDetailModelList.add(new AccountBalanceDetailModel("Last Recharge Detail",
                lastRechargeDetailsString));
        accountBalanceDetailModelList.add(new AccountBalanceDetailModel("Skylink Account Balance",
                String.format("\u20B9 %s", accountBalanceString)));
        accountBalanceDetailModelList.add(new AccountBalanceDetailModel("Account Due Date",
                accountDueDateString));

        RecyclerView.Adapter accountAdapter = new AccountBalanceAdapter(accountBalanceDetailModelList, this);
        recyclerView.setAdapter(accountAdapter);

        // The group is hidden only when the extra exists and is true; a missing or false extra
        // leaves it visible.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("EXTRA_CAME_FROM_MENU")) {
                boolean cameFromMenu = getIntent().getBooleanExtra("EXTRA_CAME_FROM_MENU", false);
                if (cameFromMenu) {
                    group.setVisibility(View.GONE);
                }
            }
        }

        showContactDetails();
    }
}
