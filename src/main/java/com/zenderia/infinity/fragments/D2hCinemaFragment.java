package com.zenderia.infinity.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.zenderia.infinity.ApiInterface;
import com.zenderia.infinity.R;
import com.zenderia.infinity.Subscribe;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import app.adapters.CinemaAdapter;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.JsonObjectCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import zenderia.utilities.SignInStatus;

/**
 * Shows the D2H Cinema list from the cache or the server. The options menu's subscribe item opens
 * login or Subscribe with the loaded list.
 */
public class D2hCinemaFragment extends Fragment {

    /**
     * Main List
     **/
    private ListView cinema_list;

    /**
     * progress dialog
     **/
    private ProgressDialog progress;


    /**
     * JSONObject (for cache - when data is come from server it stores into object)
     **/
    private JsonObjectCache jsonObject_cache;


    /**
     * used for TAG
     **/
    private String TAG = D2hCinemaFragment.class.getSimpleName();

    /**
     * customerid(userId)
     **/
    private String customerId;

    private ArrayList<String[]> cinemalist;

    /**
     * creates the D2H Cinema view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d2hcinema, container, false);

        // Order matters. The list view must be linked before data can be set on it.
        invokeElement(view);

        // This must run before the fetch because it creates the cache and progress dialog and
        // reads customerId.
        setUserInformation();

        GetD2HCinemaDetails();

        //  setting the toolbar menu
        setHasOptionsMenu(true);

        return view;
    }


    /**
     * links the list view from the layout
     **/
    private void invokeElement(final View view) {
        cinema_list = (ListView) view.findViewById(android.R.id.list);
    }


    /**
     * shows the cached cinema list if present, otherwise fetches it from the server
     **/
    private void GetD2HCinemaDetails() {
        // The entry is a JSONObject that wraps the array under "cinema", as written by
        // parseD2HCinemaList.
        if ((jsonObject_cache.readFromCache("d2hCinema_json") != null)) {
            try {
                setD2HCinemaJsonArr(jsonObject_cache.readFromCache("d2hCinema_json").getJSONArray("cinema"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getD2HCinemaListTask();
        }
    }


    /**
     * sets up the cache and progress dialog and reads the customer id
     **/
    private void setUserInformation() {
        final SignInStatus status = new SignInStatus(getActivity());
        //Initializations
        jsonObject_cache = new JsonObjectCache();
        progress = AppUtils.createProgressDialog(getActivity());
        // The dialog is created hidden. It is shown only while the network request runs.
        progress.dismiss();

        try {
            // If reading the id throws, customerId stays null and the request still goes out.
            customerId = status.getUserId();
        } catch (Exception e) {
            // ignore it
            // do nothing
        }
    }

    //setting the toolbar menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.subscribe, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // When pressing subscribe button, ask for login or open the Subscribe screen
        if (item.getItemId() == R.id.subscribe) {
            try {
                // With no user id the login screen opens instead. cinemalist is null until a list
                // has been loaded, and the extra is then null.
                if (MainActivity2.userId == null) {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                } else {
                    Intent iSubscribe = new Intent(getActivity(), Subscribe.class);
                    iSubscribe.putExtra("cinemaList",cinemalist);
                    startActivity(iSubscribe);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // True is returned for every item, so every menu selection counts as handled here.
        return true;
    }




    /**
     * Get the D2H Cinemalist from server using retrofit
     **/
    private void getD2HCinemaListTask() {
        progress.show();

        Retrofit retrofit = ApiInterface.retrofit;
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<JsonElement> jsonElementCall = api.getD2HCinemaList(customerId);
        jsonElementCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                Log.e(TAG, "onResponse:... " + response.body());
                progress.dismiss();
                // A null body (non-2xx or empty response) shows the server error toast. Otherwise
                // the body is serialized back to text for org.json parsing.
                if (response.body() == null) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message_server, Toast.LENGTH_SHORT).show();
                } else
                    parseD2HCinemaList(response.body().toString());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progress.dismiss();
                // Failure only logs, so the list stays empty with no message to the user.
                Log.e(TAG, "onFailure: " + call.toString());
            }
        });
    }

    /**
     * parseD2HCinemaList from Success Response of the retrofit to get into key & value form
     **/
    private void parseD2HCinemaList(String built_url) {
        try {
            // The body must be a top-level JSON array. Anything else throws, and the exception is
            // swallowed with nothing cached or shown.
            JSONArray jsonArray = new JSONArray(built_url);
            JSONObject response_json = new JSONObject();
            // The array is wrapped under "cinema" because the cache holds JSONObjects.
            // GetD2HCinemaDetails reads it back with this key. Caching happens only when every row
            // was read.
            response_json.put("cinema", jsonArray);
            setD2HCinemaJsonArr(jsonArray);
            if (cinemalist.size() == jsonArray.length())
                jsonObject_cache.saveToCache("d2hCinema_json", response_json);

        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * set on the  JSONArray key & value
     **/
    private void setD2HCinemaJsonArr(JSONArray json_arr) {
        try {
            // Each call starts a new list, replacing any earlier one.
            cinemalist = new ArrayList<>();
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject row = json_arr.getJSONObject(i);
                // Each row becomes a String[6] in fixed order: movieName, channelNo, ShowDates,
                // Synopsis, youtube, image. A missing key throws and aborts the whole loop, so no
                // adapter is set.
                String[] cinema = new String[]
                        {
                                row.getString("movieName"),
                                row.getString("channelNo"),
                                row.getString("ShowDates"),
                                row.getString("Synopsis"),
                                row.getString("youtube"),
                                row.getString("image")
                        };
                cinemalist.add(cinema);
            }
            CinemaAdapter adapter = new CinemaAdapter(getActivity(), cinemalist);
            cinema_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
