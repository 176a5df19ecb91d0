/*
 * Declares the three typed TextViews of dialog_noti_permission, descPermission, okBtn and
 * titleField, and the static ways to obtain a binding for that layout. The shorter overloads
 * supply DataBindingUtil.getDefaultComponent and delegate. The deprecated overloads that take a
 * component pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Every
 * path therefore ends with the data binding runtime choosing and building the concrete subclass.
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
 * Binding of layout dialog_noti_permission.
 */
public abstract class DialogNotiPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView descPermission;

  @NonNull
  public final android.widget.TextView okBtn;

  @NonNull
  public final android.widget.TextView titleField;

  /**
   * Only a subclass can build this. It supplies the views found in the tree, and the base class
   * keeps the root and the _localFieldCount observer slots.
   */
  protected DialogNotiPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView descPermission, android.widget.TextView okBtn, android.widget.TextView titleField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descPermission = descPermission;
    this.okBtn = okBtn;
    this.titleField = titleField;
  }

  @NonNull
  public static DialogNotiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNotiPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached; the default component is added and passed
    // on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNotiPermissionBinding>inflateInternal(inflater, R.layout.dialog_noti_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNotiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogNotiPermissionBinding>inflateInternal(inflater, R.layout.dialog_noti_permission, null, false, component);
  }

  public static DialogNotiPermissionBinding bind(@NonNull View view) {
    // The view should be the root of a dialog_noti_permission tree, because the runtime uses the
    // layout id to pick the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotiPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNotiPermissionBinding)bind(component, view, R.layout.dialog_noti_permission);
  }
}
