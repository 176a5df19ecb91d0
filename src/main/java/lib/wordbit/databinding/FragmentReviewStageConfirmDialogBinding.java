/*
 * Gives dialog code typed access to seven views of the fragment_review_stage_confirm_dialog layout
 * (two Buttons, an ImageView, two TextViews and two ConstraintLayouts) plus one nullable
 * ReviewStageConfirmViewModel variable. A binding comes either from the static inflate overloads,
 * which inflate the layout, or from bind, which maps a view tree that is already inflated. Both
 * routes go through ViewDataBinding, and because this class is abstract, a concrete subclass
 * passes the mapped views to the constructor. The view fields are final, so only the view model
 * can change after construction.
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
import androidx.databinding.ViewDataBindingKtx;
import lib.wordbit.BR;

/**
 * Base binding for the fragment_review_stage_confirm_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentReviewStageConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;

  @NonNull
  public final android.widget.Button cancel;

  @NonNull
  public final android.widget.Button confirm;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final android.widget.ImageView imageView12;

  @NonNull
  public final android.widget.TextView textView23;

  @NonNull
  public final android.widget.TextView textView43;

  /**
   * Returned by getViewModel, and stays null until a subclass assigns it.
   */
  @Bindable
  protected lib.wordbit.games.infinity.ReviewStageConfirmViewModel mViewModel;

  /**
   * The views must arrive in the declared order, because each one is stored in the field of the
   * same name. _localFieldCount is the number of observable fields ViewDataBinding will track for
   * the subclass.
   */
  protected FragmentReviewStageConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout buttonContainer,
      android.widget.Button cancel,
      android.widget.Button confirm,
      androidx.constraintlayout.widget.ConstraintLayout content,
      android.widget.ImageView imageView12,
      android.widget.TextView textView23,
      android.widget.TextView textView43) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.imageView12 = imageView12;
    this.textView23 = textView23;
    this.textView43 = textView43;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.infinity.ReviewStageConfirmViewModel viewModel);

  @Nullable
  public lib.wordbit.games.infinity.ReviewStageConfirmViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Works like the four-argument overload, using the app-wide default DataBindingComponent, which
   * is null unless one was set.
   */
  @NonNull
  public static FragmentReviewStageConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewStageConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReviewStageConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_review_stage_confirm_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static FragmentReviewStageConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewStageConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReviewStageConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_review_stage_confirm_dialog, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, because the result is cast to
   * this type.
   */
  public static FragmentReviewStageConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewStageConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReviewStageConfirmDialogBinding)bind(component, view, R.layout.fragment_review_stage_confirm_dialog);
  }
}
