/*
 * Holds final, typed references to the geo-location screen's three address fields, image, map
 * button, refresh text, message text and progress views. Each one is set once by the constructor
 * in its parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GeoLocationBindingBase extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText address;
    @NonNull
    public final EditText address2;
    @NonNull
    public final EditText address3;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton mapButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final TextView refreshText;
    @NonNull
    public final TextView text;

    /**
     * The parameters are positional, and several are stored under other names: btnSubmit as
     * submitButton, edtAddress as address, imageView3 as imageView, rlProgressLayout as
     * progressLayout, tvRefresh as refreshText and tvText as text.
     */
    public GeoLocationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText edtAddress, EditText edtAddress2,
            EditText edtAddress3, ImageView imageView3, com.google.android.material.floatingactionbutton.FloatingActionButton mapButton,
            ProgressBar progressBar, RelativeLayout rlProgressLayout, TextView tvRefresh,
            TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = btnSubmit;
        this.address = edtAddress;
        this.address2 = edtAddress2;
        this.address3 = edtAddress3;
        this.imageView = imageView3;
        this.mapButton = mapButton;
        this.progressBar = progressBar;
        this.progressLayout = rlProgressLayout;
        this.refreshText = tvRefresh;
        this.text = tvText;
    }
}
