/*
 * Holds typed references to the five views of the web progress-dialog layout and offers static
 * inflate methods that build the binding. The references are final and are set once by the
 * constructor. No bindable variable is declared, so callers work with the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class InfinityProgressDialogWebBinding extends ViewDataBinding {
  @NonNull
  public final CardView cpCardview;

  @NonNull
  public final LinearLayoutCompat cpView;

  @NonNull
  public final AppCompatImageView imageViewAppLogo;

  @NonNull
  public final AppCompatTextView tvDesciption;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters arrive with tvDesciption before tvTitle. Both are AppCompatTextView, so a swapped
   * argument would still compile.
   */
  public InfinityProgressDialogWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cpCardview, LinearLayoutCompat cpView,
      AppCompatImageView imageViewAppLogo, AppCompatTextView tvDesciption,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpCardview = cpCardview;
    this.cpView = cpView;
    this.imageViewAppLogo = imageViewAppLogo;
    this.tvDesciption = tvDesciption;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InfinityProgressDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the other overload is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfinityProgressDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's parent and attachToRoot. The parent supplies layout params, and the
    // view is added to it only when attachToRoot is true.
    return ViewDataBinding.<InfinityProgressDialogWebBinding>inflateInternal(inflater, R.layout.infinity_progress_dialog_web, root, attachToRoot, component);
  }
}
