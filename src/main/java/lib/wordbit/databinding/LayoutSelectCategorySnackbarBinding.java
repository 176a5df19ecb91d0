/*
 * Declares the abstract data binding for the category-selection snackbar layout, exposing its
 * single message TextView. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_select_category_snackbar. DataBindingUtil's default
 * component is filled in when the caller gives none, and the result is cast to this type.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

public abstract class LayoutSelectCategorySnackbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * Takes the message view already found by the concrete binding and passes the component, root
   * and field count up to ViewDataBinding.
   */
  public LayoutSelectCategorySnackbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static LayoutSelectCategorySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegation happens in two steps: the default component is added here, and the deprecated
    // four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSelectCategorySnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelectCategorySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, together with this layout's ID.
    return ViewDataBinding.<LayoutSelectCategorySnackbarBinding>inflateInternal(inflater, R.layout.layout_select_category_snackbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSelectCategorySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectCategorySnackbarBinding>inflateInternal(inflater, R.layout.layout_select_category_snackbar, null, false, component);
  }

  public static LayoutSelectCategorySnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectCategorySnackbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the runtime which binding to build for the view.
    return (LayoutSelectCategorySnackbarBinding)bind(component, view, R.layout.layout_select_category_snackbar);
  }
}
