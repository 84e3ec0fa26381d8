/*
 * Fragment showing an upgrade banner and an upgrade button. On view creation it fetches an image
 * list from the server in an AsyncTask. When the first image's type is sd2hd, Picasso loads it
 * into the banner. The button opens a customer search screen when no user id is saved, and the
 * upgrade form otherwise.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenderia.infinity.activities.SdhdFormActivity;
import com.zenderia.infinity.activities.SearchCustomerforHDActivity;
import com.zenderia.infinity.utils.AppUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import zenderia.utilities.SignInStatus;

public class SDHDFragment extends Fragment implements View.OnClickListener,View.OnTouchListener {
	private LinearLayout back_image_LL;
	private ImageView image_banner;
	private Button upgrade;
	private JSONObject bannerResponse,json;
	private ProgressDialog progress;
	public static String mSCNumberField;
	private String getCustomerDetail_url,getCustomerDetail_value,postValue, postUrl;

	private TextView or_tv2;
	private SignInStatus user_info;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_sd_hd, container,false);
		setHasOptionsMenu(true);

		setUserInformation();
		initView(rootView);

		getBannerFromServer();

		return rootView;

	}

	private void initView(View v) {

		// The dialog is created and dismissed here, but the banner task never shows it.
		progress = AppUtils.createProgressDialog(getActivity());
		progress.dismiss();

		image_banner = v.findViewById(R.id.image_banner);
		upgrade=v.findViewById(R.id.upgrade);
		or_tv2=v.findViewById(R.id.or_tv2);

		upgrade.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == upgrade.getId()) {
			// The user id is read again on each click, so a sign-in made in the meantime is seen;
			// an empty id leads to SearchCustomerforHDActivity.
			user_info = new SignInStatus(getActivity().getApplicationContext());
			if(user_info.getUserId().equalsIgnoreCase(""))
			startActivity(new Intent(getActivity(), SearchCustomerforHDActivity.class));
			else
				startActivity(new Intent(getActivity(), SdhdFormActivity.class));
		}
	}

	private void getBannerFromServer() {

				postUrl = "https://service.example/api/v2/user/getImagePath/";
				postValue = "";
				// When offline, the request is skipped with a toast; otherwise an empty body is
				// posted to the image endpoint.
				if (AppUtils.isNetworkConnected(getActivity())) {
					new getBannerPic().execute();

				} else {
					Toast.makeText(getActivity(),
							"No internet connection", Toast.LENGTH_LONG)
							.show();
				}

	}

	public class getBannerPic extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain wsMain = new WSMain();
				bannerResponse = wsMain.postForObject(postValue, postUrl);

			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (bannerResponse != null) {
					// Only the first entry of imageResult is used. A missing or empty array throws
					// and is caught, leaving the banner as the layout set it.
					JSONObject firstImage=bannerResponse.getJSONArray("imageResult").getJSONObject(0);

					// Entries of any other type are ignored.
					if(firstImage.get("type").equals("sd2hd"))
					setProfileImage(firstImage.get("path").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private void setUserInformation() {
	}

	private void setProfileImage(String path)
	{
		try {

		// Picasso loads the path asynchronously into image_banner.
		Picasso.with(getActivity()).load(path).into(image_banner);

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed.
		return false;
	}
}
