/*
 * Abstract binding of layout_permission_button with a single TextView, textTitle, and no bindable
 * variables. The inflate and bind overloads fall back to DataBindingUtil's default component and
 * leave creating the binding to ViewDataBinding for R.layout.layout_permission_button.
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
 * Binding of layout layout_permission_button.
 */
public abstract class LayoutPermissionButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Receives the view found for text_title; the field stays fixed after this.
   */
  protected LayoutPermissionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  @NonNull
  public static LayoutPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPermissionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<LayoutPermissionButtonBinding>inflateInternal(inflater, R.layout.layout_permission_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPermissionButtonBinding>inflateInternal(inflater, R.layout.layout_permission_button, null, false, component);
  }

  public static LayoutPermissionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPermissionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view from layout_permission_button.
    return (LayoutPermissionButtonBinding)bind(component, view, R.layout.layout_permission_button);
  }
}
