/*
 * Gives dialog code typed access to eight views of the fragment_waddle_reset_dialog layout: four
 * TextViews (title, subTitle, confirmText and textView44), two ConstraintLayouts, and cancel and
 * confirm SolidButtons. It also holds one nullable WaddleResetViewModel variable. The static
 * inflate overloads build the tree from the layout, and bind maps an existing one. Both go through
 * ViewDataBinding, and a concrete subclass hands the views to the constructor, after which only
 * the view model can change.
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
import android.util.SparseIntArray;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import lib.wordbit.BR;
import lib.wordbit.games.GameCategory;
import lib.wordbit.games.SolidButton;
import lib.wordbit.games.waddle.WaddleResetViewModel;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Base binding for the fragment_waddle_reset_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentWaddleResetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final SolidButton cancel;

  @NonNull
  public final SolidButton confirm;

  /**
   * A TextView of its own, separate from the confirm SolidButton, so updating one leaves the other
   * unchanged.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView title;

  /**
   * Read by getViewModel, and null until a subclass sets it.
   */
  @Bindable
  protected WaddleResetViewModel mViewModel;

  /**
   * The views are received in field order and stored unchanged; _localFieldCount is handed to
   * ViewDataBinding.
   */
  protected FragmentWaddleResetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout body,
      SolidButton cancel,
      SolidButton confirm,
      TextView confirmText,
      ConstraintLayout constraintLayout10,
      TextView subTitle,
      TextView textView44,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.cancel = cancel;
    this.confirm = confirm;
    this.confirmText = confirmText;
    this.constraintLayout10 = constraintLayout10;
    this.subTitle = subTitle;
    this.textView44 = textView44;
    this.title = title;
  }

  /**
   * Accepts null; applying the model to the views is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable WaddleResetViewModel viewModel);

  @Nullable
  public WaddleResetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the deprecated overload below, using the app-wide default DataBindingComponent.
   */
  @NonNull
  public static FragmentWaddleResetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout by resource id into root and returns the binding for the
   * new tree.
   */
  @NonNull
  @Deprecated
  public static FragmentWaddleResetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaddleResetDialogBinding>inflateInternal(inflater, R.layout.fragment_waddle_reset_dialog, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment, so the caller must add the returned root to a container.
   */
  @NonNull
  public static FragmentWaddleResetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaddleResetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaddleResetDialogBinding>inflateInternal(inflater, R.layout.fragment_waddle_reset_dialog, null, false, component);
  }

  /**
   * Maps an existing tree whose root view came from this layout, using the default component.
   */
  public static FragmentWaddleResetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaddleResetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWaddleResetDialogBinding)bind(component, view, R.layout.fragment_waddle_reset_dialog);
  }
}
