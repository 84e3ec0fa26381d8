/*
 * A fragment showing a "Remember <displayName>" checkbox and a continue button for a net-banking
 * customer id. Continue is ignored unless customerId is non-empty. Otherwise it saves or clears
 * the id in preferences under a key built from url, then calls triggerLogin on the host activity's
 * web view. The checkbox only flips rememberCustomerId, which starts true. customerId,
 * displayName, url, eventLog, host and preferencesRepository are public and set by the caller
 * before the view is used.
 */
package com.cashfree.pg.ui.web_checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import eventlog.PaymentEventLog;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.data.local.repository.SDKPreferencesRepository;

import java.net.URL;

import resources.IdRes;
import resources.LayoutRes;

public class CustomerIDFragment extends Fragment {

    public boolean rememberCustomerId = true;
    public String customerId;
    public String displayName;
    public String url;
    public PaymentEventLog eventLog;

    public CheckBox rememberCheckBox;
    public CustomerIdHost host;
    public SDKPreferencesRepository preferencesRepository;

    public void updateSavedCustomerId() {
        if (rememberCustomerId) {
            // An empty or null id is not stored, but the saved event is still logged.
            if (customerId != null && !customerId.isEmpty()) {
                try {
                    URL url = new URL(this.url);
                    // Math.max keeps substring valid when the file part has no slash (index -1),
                    // giving an empty path.
                    String path = url.getFile().substring(0, Math.max(0, url.getFile().lastIndexOf('/')));
                    String urlString = url.getProtocol() + "://" + url.getHost() + path;
                    this.preferencesRepository.putValue("NB:" + urlString, this.customerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            eventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.CUST_ID_SAVED, toString(), null);
        } else {
            // Clearing removes the entry straight from the store's values map and relies on the
            // store being an SDKPreferenceStore; a failed cast or bad url is caught below.
            try {
                URL url = new URL(this.url);
                String path = url.getFile().substring(0, Math.max(0, url.getFile().lastIndexOf('/')));
                String urlString = url.getProtocol() + "://" + url.getHost() + path;
                ((SDKPreferenceStore) this.preferencesRepository.store).values.remove("NB:" + urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.CUST_ID_CLEAR, toString(), null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the soft keyboard rather than letting it cover the fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_cf_customer_id, container, false);
        Button continueButton = view.findViewById(IdRes.continue_btn);
        rememberCheckBox = (CheckBox) view.findViewById(IdRes.remember_cb);
        this.rememberCheckBox.setText(String.format("Remember %s", this.displayName));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only here, so toggling the checkbox alone never changes
                // preferences.
                if (customerId != null && !customerId.isEmpty()) {
                    updateSavedCustomerId();
                    // host must be a CFPaymentActivity; the url, not the customer id, is passed to
                    // triggerLogin.
                    CFPaymentActivity activity = (CFPaymentActivity) host;
                    activity.webView.triggerLogin(CustomerIDFragment.this.url);
                }
            }
        });

        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rememberCustomerId = isChecked;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty marker type; the click handler casts the host to CFPaymentActivity.
     */
    public interface CustomerIdHost {
    }
}
