/*
 * Exposes the six views of one item_weather_daily row, five text views and one image view, as
 * typed final fields. It also offers static helpers that create the binding. The inflate overloads
 * all reach ViewDataBinding.inflateInternal, and the bind overloads reach ViewDataBinding.bind,
 * both with R.layout.item_weather_daily. The library then picks the concrete subclass, which fills
 * these fields through the protected constructor.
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
 * Binding of layout item_weather_daily.
 */
public abstract class ItemWeatherDailyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateField;

  @NonNull
  public final android.widget.TextView dayField;

  @NonNull
  public final android.widget.ImageView iconField;

  @NonNull
  public final android.widget.TextView maxTempField;

  @NonNull
  public final android.widget.TextView minTempField;

  @NonNull
  public final android.widget.TextView popField;

  /**
   * Parameters come in alphabetical field order, not in layout order. The subclass maps each array
   * slot to the matching parameter, so a new view must be added at the right position on both
   * sides.
   */
  protected ItemWeatherDailyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dateField, android.widget.TextView dayField, android.widget.ImageView iconField, android.widget.TextView maxTempField, android.widget.TextView minTempField, android.widget.TextView popField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateField = dateField;
    this.dayField = dayField;
    this.iconField = iconField;
    this.maxTempField = maxTempField;
    this.minTempField = minTempField;
    this.popField = popField;
  }

  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root before the binding is returned.
    return ViewDataBinding.<ItemWeatherDailyBinding>inflateInternal(inflater, R.layout.item_weather_daily, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherDailyBinding>inflateInternal(inflater, R.layout.item_weather_daily, null, false, component);
  }

  public static ItemWeatherDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of an item_weather_daily tree, because the library
    // returns the binding registered for that layout id.
    return (ItemWeatherDailyBinding)bind(component, view, R.layout.item_weather_daily);
  }
}
