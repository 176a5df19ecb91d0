/*
 * Holds the typed views of bottom_sheet_noti_permission and the static ways to obtain them. Every
 * inflate overload ends in inflateInternal with this layout id, and both bind overloads call the
 * base bind with the same id. The data binding library builds the concrete binding from that id,
 * while this class fixes the three views reachable through final fields.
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
 * Binding of layout bottom_sheet_noti_permission.
 */
public abstract class BottomSheetNotiPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDone;

  @NonNull
  public final android.widget.LinearLayout fieldAll;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Receives views already looked up by the concrete subclass, in field order, and assigns each
   * once.
   */
  protected BottomSheetNotiPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDone, android.widget.LinearLayout fieldAll, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.fieldAll = fieldAll;
    this.textTitle = textTitle;
  }

  @NonNull
  public static BottomSheetNotiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetNotiPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetNotiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding is what is returned.
    return ViewDataBinding.<BottomSheetNotiPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_noti_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetNotiPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetNotiPermissionBinding>inflateInternal(inflater, R.layout.bottom_sheet_noti_permission, null, false, component);
  }

  public static BottomSheetNotiPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNotiPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated bottom_sheet_noti_permission for the result to be
    // this binding type.
    return (BottomSheetNotiPermissionBinding)bind(component, view, R.layout.bottom_sheet_noti_permission);
  }
}
