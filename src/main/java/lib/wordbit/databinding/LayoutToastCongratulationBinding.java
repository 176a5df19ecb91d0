/*
 * Declares the data-binding base for the congratulation toast: two view fields, a bindable Integer
 * count, and factory methods that all end in ViewDataBinding. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal with this layout's id. bind works the same way through ViewDataBinding.bind.
 * Writing the count goes through the subclass's setCount, while getCount only reads the stored
 * field.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Base binding for the congratulation toast: the number of words reached, shown in textCount.
 */
public abstract class LayoutToastCongratulationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customToastContainer;

  @NonNull
  public final TextView textCount;

  @Bindable
  protected Integer mCount;

  public LayoutToastCongratulationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout customToastContainer, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToastContainer = customToastContainer;
    this.textCount = textCount;
  }

  /**
   * Implementations store the value and schedule a rebind, so the text view changes only when
   * executeBindings runs later.
   */
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  @NonNull
  public static LayoutToastCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToastCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToastCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToastCongratulationBinding>inflateInternal(inflater, R.layout.layout_toast_congratulation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutToastCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToastCongratulationBinding>inflateInternal(inflater, R.layout.layout_toast_congratulation, null, false, component);
  }

  public static LayoutToastCongratulationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToastCongratulationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutToastCongratulationBinding)bind(component, view, R.layout.layout_toast_congratulation);
  }
}
