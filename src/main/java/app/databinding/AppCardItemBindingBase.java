/*
 * Holds final, typed references to the five views of an app card item: a card, a linear layout, a
 * logo image, a title and a description.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AppCardItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayoutCompat layout;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The views arrive by position and are stored under other names: cpCardview as cardView,
     * cpView as layout, imageViewAppLogo as logoImage, tvDesciption as descriptionText and tvTitle
     * as titleText.
     */
    public AppCardItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cpCardview, LinearLayoutCompat cpView, AppCompatImageView imageViewAppLogo,
            AppCompatTextView tvDesciption, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cpCardview;
        this.layout = cpView;
        this.logoImage = imageViewAppLogo;
        this.descriptionText = tvDesciption;
        this.titleText = tvTitle;
    }
}
