/*
 * Reads FAQ question and answer pairs from the "FAQ_PROD" remote-config JSON, under the "faq"
 * array of the "FaqSearchResult" object, and shows them in a ListView through FaqAdapter. An
 * absent or empty array opens DialogCustomAlertMsg with a no-match message instead.
 */
package com.zenderia.infinity.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import app.adapters.FaqAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAQFragment extends Fragment {

    private ListView faqListView;

    private void loadFaqs() {
        try {
            JSONObject jObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("FAQ_PROD"));

            // A missing "FaqSearchResult" object throws, as invalid JSON does; the exception is
            // only logged, which leaves the list empty and shows no alert.
            jObject = jObject.getJSONObject("FaqSearchResult");

            // optJSONArray gives null instead of throwing when "faq" is missing or not an array,
            // which leads to the no-match alert.
            JSONArray faqResults = jObject.optJSONArray("faq");
            ArrayList<String[]> faqList = new ArrayList<>();

            if (faqResults != null && faqResults.length() != 0) {

                for (int i = 0; i < faqResults.length(); i++) {

                    JSONObject faqObject = faqResults.getJSONObject(i);

                    // Every entry needs both keys as strings; one bad entry throws, the catch logs
                    // it and no adapter is set.
                    String strQuestion = faqObject.getString("question");
                    String strAnswer = faqObject.getString("answer");

                    // Each row is a two-element array, with the question at index 0 and the answer
                    // at index 1.
                    faqList.add(new String[]{strQuestion, strAnswer});
                }

                FaqAdapter adapter = new FaqAdapter(getActivity(), faqList);
                faqListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                showNoMatchAlert();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoMatchAlert() {
        Intent intent = new Intent(getActivity(), DialogCustomAlertMsg.class);
        intent.putExtra("type", "FaqNoResult");
        intent.putExtra("msg", "No match found!");
        startActivityForResult(intent, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_faq, container, false);
        setHasOptionsMenu(true);

        // Assigned before loadFaqs, which sets the adapter on it.
        faqListView = (ListView) root.findViewById(R.id.faq_listView);

        loadFaqs();
        return root;
    }
}
