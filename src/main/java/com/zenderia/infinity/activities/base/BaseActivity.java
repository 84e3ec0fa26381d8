/*
 * Provides shared activity helpers: a formatted current time, the device id, a loading overlay and
 * a single OTP message dialog. showLoader lazily creates the loader view and content container,
 * then attaches the loader to that container. removeLoaderView detaches it again. showOtpPrompt
 * keeps one OtpDialogPrompt in activePrompt and passes this activity as its CloseCallback, so the
 * prompt's OK button comes back to onClose, which dismisses it. onDestroy drops the held prompt.
 */
package com.zenderia.infinity.activities.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.base.callbakcs.CloseCallback;
import com.zenderia.infinity.activities.base.prompt.OtpDialogPrompt;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements CloseCallback {

    /**
     * At most one prompt is tracked; showing a new one dismisses the previous one first.
     */
    private OtpDialogPrompt activePrompt;

    /**
     * hh is the 12-hour clock and no AM/PM marker is printed, so 15:07 and 03:07 both appear as
     * 03:07.
     */
    public String getCurrentDateTime() {
        Date dateobj = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy hh:mm", Locale.ENGLISH);
        return df.format(dateobj);
    }

    public View loaderView;
    public ViewGroup contentContainer;

    public final String getAppDeviceId() {
        return TelephonyManagerUtility.getDeviceId(this);
    }

    public final View getLoaderView() {
        return this.loaderView;
    }

    public final ViewGroup getContentContainer() {
        return this.contentContainer;
    }

    public final void removeLoaderView() {
        // Does nothing until showLoader has set both the container and the loader.
        if (this.contentContainer != null && this.loaderView != null) {
            ViewGroup container = this.getContentContainer();
            View loader = this.getLoaderView();

            container.removeView(loader);
        }

    }

    public final void setContentContainer(ViewGroup container) {
        this.contentContainer = container;
    }

    public final void showOtpPrompt(String message) {
        // An empty message shows no dialog. Any exception from dismissing or showing is printed
        // and swallowed.
        if (message.length() > 0) {
            try {
                if (activePrompt != null) {
                    activePrompt.dismiss();
                }

                activePrompt = new OtpDialogPrompt(message, this);
                activePrompt.show(this.getSupportFragmentManager(), "OtpDialogPrompt");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showLoader() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loader is inflated once and reused. The container defaults to the window's
        // android.R.id.content view.
        if (this.loaderView == null) {
            this.setLoaderView(inflater.inflate(R.layout.progreess_layout, null));
        }

        if (this.contentContainer == null) {
            this.setContentContainer(this.getWindow().getDecorView().findViewById(android.R.id.content));
        }

        // Re-attach the loader so it is shown only once on top of the content
        this.removeLoaderView();
        ViewGroup container = this.getContentContainer();
        View loader = this.getLoaderView();
        // addView throws if the view already has a parent, so the removal above lets repeated
        // calls on the same container succeed.
        container.addView(loader);
    }

    /**
     * Invoked by the OTP prompt's OK button, because this activity is passed to it as the
     * callback.
     */
    @Override
    public void onClose() {
        if (activePrompt != null) {
            activePrompt.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the prompt reference, so a later onClose on this instance dismisses nothing.
        activePrompt = null;
    }

    public final void setLoaderView(View loader) {
        this.loaderView = loader;
    }


}
