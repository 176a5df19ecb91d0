/*
 * Exposes the single text view of the item_spinner_inner layout as a typed field and offers the
 * static ways to create the binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.item_spinner_inner. Each bind overload ends in ViewDataBinding.bind with the same
 * layout id. The data binding library therefore picks and builds the concrete binding object, and
 * callers never construct one here.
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
 * Binding of layout item_spinner_inner.
 */
public abstract class ItemSpinnerInnerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textExpandItem;

  /**
   * Only subclasses call this, once the view has been found in the inflated tree. The field is
   * final, so it stays the same for the life of the binding.
   */
  protected ItemSpinnerInnerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textExpandItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textExpandItem = textExpandItem;
  }

  @NonNull
  public static ItemSpinnerInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component from DataBindingUtil. That value is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpinnerInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpinnerInnerBinding>inflateInternal(inflater, R.layout.item_spinner_inner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the new root is not attached and receives no layout params from a parent.
    return ViewDataBinding.<ItemSpinnerInnerBinding>inflateInternal(inflater, R.layout.item_spinner_inner, null, false, component);
  }

  public static ItemSpinnerInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpinnerInnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding registered for this layout id, so the cast holds when view
    // is the root of an item_spinner_inner tree.
    return (ItemSpinnerInnerBinding)bind(component, view, R.layout.item_spinner_inner);
  }
}
