/*
 * Declares the typed view fields of activity_overlay_loading and the static entry points that
 * inflate or attach a binding for it. Construction is done by a subclass such as
 * ActivityOverlayLoadingBindingImpl, which the data binding library chooses through
 * DataBindingUtil's default component.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Base binding of activity_overlay_loading: typed references to its views (no variables).
 */
public abstract class ActivityOverlayLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countField;

  @NonNull
  public final android.widget.LinearLayout loadingField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteAniField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteLoadingField;

  /**
   * The local field count goes straight to ViewDataBinding. The subclass passes 0 because the
   * layout observes nothing.
   */
  protected ActivityOverlayLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView countField,
      android.widget.LinearLayout loadingField,
      com.airbnb.lottie.LottieAnimationView lotteAniField,
      com.airbnb.lottie.LottieAnimationView lotteLoadingField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countField = countField;
    this.loadingField = loadingField;
    this.lotteAniField = lotteAniField;
    this.lotteLoadingField = lotteLoadingField;
  }

  @NonNull
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout resource and returns the binding that the library maps
    // to it, using the default component.
    return ViewDataBinding.<ActivityOverlayLoadingBinding>inflateInternal(inflater, R.layout.activity_overlay_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form with no root and no attach.
    return ViewDataBinding.<ActivityOverlayLoadingBinding>inflateInternal(inflater, R.layout.activity_overlay_loading, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOverlayLoadingBinding bind(@NonNull View view) {
    // The library binds the given view against this layout id, and the result is cast to this
    // type.
    return (ActivityOverlayLoadingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_overlay_loading);
  }
}
