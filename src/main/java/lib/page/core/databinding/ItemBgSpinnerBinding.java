/*
 * Declares the two typed views of item_bg_spinner, a dropdown ImageView and a name TextView, and
 * the static factories that create bindings for it. Inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.item_bg_spinner, and bind overloads go through
 * ViewDataBinding.bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent on.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/**
 * Binding of layout item_bg_spinner.
 */
public abstract class ItemBgSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dropdownIcon;

  @NonNull
  public final android.widget.TextView textName;

  /**
   * Subclasses supply the found views; the base class keeps the root and the _localFieldCount
   * observer slots.
   */
  protected ItemBgSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dropdownIcon, android.widget.TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownIcon = dropdownIcon;
    this.textName = textName;
  }

  @NonNull
  public static ItemBgSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBgSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBgSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBgSpinnerBinding>inflateInternal(inflater, R.layout.item_bg_spinner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBgSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to derive layout params from, so the caller must add the
    // root to a container itself.
    return ViewDataBinding.<ItemBgSpinnerBinding>inflateInternal(inflater, R.layout.item_bg_spinner, null, false, component);
  }

  public static ItemBgSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBgSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the runtime maps the view and layout id to a subclass of this
    // type.
    return (ItemBgSpinnerBinding)bind(component, view, R.layout.item_bg_spinner);
  }
}
