/*
 * Shows the user's current membership class and the benefits of upgrading, fetched for the stored
 * SMS id, and sends an upgrade request when the upgrade button is pressed. onCreateView finds the
 * views, shows a blocking loading dialog and calls loadBenefits, whose success callback fills a
 * RecyclerView through BenefitsAdapter and stores planAmount. onClick then sends that planAmount
 * with the upgrade request. Both network calls dismiss the loading dialog first in their
 * callbacks, and any message shown through showMessageDialog closes the screen when the user taps
 * Okay.
 */
package com.zenderia.infinity.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.GetSubscriberMigrationDetailsApi;
import com.zenderia.infinity.api.GetUpgradeBenefitsApi;
import com.zenderia.infinity.api.models.GetSubscriberMigrationDetailsApiResponse;
import com.zenderia.infinity.models.segmentation.RsponseSegmentationupgrade;
import com.zenderia.infinity.utils.DialogsUtil;
import com.zenderia.infinity.utils.PrefsUtils;

import java.util.List;

import com.zenderia.infinity.api.ApiCallback;
import app.core.LoadingDialog;

public class UpgradeMembershipFragment extends Fragment implements View.OnClickListener {
  public RecyclerView recyclerView;
  public TextView messageText;
  public TextView classText;
  public Button upgradeButton;
  public TextView noDataText;
  /**
   * Starts empty and is set only by a successful loadBenefits response, so an upgrade request sent
   * before then carries "".
   */
  public String planAmount = "";
  public LoadingDialog progressDialog;

  @Override
  public void onClick(View v) {
    // The dialog is shown only if not already visible, so a second tap while a request is pending
    // does not show it twice, but the request itself is still sent again.
    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
      this.progressDialog.show();
    }

    GetUpgradeBenefitsApi.getUpgradeBenefits(PrefsUtils.getSmsId(), this.planAmount, new ApiCallback<RsponseSegmentationupgrade>() {
      @Override
      public void onRestResponse(RsponseSegmentationupgrade responseData) {
        if (UpgradeMembershipFragment.this.progressDialog != null && UpgradeMembershipFragment.this.progressDialog.isShowing()) {
          UpgradeMembershipFragment.this.progressDialog.dismiss();
        }

        // A null response only dismisses the loading dialog; no message appears.
        if (responseData != null) {
          // Prefers the nested result message and falls back to the top-level description; the ""
          // + concatenation turns a null description into the text "null" instead of throwing.
          if (responseData.getResult() != null && responseData.getResult().getMessage() != null) {
            UpgradeMembershipFragment.this.showMessageDialog("" + responseData.getResult().getMessage());
          } else {
            UpgradeMembershipFragment.this.showMessageDialog("" + responseData.getResultDesc());
          }
        }

      }

      @Override
      public void onErrorResponse(VolleyError mVolleyError) {
        if (UpgradeMembershipFragment.this.progressDialog != null && UpgradeMembershipFragment.this.progressDialog.isShowing()) {
          UpgradeMembershipFragment.this.progressDialog.dismiss();
        }

        // getLocalizedMessage can be null for an error without a message, in which case the dialog
        // shows "null".
        UpgradeMembershipFragment.this.showMessageDialog("" + mVolleyError.getLocalizedMessage());
      }
    });
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_upgrade_membership, container, false);
    this.recyclerView = (RecyclerView)rootView.findViewById(R.id.recyview);
    this.messageText = (TextView)rootView.findViewById(R.id.txt_msg);
    this.progressDialog = new LoadingDialog(this.getActivity());
    this.progressDialog.setTitle("Please wait...");
    // Not cancellable, so the user cannot dismiss the wait dialog; only the API callbacks close
    // it.
    this.progressDialog.setCancelable(false);
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.classText = (TextView)rootView.findViewById(R.id.txtt_clas);
    this.noDataText = (TextView)rootView.findViewById(R.id.txt_no_data);
    this.upgradeButton = (Button)rootView.findViewById(R.id.btnUpgrade);
    this.upgradeButton.setOnClickListener(this);
    // progressDialog was just created, so this check always passes, and the dialog stays up until
    // one of loadBenefits' callbacks dismisses it.
    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
      this.progressDialog.show();
    }

    this.loadBenefits();
    return rootView;
  }

  public void showMessageDialog(String message) {
    // Skips the dialog when the fragment has no activity or the activity is finishing, since a
    // callback may arrive after the user has left the screen.
    if (this.getActivity() != null && !this.getActivity().isFinishing()) {
      DialogsUtil.Companion.showConfirmDialog(this.getActivity(), null, message, null, "Okay", new DialogsUtil.ConfirmListener() {
        @Override
        public void onConfirm() {
          // Confirming always runs the activity's back action, so dismissing any message, success
          // or error, closes this screen.
          UpgradeMembershipFragment.this.requireActivity().onBackPressed();
        }

        @Override
        public void onCancel() {
        }
      });
    }

  }

  public void loadBenefits() {
    GetSubscriberMigrationDetailsApi.getSubscriberMigrationDetails(PrefsUtils.getSmsId(), new ApiCallback<GetSubscriberMigrationDetailsApiResponse.Result>() {
      @Override
      @SuppressLint({"SetTextI18n"})
      public void onRestResponse(GetSubscriberMigrationDetailsApiResponse.Result responseData) {
        if (UpgradeMembershipFragment.this.progressDialog != null && UpgradeMembershipFragment.this.progressDialog.isShowing()) {
          UpgradeMembershipFragment.this.progressDialog.dismiss();
        }

        // A null result is reported as a failure, but unlike onErrorResponse the content views are
        // left with whatever visibility they already have.
        if (responseData != null) {
          BenefitsAdapter mAdapter = new BenefitsAdapter(responseData.getBenifits());
          UpgradeMembershipFragment.this.recyclerView.setAdapter(mAdapter);
          // Kept for the later upgrade request in onClick.
          UpgradeMembershipFragment.this.planAmount = responseData.getPlanAmount();
          LinearLayoutManager mLayoutManager = new LinearLayoutManager(UpgradeMembershipFragment.this.getActivity());
          UpgradeMembershipFragment.this.recyclerView.setLayoutManager(mLayoutManager);
          // For a plan amount of "499" this reads "Upgrade to Priority by paying Rs. 499 & get
          // following benefits".
          UpgradeMembershipFragment.this.messageText.setText("Upgrade to Priority by paying Rs. " + responseData.getPlanAmount() + " & get following benefits");
          UpgradeMembershipFragment.this.classText.setText("Current Class:" + responseData.getClassName());
          UpgradeMembershipFragment.this.upgradeButton.setVisibility(View.VISIBLE);
          UpgradeMembershipFragment.this.noDataText.setVisibility(View.GONE);
          UpgradeMembershipFragment.this.recyclerView.setVisibility(View.VISIBLE);
          UpgradeMembershipFragment.this.classText.setVisibility(View.VISIBLE);
          UpgradeMembershipFragment.this.messageText.setVisibility(View.VISIBLE);
        } else {
          UpgradeMembershipFragment.this.showMessageDialog("Something went wrong.");
        }

      }

      @Override
      public void onErrorResponse(VolleyError mVolleyError) {
        if (UpgradeMembershipFragment.this.progressDialog != null && UpgradeMembershipFragment.this.progressDialog.isShowing()) {
          UpgradeMembershipFragment.this.progressDialog.dismiss();
        }

        UpgradeMembershipFragment.this.showMessageDialog("" + mVolleyError.getLocalizedMessage());
        // On failure the no-data text replaces the list, labels and upgrade button, so no upgrade
        // can be requested without plan data.
        UpgradeMembershipFragment.this.noDataText.setVisibility(View.VISIBLE);
        UpgradeMembershipFragment.this.classText.setVisibility(View.GONE);
        UpgradeMembershipFragment.this.messageText.setVisibility(View.GONE);
        UpgradeMembershipFragment.this.recyclerView.setVisibility(View.GONE);
        UpgradeMembershipFragment.this.upgradeButton.setVisibility(View.GONE);
      }
    });
  }

  //adapter for benefits
  public static class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder> {
    /**
     * Holds the list passed to the constructor; it must not be null because getItemCount reads its
     * size.
     */
    public List<GetSubscriberMigrationDetailsApiResponse.Result.Benifit> benefits;

    public BenefitsAdapter(List<GetSubscriberMigrationDetailsApiResponse.Result.Benifit> getCurrentBenefitArray) {
      this.benefits = getCurrentBenefitArray;
    }

    @Override
    public void onBindViewHolder(BenefitViewHolder holder, int position) {
      try {
        // An empty benefit text or amount is shown as "NA"; otherwise the amount gets a rupee
        // sign, so "250" displays as "₹250". Any exception, such as a null field, is printed and
        // the row keeps whatever text its views held before.
        if (this.benefits.get(position).getBenefits().equalsIgnoreCase("")) {
          holder.benefitText.setText("NA");
        } else {
          holder.benefitText.setText(this.benefits.get(position).getBenefits());
        }

        if (this.benefits.get(position).getBenefitsAmount().equalsIgnoreCase("")) {
          holder.amountText.setText("NA");
        } else {
          holder.amountText.setText("₹" + this.benefits.get(position).getBenefitsAmount());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    @Override
    public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false so the RecyclerView adds the row itself, while parent still supplies
      // the layout parameters.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_benefits_items, parent, false);
      return new BenefitViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
      return this.benefits.size();
    }

    public class BenefitViewHolder extends RecyclerView.ViewHolder {
      public TextView amountText;
      public TextView benefitText;

      public BenefitViewHolder(View itemView) {
        super(itemView);
        this.amountText = (TextView)itemView.findViewById(R.id.txt_amount);
        this.benefitText = (TextView)itemView.findViewById(R.id.txt_benefits);
      }
    }
  }
}
