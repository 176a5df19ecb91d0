/*
 * Declares the typed views of dialog_location_bottom_sheet_permission, an OK button text and a
 * title text, together with the static entry points that produce instances. Every inflate variant
 * ends in ViewDataBinding.inflateInternal with the layout id, and every bind variant ends in
 * ViewDataBinding.bind with that id. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent. The data binding runtime then creates the concrete subclass
 * that holds the actual view lookups.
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
 * Binding of layout dialog_location_bottom_sheet_permission.
 */
public abstract class DialogLocationBottomSheetPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Subclasses pass the views already found in the inflated tree; _localFieldCount is the number
   * of observable-field slots the base class reserves, passed on unchanged.
   */
  protected DialogLocationBottomSheetPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOk, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogLocationBottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, so callers that supply a parent do not need one of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLocationBottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLocationBottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLocationBottomSheetPermissionBinding>inflateInternal(inflater, R.layout.dialog_location_bottom_sheet_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLocationBottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLocationBottomSheetPermissionBinding>inflateInternal(inflater, R.layout.dialog_location_bottom_sheet_permission, null, false, component);
  }

  public static DialogLocationBottomSheetPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationBottomSheetPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLocationBottomSheetPermissionBinding)bind(component, view, R.layout.dialog_location_bottom_sheet_permission);
  }
}
