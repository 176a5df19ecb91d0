/*
 * Data-binding class for the activity_bgactivity layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind casts the base bind result for an
 * existing view. Overloads without a component argument pass DataBindingUtil's default component.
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
 * Binding of layout activity_bgactivity.
 */
public abstract class ActivityBgactivityBinding extends ViewDataBinding {
  protected ActivityBgactivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBgactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBgactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBgactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is true, the
    // inflated view is added to root.
    return ViewDataBinding.<ActivityBgactivityBinding>inflateInternal(inflater, R.layout.activity_bgactivity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBgactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityBgactivityBinding>inflateInternal(inflater, R.layout.activity_bgactivity, null, false, component);
  }

  public static ActivityBgactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBgactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_bgactivity.
    return (ActivityBgactivityBinding)bind(component, view, R.layout.activity_bgactivity);
  }
}
