/*
 * Declares the data-binding base for dialog_info_popup_reward1: a TextView and a ConstraintLayout
 * held as public final fields, plus a bindable WordSearchAddInfoViewModel slot. A concrete
 * subclass supplies setViewModel and the rebind logic, while the static inflate and bind build
 * instances through ViewDataBinding with DataBindingUtil's default component.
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

/**
 * Base binding for the dialog_info_popup_reward1 layout.
 */
public abstract class DialogInfoPopupReward1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView45;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tooltip;

  /**
   * Holds the view model given to setViewModel; getViewModel returns it, and it stays null until a
   * subclass stores one.
   */
  @Bindable
  protected lib.wordbit.games.WordSearchAddInfoViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; it sets how many observable fields
   * the binding can watch.
   */
  protected DialogInfoPopupReward1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textView45,
      androidx.constraintlayout.widget.ConstraintLayout tooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView45 = textView45;
    this.tooltip = tooltip;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.WordSearchAddInfoViewModel viewModel);

  @Nullable
  public lib.wordbit.games.WordSearchAddInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogInfoPopupReward1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout under root, adding it only when attachToRoot is true,
    // and builds the matching binding.
    return ViewDataBinding.<DialogInfoPopupReward1Binding>inflateInternal(inflater, R.layout.dialog_info_popup_reward1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInfoPopupReward1Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogInfoPopupReward1Binding>inflateInternal(inflater, R.layout.dialog_info_popup_reward1, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogInfoPopupReward1Binding bind(@NonNull View view) {
    // The cast assumes view is the root of dialog_info_popup_reward1, since the layout ID passed
    // decides which binding is built.
    return (DialogInfoPopupReward1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_info_popup_reward1);
  }
}
