package com.zenderia.infinity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.GenericWebViewFragment;

/**
 * The magic stick page (remote config MAGIC_STICK_URL_PROD) in the app's web view fragment; the
 * caller's arguments (UTMKeyword) are kept.
 */
public class FragmentMagicStick extends GenericWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString("fromWhereLinkType", "URL");
        args.putString("web_url", FirebaseRemoteConfig.getInstance().getString("MAGIC_STICK_URL_PROD"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
