/*
 * Turns a JSON string from Firebase Remote Config into a list of [id, title, url] entries shown in
 * a ListView, and reacts when an entry is tapped. A url containing ".pdf" is downloaded on a
 * background thread into the app's cache directory and then handed to a PDF viewer through a
 * FileProvider content URI. Any other entry opens ConsumerCornerLinkActivity with the whole entry.
 * Work started off the UI thread comes back through runOnUi, which drops the callback once the
 * fragment is no longer added. The host's loader is shown and hidden only when the host is
 * MainActivity2, and the own-pack button routes by the stored login flag.
 */
package com.zenderia.infinity.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.ConsumerCornerLinkActivity;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.OwnPackActivity;
import com.zenderia.infinity.adapters.ConsumerCornerListAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerCornerFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Constant null, so loadConsumerLinks reads the "consumerCornerResult" array rather than
     * "RechargeLocations".
     */
    private static final String locationsTag = null;
    private Button ownPackButton;
    /**
     * Whichever of these two arrays is non-null decides which list loadConsumerLinks builds, with
     * rechargeLocations checked first; both keep their last assigned value between calls.
     */
    private JSONArray rechargeLocations;
    private JSONArray consumerCornerResults;
    private ProgressDialog progressDialog;
    private ListView dealerListView;
    /**
     * Both are set on the UI thread in downloadPdf before the download thread starts, so they name
     * the most recent target even while it is still being written.
     */
    private File cachedFile;
    private String fileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.consumer_locator, container, false);

        // bindViews must run before setItemClickListener and loadConsumerLinks, which both use
        // dealerListView; the list is filled synchronously from the currently active remote-config
        // value.
        bindViews(root);
        dismissProgressDialog();
        setItemClickListener();
        loadConsumerLinks();

        ownPackButton.setOnClickListener(this::openOwnPack);

        setHasOptionsMenu(true);
        return root;
    }

    private void loadConsumerLinks() {
        try {
            // If the "CONSUMER_CORNER_PROD" value is not valid JSON, the constructor throws and
            // the outer catch logs it and shows the not-found toast.
            JSONObject jObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("CONSUMER_CORNER_PROD"));

            List<List<String>> cCList = new ArrayList<>();

            // A missing array key is only logged here; the field keeps its earlier value and the
            // null case is handled below.
            if (locationsTag != null) {

                try {
                    rechargeLocations = jObject.getJSONArray("RechargeLocations");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    consumerCornerResults = jObject.getJSONArray("consumerCornerResult");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // When rechargeLocations is null, the else branch reads consumerCornerResults; if
            // "consumerCornerResult" was missing, that is null, and the outer catch shows the
            // not-found toast for the resulting exception.
            if (rechargeLocations != null) {

                // Every element must carry "id", "title" and "url" as strings. One missing key
                // throws JSONException, which skips the remaining elements and reaches the outer
                // catch, so no adapter is set and the not-found toast appears.
                if (rechargeLocations.length() > 0) {
                    for (int i = 0; i < rechargeLocations.length(); i++) {
                        JSONObject dealerData = rechargeLocations.getJSONObject(i);
                        ArrayList<String> list = new ArrayList<>();
                        String dealerID = dealerData.getString("id");
                        String dealerName = dealerData.getString("title");
                        String dealeraddress = dealerData.getString("url");
                        list.add(dealerID);
                        list.add(dealerName);
                        list.add(dealeraddress);
                        cCList.add(list);
                    }
                }

            } else {

                if (consumerCornerResults.length() > 0) {
                    for (int i = 0; i < consumerCornerResults.length(); i++) {
                        JSONObject dealerData = consumerCornerResults.getJSONObject(i);
                        ArrayList<String> list = new ArrayList<>();
                        // Entries whose id is "1", "2", "3", "4", "13" or "15" are left out: ids
                        // "5", "13", "20" produce two rows, for "5" and "20". Each kept row is
                        // [id, title, url], the order onItemClick relies on when it reads index 2
                        // as the url.
                        if (!dealerData.getString("id").equals("2") && !dealerData.getString("id").equals("3") &&
                                !dealerData.getString("id").equals("4") && !dealerData.getString("id").equals("13")
                                && !dealerData.getString("id").equals("15")  && !dealerData.getString("id").equals("1")) {
                            String dealerID = dealerData.getString("id");
                            String dealerName = dealerData.getString("title");
                            String dealeraddress = dealerData.getString("url");
                            list.add(dealerID);
                            list.add(dealerName);
                            list.add(dealeraddress);
                            cCList.add(list);
                        }
                    }
                }
            }
            try {
                // The adapter and toast are skipped when the fragment has no activity or it is
                // finishing; the adapter receives the application context rather than the
                // activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // An array that is empty, or filtered down to nothing, gives the not-found
                    // toast instead of an adapter.
                    if (cCList.size() > 0) {
                        ConsumerCornerListAdapter dealerListAdapter = new ConsumerCornerListAdapter(getActivity().getApplicationContext(), null, "dealer", cCList);
                        dealerListView.setAdapter(dealerListAdapter);
                        dealerListAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "Consumer Corner Links are not found.", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), "Consumer Corner Links are not found.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void setItemClickListener() {
        dealerListView.setOnItemClickListener(this);
    }


    private void downloadPdf(String url) {
        setLoadingVisible(View.VISIBLE);
        fileName = fileNameFromUrl(url);
        final File targetFile = new File(requireActivity().getCacheDir(), fileName);
        cachedFile = targetFile;

        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection urlConnection = null;
                try {
                    URL pdfUrl = new URL(url);
                    urlConnection = (HttpURLConnection) pdfUrl.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // Asks the server for an unencoded body so the bytes written to the file are
                    // the document itself rather than a compressed form of it.
                    urlConnection.setRequestProperty("Accept-Encoding", "identity");
                    urlConnection.connect();

                    // Any status outside 200..299, such as 404 or 500, ends here without opening
                    // an output stream on the target file.
                    if (urlConnection.getResponseCode() < 200 || urlConnection.getResponseCode() >= 300) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(View.GONE);
                                Toast.makeText(getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Download file.
                        try (InputStream inputStream = urlConnection.getInputStream();
                             FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                            // Copies in 1024-byte chunks until read returns -1 at end of stream,
                            // writing only the bytesReceived filled in each pass.
                            byte[] buffer = new byte[1024];
                            int bytesReceived;

                            while ((bytesReceived = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, bytesReceived);
                            }

                            // Close the streams.
                            fileOutputStream.close();
                            inputStream.close();
                        }

                        // PDF contents written successfully to the file.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                // Posted through runOnUi, so the viewer is launched only if the
                                // fragment is still added when the UI thread gets to it; viewPdf
                                // hides the loader afterwards.
                                viewPdf(targetFile.getAbsolutePath());
                            }
                        });

                    }

                } catch (IOException e) {
                    // On an IOException the loader is hidden and a toast is shown.
                    e.printStackTrace();
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingVisible(View.GONE);
                            Toast.makeText(getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Runs after success, an error status and an IOException alike, releasing the
                    // connection.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Skips the action when the activity is already gone at posting time, and checks isAdded again
     * on the UI thread because the fragment can be detached between posting and running.
     */
    private void runOnUi(Runnable action) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) action.run();
            }
        });
    }


    public static String fileNameFromUrl(String url) {
        try {
            String filename = new URL(url).getPath();
            filename = filename.substring(filename.lastIndexOf('/') + 1);
            return filename;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Called before anything touches dealerListView or ownPackButton.
     */
    private void bindViews(View root) {
        dealerListView = root.findViewById(R.id.dealer_listView);
        ownPackButton = root.findViewById(R.id.ownPack);
    }

    private void openOwnPack(View v) {
        // The login flag defaults to FALSE when unset, so a user with no stored status is sent to
        // LoginDialogActivity.
        if (AppPrefs.getBooleanObject(PrefKeys.loginStatusKey(), Boolean.FALSE)) {
            startActivity(new Intent(getActivity(), OwnPackActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginDialogActivity.class));
        }
    }


    /**
     * Returns at once if the fragment is detached. A non-empty path is wrapped in a content URI
     * from the FileProvider whose authority is the package name plus ".provider"; an empty path
     * hides the loader and shows "No Record Found".
     */
    private void viewPdf(String file) {
        if (!isAdded()) return;

        if (!file.isEmpty()) {

            File pdfFile = new File(file);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        // getUriForFile throws when no provider with this authority is declared or
                        // its paths do not cover the file's directory; the catch turns that, or
                        // the absence of an app that can view PDFs, into a toast.
                        Uri contentUri = FileProvider.getUriForFile(requireContext(), requireContext().getApplicationContext().getPackageName() + ".provider", pdfFile);

                        intent.setDataAndType(contentUri, "application/pdf");
                        // Grants the receiving viewer temporary read access to the content URI,
                        // which it could not open otherwise.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        requireContext().startActivity(intent);

                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                    // Hidden whether the viewer started or the toast was shown.
                    setLoadingVisible(View.GONE);
                }
            });
        } else {
            if (getActivity() == null || requireActivity().isFinishing()) {
                return;
            }

            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(View.GONE);
                    Toast.makeText(getContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }


    private void dismissProgressDialog() {
        progressDialog = AppUtils.createProgressDialog(getActivity());
        progressDialog.dismiss();
    }


    /**
     * Shows the signed-in home's loader; the guest home (MainActivity) hosts this page too and has none.
     */
    private void setLoadingVisible(int visibility) {
        if (!(getActivity() instanceof MainActivity2)) return;

        // Any value other than VISIBLE, such as GONE, removes the loader view.
        if (visibility == View.VISIBLE) {
            ((MainActivity2) getActivity()).showLoader();
        } else {
            ((MainActivity2) getActivity()).removeLoaderView();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            ArrayList<String> dealerDetails = (ArrayList<String>) parent.getItemAtPosition(position);
            if (dealerDetails.get(2).contains(".pdf")) {
                downloadPdf(dealerDetails.get(2));
            } else {
                Intent itemDetailsIntent = new Intent(getActivity(),
                        ConsumerCornerLinkActivity.class);
                itemDetailsIntent.putStringArrayListExtra("store_det", dealerDetails);
                startActivity(itemDetailsIntent);
            }

        } catch (Exception e) {
            // Any failure, such as a row that is not an ArrayList or has fewer than three items,
            // is only logged.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
