/*
 * Shows a tariff web page inside a WebView whose URL is read from the Firebase Remote Config key
 * "TRAI_TARIFF_PROD", with the fragment's toolbar hidden. TariffWebViewClient decides where each
 * link goes: payment-app schemes and tel: links are handed to other apps, and http and https links
 * stay in the WebView upgraded to https. Any other scheme is logged through Application and not
 * loaded.
 */
package com.zenderia.infinity.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;

public class TRAITariffOrderFragment extends Fragment {



	public TRAITariffOrderFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_trai, container,
				false);		
		// Options menu is enabled although the toolbar in this layout is hidden.
		setHasOptionsMenu(true);

		((Toolbar) rootView.findViewById(R.id.toolbar)).setVisibility(View.GONE);

		WebView browser = (WebView) rootView
				.findViewById(R.id.browserForProductInfoWebView);
    String tariffUrl = FirebaseRemoteConfig.getInstance().getString("TRAI_TARIFF_PROD");

		WebSettings webSettings = browser.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		browser.setWebViewClient(new TariffWebViewClient());
		browser.setWebChromeClient(new WebChromeClient());

		WebSettings browserSettings = browser.getSettings();
		browserSettings.setAllowContentAccess(true);
		browserSettings.setPluginState(WebSettings.PluginState.ON);
		browserSettings.setMediaPlaybackRequiresUserGesture(false);
		browserSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		browserSettings.setDomStorageEnabled(true);
		browserSettings.setLoadWithOverviewMode(true);
		Application.applyWebSettings(browserSettings, tariffUrl);
		// Never allowing mixed content means an https page will not load http subresources.
		browserSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		browser.loadUrl(tariffUrl);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}



	public class TariffWebViewClient extends WebViewClient {

		/**
		 * Default WebViewClient handling cancels the load when an SSL error occurs.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Matching payment schemes open in an external app through ACTION_VIEW. If no app can
			// handle the link, a toast appears, and returning true keeps the WebView from loading
			// it.
			if (url.startsWith("tez:") || url.startsWith("phonepe:")
					|| url.startsWith("upi:") || url.startsWith("gpay:")
					|| url.startsWith("paytm:") || url.startsWith("paytmmp:")
					|| url.startsWith("bhim:") || url.startsWith("credpay:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setData(Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(requireActivity(),
							"No application found to handle the request",
							Toast.LENGTH_SHORT).show();
				}
				return true;
			} else if (url.startsWith("tel:")) {
				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(requireActivity(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
				}
				return true;
			} else if (url.startsWith("http")) {
				Application.applyWebSettings(view.getSettings(), url);
				view.loadUrl(url.replace("http://", "https://"));
				return true;
			} else {
				// Any other scheme is reported and blocked by returning true.
				Application.getInstance().logUnknownWebViewUrl(url);
				return true;
			}
		}
	}
}
