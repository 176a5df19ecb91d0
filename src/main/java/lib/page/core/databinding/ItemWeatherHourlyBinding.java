/*
 * Exposes the four views of the item_weather_hourly row, three text views and one image view, as
 * typed final fields. It also provides static creation helpers. The inflate overloads go to
 * ViewDataBinding.inflateInternal, and the bind overloads go to ViewDataBinding.bind, both keyed
 * by R.layout.item_weather_hourly. The library therefore returns the concrete subclass, which
 * supplies these views through the protected constructor.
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
 * Binding of layout item_weather_hourly.
 */
public abstract class ItemWeatherHourlyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateField;

  @NonNull
  public final android.widget.ImageView iconField;

  @NonNull
  public final android.widget.TextView popField;

  @NonNull
  public final android.widget.TextView tempField;

  /**
   * Fields arrive in alphabetical order, matching the slot mapping in the subclass. A reordered
   * parameter list must be matched there.
   */
  protected ItemWeatherHourlyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dateField, android.widget.ImageView iconField, android.widget.TextView popField, android.widget.TextView tempField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateField = dateField;
    this.iconField = iconField;
    this.popField = popField;
    this.tempField = tempField;
  }

  @NonNull
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root, and the binding for the new row is
    // returned.
    return ViewDataBinding.<ItemWeatherHourlyBinding>inflateInternal(inflater, R.layout.item_weather_hourly, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherHourlyBinding>inflateInternal(inflater, R.layout.item_weather_hourly, null, false, component);
  }

  public static ItemWeatherHourlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherHourlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_weather_hourly tree, so that the library
    // finds this layout's binding.
    return (ItemWeatherHourlyBinding)bind(component, view, R.layout.item_weather_hourly);
  }
}
