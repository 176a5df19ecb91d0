/*
 * Holds typed references to the views of the activity_game_intro layout, among them a Lottie
 * animation view and four decoration images, plus one bindable GameIntroViewModel. Every static
 * factory resolves to ViewDataBinding.inflateInternal or bind with R.layout.activity_game_intro.
 * The overloads without a component argument pass the app-wide default one. The view model is set
 * only through the abstract setViewModel and read through getViewModel, which returns null before
 * any set.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import androidx.databinding.DataBindingComponent;
import lib.wordbit.BR;

/**
 * Base binding for the activity_game_intro layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ActivityGameIntroBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout button;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;

  @NonNull
  public final android.widget.ImageView deco1;

  @NonNull
  public final android.widget.ImageView deco2;

  @NonNull
  public final android.widget.ImageView deco3;

  @NonNull
  public final android.widget.ImageView deco4;

  /**
   * This is a LottieAnimationView from the Lottie library, not a plain ImageView, despite its
   * name.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView imageView2;

  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final android.widget.TextView textView19;

  @NonNull
  public final android.widget.LinearLayout tooltip;

  /**
   * Only subclasses write this, through setViewModel. The Bindable mark lets the BR id viewModel
   * refer to this property.
   */
  @Bindable
  protected lib.wordbit.games.GameIntroViewModel mViewModel;

  protected ActivityGameIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout button,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout4,
      android.widget.ImageView deco1,
      android.widget.ImageView deco2,
      android.widget.ImageView deco3,
      android.widget.ImageView deco4,
      com.airbnb.lottie.LottieAnimationView imageView2,
      android.widget.TextView textView18,
      android.widget.TextView textView19,
      android.widget.LinearLayout tooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.constraintLayout4 = constraintLayout4;
    this.deco1 = deco1;
    this.deco2 = deco2;
    this.deco3 = deco3;
    this.deco4 = deco4;
    this.imageView2 = imageView2;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tooltip = tooltip;
  }

  /**
   * Abstract, so how a new view model reaches the views is decided by the concrete subclass.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.GameIntroViewModel viewModel);

  @Nullable
  public lib.wordbit.games.GameIntroViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGameIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so all inflation shares one
    // code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameIntroBinding>inflateInternal(inflater, R.layout.activity_game_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same forwarding for the parentless case. The resulting root has no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameIntroBinding>inflateInternal(inflater, R.layout.activity_game_intro, null, false, component);
  }

  public static ActivityGameIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_game_intro, since bind looks the
    // binding up by that layout id.
    return (ActivityGameIntroBinding)bind(component, view, R.layout.activity_game_intro);
  }
}
