/*
 * Holds typed references to a layout's views: a toolbar, the edit texts etBoxOtp1 to etBoxOtp6 and
 * the button btRequest. Each is final and set once by the constructor. There are no inflate
 * methods and no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class OtpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btRequest;

  @NonNull
  public final AppCompatEditText etBoxOtp1;

  @NonNull
  public final AppCompatEditText etBoxOtp2;

  @NonNull
  public final AppCompatEditText etBoxOtp3;

  @NonNull
  public final AppCompatEditText etBoxOtp4;

  @NonNull
  public final AppCompatEditText etBoxOtp5;

  @NonNull
  public final AppCompatEditText etBoxOtp6;

  @NonNull
  public final Toolbar myToolbar;

  /**
   * Parameters run btRequest, then the six boxes, then myToolbar. The six boxes share one type, so
   * only their order keeps each box on its field.
   */
  public OtpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btRequest, AppCompatEditText etBoxOtp1, AppCompatEditText etBoxOtp2,
      AppCompatEditText etBoxOtp3, AppCompatEditText etBoxOtp4, AppCompatEditText etBoxOtp5,
      AppCompatEditText etBoxOtp6, Toolbar myToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRequest = btRequest;
    this.etBoxOtp1 = etBoxOtp1;
    this.etBoxOtp2 = etBoxOtp2;
    this.etBoxOtp3 = etBoxOtp3;
    this.etBoxOtp4 = etBoxOtp4;
    this.etBoxOtp5 = etBoxOtp5;
    this.etBoxOtp6 = etBoxOtp6;
    this.myToolbar = myToolbar;
  }
}
