/*
 * Declares the typed view fields of the cancellation feedback layout and two ways to inflate that
 * layout. Each field is final and is set once by the constructor from views a subclass has already
 * mapped. The inflate methods instead build the views from the layout resource and return the
 * binding the library creates for that layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class CancellationFeedbackBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final TextView errorTextView;
    @NonNull
    public final AppCompatEditText feedbackEditText;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final TextView subheadingText;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final AppCompatButton submitRating;
    @NonNull
    public final LinearLayoutCompat successLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Views arrive positionally and must match the order the subclass passes them. Several
     * parameters are stored under different names: lableHeading into headingText, lableSubheading
     * into subheadingText, newToolbarTitle into toolbarTitle.
     */
    public CancellationFeedbackBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout errorLayout, TextView errorTextView,
            AppCompatEditText feedbackEditText, TextView lableHeading, TextView lableSubheading,
            TextView newToolbarTitle, RadioGroup radioGroup,
            com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer,
            AppCompatButton submitRating, LinearLayoutCompat successLayout,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.errorTextView = errorTextView;
        this.feedbackEditText = feedbackEditText;
        this.headingText = lableHeading;
        this.subheadingText = lableSubheading;
        this.toolbarTitle = newToolbarTitle;
        this.radioGroup = radioGroup;
        this.shimmerViewContainer = shimmerViewContainer;
        this.submitRating = submitRating;
        this.successLayout = successLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CancellationFeedbackBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Passes the app-wide default binding component, which stays null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload takes an explicit component, and the one-argument form delegates to it.
     */
    @Deprecated
    @NonNull
    public static CancellationFeedbackBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view and
        // no parent layout params are applied. The cast throws ClassCastException if the binding
        // built for this layout is not of this type.
        return (CancellationFeedbackBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cancellation_feed_back, null, false, component);
    }
}
