/*
 * Shared base for activities: it swaps fragments into R.id.container with custom animations,
 * checks for a usable network transport and formats the current time. It also shows alerts, a
 * MessagePrompt error dialog, or a loader view laid over the window's content view. The loader
 * view and its container are inflated or looked up on the first showLoader call. They are kept in
 * loaderView and loaderContainer so that removeLoaderView can detach the view later.
 */
package com.zenderia.infinity.newActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.interfaces.DialogCloseListener;
import com.zenderia.infinity.newActivity.prompt.MessagePrompt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    public ViewGroup loaderContainer;
    public View loaderView;

    /**
     * Latest error prompt; its own close listener reads this field, so replacing it changes which
     * dialog that listener dismisses.
     */
    @Nullable
    private MessagePrompt errorDialog;

    /**
     * Default-argument entry point for addFragment: bit value 8 in defaultsMask marks tag as
     * omitted. So mask 8 swaps any passed tag for the fragment's canonical class name, which is
     * null for anonymous classes, while other bits leave the tag alone. A non-null superMarker
     * throws.
     */
    public static /* synthetic */ void addFragment$default(BaseActivity baseActivity, BaseActivity baseActivity2, Fragment fragment, boolean addToBackStack, String tag, int defaultsMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragment");
        }
        if ((defaultsMask & 8) != 0) {
            tag = fragment.getClass().getCanonicalName();
        }
        baseActivity.addFragment(baseActivity2, fragment, addToBackStack, tag);
    }

    public final void addFragment(BaseActivity baseActivity, Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction beginTransaction = baseActivity.getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // replace removes whatever sits in R.id.container; the tag names both the fragment and its
        // back-stack entry.
        beginTransaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            beginTransaction.addToBackStack(tag);
        }
        // commit() runs the transaction later on the main thread and throws IllegalStateException
        // if the activity's state is already saved.
        beginTransaction.commit();
    }

    /**
     * True only when the active network reports Wi-Fi, cellular or Ethernet transport; no network,
     * no capabilities or any other transport gives false. Actual internet reachability is not
     * tested.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    @NotNull
    public String getCurrentDateTime() {
        Date date = new Date();
        // Locale.ENGLISH keeps the month abbreviation in English on any device; the time is
        // 24-hour in the default time zone.
        return new SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.ENGLISH).format(date);
    }

    @Nullable
    public final MessagePrompt getErrorDialog() {
        return this.errorDialog;
    }

    public final View getLoaderView() {
        View view = this.loaderView;
        if (view != null) {
            return view;
        }
        return null;
    }

    public final ViewGroup getLoaderContainer() {
        ViewGroup viewGroup = this.loaderContainer;
        if (viewGroup != null) {
            return viewGroup;
        }
        return null;
    }

    public final void removeLoaderView() {
        if (this.loaderContainer != null && this.loaderView != null) {
            getLoaderContainer().removeView(getLoaderView());
        }
    }

    public final void setErrorDialog(@Nullable MessagePrompt messagePrompt) {
        this.errorDialog = messagePrompt;
    }

    public final void setLoaderContainer(@NotNull ViewGroup viewGroup) {
        this.loaderContainer = viewGroup;
    }

    public void showAlert(String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(true).setPositiveButton("Ok", (dialogInterface, which) -> {
            cancelDialog(dialogInterface, which);
        });
        AlertDialog create = builder.create();
        // Exceptions from show() are only printed, so callers get no failure signal.
        try {
            create.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final void cancelDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    public final void showErrorDialog(String message) {
        this.errorDialog = new MessagePrompt(message, new DialogCloseListener() {
            @Override
            public void onClose() {
                // Read at close time, so this dismisses the current errorDialog, possibly a newer
                // prompt than the one whose listener ran.
                DialogFragment errorDialog = getErrorDialog();
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }
            }
        });
        MessagePrompt messagePrompt = this.errorDialog;
        if (messagePrompt != null) {
            messagePrompt.show(getSupportFragmentManager(), "ErrorDialogPrompt");
        }
    }

    public final void showLoader() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.loaderView == null) {
            setLoaderView(layoutInflater.inflate(R.layout.progreess_layout, null));
        }
        if (this.loaderContainer == null) {
            setLoaderContainer(getWindow().getDecorView().findViewById(android.R.id.content));
        }
        // Detaching first lets repeated calls reuse the view, since addView throws
        // IllegalStateException for a view that already has a parent.
        removeLoaderView();
        getLoaderContainer().addView(getLoaderView());
    }

    public final void setLoaderView(@NotNull View view) {
        this.loaderView = view;
    }
}
