/*
 * Gives dialog code typed access to nine views of the fragment_tutorial_dialog layout, including a
 * close Button, four TextViews and a LottieAnimationView, plus one nullable TutorialViewModel
 * variable. The static inflate overloads create the view tree from the layout, and bind maps a
 * tree that already exists. Each path goes through ViewDataBinding and yields a concrete subclass,
 * which fills the final view fields through the constructor. Only the view model can be changed
 * afterwards.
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
import lib.wordbit.BR;
import lib.wordbit.games.AlphaCrossActivity;

/**
 * Base binding for the fragment_tutorial_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentTutorialDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button close;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout7;

  /**
   * Typed as a LottieAnimationView, so callers can start, stop or replace its animation through
   * that library rather than treating it as a plain image.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView imageView5;

  @NonNull
  public final android.widget.LinearLayout info;

  @NonNull
  public final android.widget.TextView textView25;

  @NonNull
  public final android.widget.TextView textView26;

  @NonNull
  public final android.widget.TextView textView27;

  @NonNull
  public final android.widget.TextView textView28;

  /**
   * Stays null until a subclass assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected lib.wordbit.games.TutorialViewModel mViewModel;

  protected FragmentTutorialDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button close,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout7,
      com.airbnb.lottie.LottieAnimationView imageView5,
      android.widget.LinearLayout info,
      android.widget.TextView textView25,
      android.widget.TextView textView26,
      android.widget.TextView textView27,
      android.widget.TextView textView28) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout7 = constraintLayout7;
    this.imageView5 = imageView5;
    this.info = info;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
  }

  /**
   * Accepts null; how the model is applied to the views is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.TutorialViewModel viewModel);

  @Nullable
  public lib.wordbit.games.TutorialViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the deprecated four-argument overload with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_tutorial_dialog into root. With attachToRoot true, the returned
   * binding's root is already added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_tutorial_dialog, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent with attachToRoot false.
   */
  @NonNull
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_tutorial_dialog, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; the root view of that tree must be passed.
   */
  public static FragmentTutorialDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTutorialDialogBinding)bind(component, view, R.layout.fragment_tutorial_dialog);
  }
}
