/*
 * Builds a no-connection dialog on a shared alert layout. setupViews relabels the layout's buttons
 * and texts, then setupListeners wires the buttons. Callers get the dialog through getInstance,
 * which keeps one cached dialog for the most recent context. Retry dismisses the dialog only once
 * CommonUtils reports a connection, and exit cancels the dialog and closes the application.
 */
package com.zenderia.infinity.fragments.modals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.CommonUtils;

/**
 * Dialog shown when no network connection is available; offers retry or exiting the app.
 */
public class NetworkDisconnectModal extends Dialog {

    /**
     * One shared dialog for the whole process; getInstance rebuilds it whenever it is called
     * with a different context.
     */
    private static NetworkDisconnectModal networkDisconnectModal;
    private Button retryButton, closeButton;
    private Context context;

    public NetworkDisconnectModal(Context context) {
        super(context);
        super.setCancelable(false);
        this.context = context;
    }

    public static NetworkDisconnectModal getInstance(Context context) {
        // Contexts are compared by reference, so a different Activity instance, even of the same
        // class, replaces the cached dialog with a new one.
        if (networkDisconnectModal == null || networkDisconnectModal.context != context) {
            networkDisconnectModal = new NetworkDisconnectModal(context);
        }
        return networkDisconnectModal;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.element_alert_login_dialog);
        this.setCancelable(false);
        setupViews();
    }

    private void setupViews() {
        // The layout's login button is reused as the retry button, and it is made visible
        // explicitly below.
        retryButton = (Button) findViewById(R.id.login_button);
        retryButton.setText("RETRY");
        closeButton = (Button) findViewById(R.id.ok_button);
        retryButton.setVisibility(View.VISIBLE);
        closeButton.setText("EXIT APP");
        TextView headerText = (TextView) findViewById(R.id.header_text);
        headerText.setText("NO INTERNET CONNECTION");
        TextView messageText = (TextView) findViewById(R.id.message);
        messageText.setText("No network connection detected. Please check your Internet connection and try again.");
        setupListeners();
        this.setCancelable(true);
    }

    private void setupListeners() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While still offline the click does nothing and the dialog stays up, so the user
                // can press retry again.
                if (CommonUtils.isInternetConnected()) {
                    cancel();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before Application.closeApp runs, so any cancel listener
                // fires first.
                cancel();
                Application.closeApp();
            }
        });

    }
}
