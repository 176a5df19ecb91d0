/*
 * Declares the typed views of fragment_forecast, including two RecyclerViews, temperature and
 * yesterday texts, their LinearLayout containers and a NativeAdmobView, together with the static
 * factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_forecast, and each bind overload ends in ViewDataBinding.bind with the same
 * id. The shorter forms supply DataBindingUtil.getDefaultComponent. The views are public final
 * fields, so callers reach them directly instead of searching the tree, and the data binding
 * runtime picks the concrete subclass.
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
 * Binding of layout fragment_forecast.
 */
public abstract class FragmentForecastBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dailyForecastList;

  @NonNull
  public final android.widget.LinearLayout fieldForecast;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hourlyForecastList;

  @NonNull
  public final android.widget.TextView maxTempField;

  @NonNull
  public final android.widget.TextView minTempField;

  @NonNull
  public final lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView;

  @NonNull
  public final android.widget.TextView textYesterday;

  @NonNull
  public final android.widget.LinearLayout yesterdayLayout;

  /**
   * Subclasses look up the eight views and pass them in field-name order; _localFieldCount sizes
   * the base class's observer slots, and FragmentForecastBindingImpl passes 0.
   */
  protected FragmentForecastBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView dailyForecastList, android.widget.LinearLayout fieldForecast, androidx.recyclerview.widget.RecyclerView hourlyForecastList, android.widget.TextView maxTempField, android.widget.TextView minTempField, lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView, android.widget.TextView textYesterday, android.widget.LinearLayout yesterdayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyForecastList = dailyForecastList;
    this.fieldForecast = fieldForecast;
    this.hourlyForecastList = hourlyForecastList;
    this.maxTempField = maxTempField;
    this.minTempField = minTempField;
    this.rectNativeAdView = rectNativeAdView;
    this.textYesterday = textYesterday;
    this.yesterdayLayout = yesterdayLayout;
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflater give the layout's root proper layout params, even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastBinding>inflateInternal(inflater, R.layout.fragment_forecast, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastBinding>inflateInternal(inflater, R.layout.fragment_forecast, null, false, component);
  }

  public static FragmentForecastBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from fragment_forecast, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForecastBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForecastBinding)bind(component, view, R.layout.fragment_forecast);
  }
}
