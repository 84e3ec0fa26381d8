/*
 * Shows a customer care contact screen whose website and phone text come from a remote-config JSON
 * value. bindViews wires each tap target, and loadContactDetails must run after it because it
 * writes into the views bindViews assigns. Tapping the website or phone opens the browser or
 * dialer with the displayed text. The missed-call card opens a remote-config URL, either through
 * MainActivity2 or by pushing a web fragment. Each tap also logs analytics events.
 */
package com.zenderia.infinity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.GenericWebViewFragment;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerCarePostFragment extends Fragment{

    /**
     * Assigned in bindViews from onCreateView and read in onResume, which runs later, so it is set
     * by then.
     */
    private View resolveCard;
    private TextView websiteText;
    private TextView phoneText;
    /**
     * JSONObject.getString throws when a key is absent, so a malformed value or missing key is
     * caught and both texts keep what they showed before.
     */
    private void loadContactDetails(){
        try {
            JSONObject contactUsObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("CONATCT_US"));
            websiteText.setText(contactUsObject.getString("website"));
            phoneText.setText(contactUsObject.getString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View v) {
        resolveCard = v.findViewById(R.id.cardviewResolve);
        websiteText = v.findViewById(R.id.website_tv);
        phoneText = v.findViewById(R.id.phone_tv);

        websiteText.setAutoLinkMask(Linkify.WEB_URLS);
        // Placeholder shown until loadContactDetails overwrites it; it also stays if the remote
        // value cannot be parsed.
        websiteText.setText("www.customercare.example");
        websiteText.setOnClickListener(this::openWebsite);

        phoneText.setOnClickListener(this::dialPhone);
        v.findViewById(R.id.cardviewMissedCall).setOnClickListener(this::onMissedCallClicked);
    }

    private void openWebsite(View v) {
        String url = websiteText.getText().toString();
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "https://" + url;

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);


        Application.logFirebaseEvent("Customer_Care_Contact_Website");

        HashMap<String, Object> clevertapEvent = new HashMap<>();
        clevertapEvent.put("EventSource", "Left Menu Customer Care");
        DialogHelper.pushCleverTapEvent(clevertapEvent, "Website");
    }

    private void dialPhone(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        intent.setData(Uri.parse("tel:" + phoneText.getText().toString()));
        startActivity(intent);


        Application.logFirebaseEvent("Customer_Care_Contact_Call_Us");

        HashMap<String, Object> clevertapEvent = new HashMap<>();
        clevertapEvent.put("EventSource", "Left Menu Customer Care");
        DialogHelper.pushCleverTapEvent(clevertapEvent, "Customer Care Contact Call US");
    }

    /**
     * The analytics events are sent before the page opens, so they are recorded even if opening
     * fails. The broad catch prints and swallows any failure, including requireContext on a
     * detached fragment.
     */
    private void onMissedCallClicked(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("source", "MA");
            bundle.putString("medium", "Infinity");

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
            firebaseAnalytics.logEvent("MISSED_CALL_DETAIL_COUNT_EVENT", bundle);

            HashMap<String, Object> clevertapEvent = new HashMap<>();
            clevertapEvent.put("EventSource", "Left Menu Customer Care");
            DialogHelper.pushCleverTapEvent(clevertapEvent, "Missed Call Number Details");

            openWebPage(FirebaseRemoteConfig.getInstance().getString("MISS_CALL_PROD"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to MainActivity2 when that is the host. Otherwise it builds a
     * GenericWebViewFragment whose arguments carry the URL and an empty LCN.
     */
    private void openWebPage(String url) {
        if(getActivity() instanceof MainActivity2)
            ((MainActivity2)(getActivity())).openWebUrl(url, "");
        else {
            GenericWebViewFragment webFragment = new GenericWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            bundle.putString("fromWhereLinkType", "URL");
            bundle.putString("LCN", "");
            webFragment.setArguments(bundle);
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replaces the host's mainFrame container. Adding to the back stack lets Back return
            // to this screen.
            transaction.replace(R.id.mainFrame, webFragment);
            transaction.addToBackStack(GenericWebViewFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customer_new, container, false);
        setHasOptionsMenu(true);
        bindViews(v);
        DialogHelper.logScreenView(getContext(), "CUSTOMER_CARE_CONTACT", CustomerCarePostFragment.class.getSimpleName());
        loadContactDetails();
        return v;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a change to the stored flag shows up after returning from the
        // web page.
        super.onResume();
        // The resolve card is shown only when the stored flag is set
        if(AppPrefs.getBooleanObject(PrefKeys.getResolveCardKey(), Boolean.FALSE)){
            resolveCard.setVisibility(View.VISIBLE);
        }else {
            resolveCard.setVisibility(View.GONE);
        }
    }
}
