/*
 * Shows the customer care website and phone number read from the "CONATCT_US" remote-config JSON,
 * and turns four views into actions. The website opens in a browser and the phone number in the
 * dialer. The other two views open the "DIY_PROD" and "MISS_CALL_PROD" remote-config URLs through
 * MainActivity2.openWebUrl. Each tap also logs a Firebase event and a CleverTap event tagged "Left
 * Menu Customer Care". setupViews sets a default website and the listeners first; loadContactInfo
 * then replaces the texts when the JSON parses.
 */
package com.zenderia.infinity.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.MainActivity2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCareragment extends Fragment {


    /**
     * The inflated layout is kept so setupViews can look up views after onCreateView assigns it.
     */
    private View root;
    private TextView text_website;
    private TextView text_phone;


    private void loadContactInfo() {

        try {
            // Keys are read in order, so if "website" exists but "phone" does not, the website
            // text is replaced and the phone keeps its layout text. Invalid JSON leaves both
            // untouched, including the default website from setupViews.
            JSONObject jObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("CONATCT_US"));

            text_website.setText(jObject.getString("website"));
            text_phone.setText(jObject.getString("phone"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_customer_new, container, false);
        setHasOptionsMenu(true);
        // setupViews must run before loadContactInfo, which writes into the text views it looks
        // up.
        setupViews();
        DialogHelper.logScreenView(getContext(), "CUSTOMER_CARE_CONTACT", CustomerCareragment.class.getSimpleName());
        loadContactInfo();
        return root;
    }

    private void setupViews() {

        text_website = (TextView) root.findViewById(R.id.website_tv);
        text_website.setAutoLinkMask(Linkify.WEB_URLS);
        text_website.setText("www.satellite-tv.example");
        TextView diy_tv = (TextView) root.findViewById(R.id.diy_tv);
        text_phone = (TextView) root.findViewById(R.id.phone_tv);
        CardView cardviewMissedCall = root.findViewById(R.id.cardviewMissedCall);

        diy_tv.setOnClickListener(this::onResolveConcernsClick);
        text_website.setOnClickListener(this::onWebsiteClick);
        text_phone.setOnClickListener(this::onPhoneClick);
        cardviewMissedCall.setOnClickListener(this::onMissedCallClick);

    }

    private void onResolveConcernsClick(View view) {
        try {
            // Exceptions here, including requireActivity on a detached fragment, are logged, and
            // the analytics events that follow are then not sent.
            openProductPage(FirebaseRemoteConfig.getInstance().getString("DIY_PROD"));

            Application.logFirebaseEvent("Customer_Care_Contact_Resolve_Your_Concerns");
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("EventSource", "Left Menu Customer Care");
            DialogHelper.pushCleverTapEvent(eventValue, "Resolve Your Concerns");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onWebsiteClick(View view) {
        String url = text_website.getText().toString();
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
        websiteIntent.setData(Uri.parse(url));
        startActivity(websiteIntent);

        Application.logFirebaseEvent("Customer_Care_Contact_Website");
        HashMap<String, String> eventValue = new HashMap<String, String>();
        eventValue.put("EventSource", "Left Menu Customer Care");
        DialogHelper.pushCleverTapEvent(eventValue, "Website");
    }

    private void onPhoneClick(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + text_phone.getText().toString()));
        startActivity(callIntent);


        Application.logFirebaseEvent("Customer_Care_Contact_Call_Us");
        HashMap<String, String> eventValue = new HashMap<String, String>();
        eventValue.put("EventSource", "Left Menu Customer Care");
        DialogHelper.pushCleverTapEvent(eventValue, "Call US");
    }

    private void onMissedCallClick(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("source", "MA");
            bundle.putString("medium", "Infinity");
            FirebaseAnalytics.getInstance(requireContext()).logEvent("MISSED_CALL_DETAIL_COUNT_EVENT", bundle);

            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("EventSource", "Left Menu Customer Care");
            DialogHelper.pushCleverTapEvent(eventValue, "Missed Call Number Details");

            // The analytics events are sent before the page opens, so they are logged even if
            // opening fails.
            openProductPage(FirebaseRemoteConfig.getInstance().getString("MISS_CALL_PROD"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openProductPage(String url) {
        // Hosts other than MainActivity2 get no page; the url is passed with an empty second
        // argument.
        if (requireActivity() instanceof MainActivity2) {
            ((MainActivity2) requireActivity()).openWebUrl(url, "");
        }
    }
}
