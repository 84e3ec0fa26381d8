/*
 * Host callbacks to open a fragment under a tag with a replace flag, plus back, retry and
 * saved-state hooks.
 */
package net.calnero.paytm.nativesdk.common.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

    void openFragment(Fragment fragment, String tag, boolean replace);

    void onBackPressed();
    void onRetry();

    void onStateSaved(Bundle bundle);
}
