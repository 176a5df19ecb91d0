/*
 * Exposes twenty id'd parts of activity_weather as public final fields, and two of them are the
 * bindings of included layouts rather than plain views. The layout holds a weather container, a
 * refresh button with a Lottie animation and guide, location and setting guide texts with pointer
 * images, prayer-related buttons, a delivery button and a bottom area. The static inflate
 * overloads build the layout through ViewDataBinding's inflateInternal with
 * R.layout.activity_weather, and the bind overloads wrap an existing tree. Overloads without a
 * component use DataBindingUtil's default component, and a concrete subclass passes every view and
 * included binding through the protected constructor.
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
 * Binding of layout activity_weather.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, typed ContainerBannerBinding. Its own fields give access to the
   * included views, and its root is reached through getRoot.
   */
  @NonNull
  public final lib.page.core.databinding.ContainerBannerBinding adView;

  @NonNull
  public final android.widget.TextView areaName;

  /**
   * A plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final android.view.View bottomGradient;

  @NonNull
  public final android.widget.TextView btnPermissionCheck;

  @NonNull
  public final android.widget.TextView btnPrayCheck;

  @NonNull
  public final android.widget.TextView btnPraySkip;

  /**
   * A LinearLayout used as a button. The label beside it, textWeatherDelivery, is a separate
   * field.
   */
  @NonNull
  public final android.widget.LinearLayout btnWeatherDelivery;

  @NonNull
  public final android.widget.TextView btnWeatherRefresh;

  @NonNull
  public final android.widget.FrameLayout containerWeather;

  @NonNull
  public final android.widget.LinearLayout fieldBottom;

  @NonNull
  public final android.widget.FrameLayout fieldContent;

  /**
   * A second included layout, exposed as a LayoutRestrictBannerBinding rather than as a view.
   */
  @NonNull
  public final lib.page.core.databinding.LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  @NonNull
  public final android.widget.TextView locationGuide1;

  @NonNull
  public final android.widget.ImageView locationGuidePointer;

  /**
   * A LottieAnimationView from the Lottie library; the binding only holds the reference.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView refreshAnimation;

  @NonNull
  public final android.widget.FrameLayout refreshGuideLayout;

  @NonNull
  public final android.widget.TextView settingGuide1;

  @NonNull
  public final android.widget.ImageView settingGuidePointer;

  @NonNull
  public final android.widget.TextView textWeatherDelivery;

  /**
   * The parameters are alphabetical by field name and are stored unchanged, including the two
   * included bindings. A subclass must pass the matching included binding objects, not their root
   * views, for adView and fieldRestrictMode.
   */
  protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, lib.page.core.databinding.ContainerBannerBinding adView, android.widget.TextView areaName, android.view.View bottomGradient, android.widget.TextView btnPermissionCheck, android.widget.TextView btnPrayCheck, android.widget.TextView btnPraySkip, android.widget.LinearLayout btnWeatherDelivery, android.widget.TextView btnWeatherRefresh, android.widget.FrameLayout containerWeather, android.widget.LinearLayout fieldBottom, android.widget.FrameLayout fieldContent, lib.page.core.databinding.LayoutRestrictBannerBinding fieldRestrictMode, androidx.constraintlayout.widget.ConstraintLayout fieldRoot, android.widget.TextView locationGuide1, android.widget.ImageView locationGuidePointer, com.airbnb.lottie.LottieAnimationView refreshAnimation, android.widget.FrameLayout refreshGuideLayout, android.widget.TextView settingGuide1, android.widget.ImageView settingGuidePointer, android.widget.TextView textWeatherDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.areaName = areaName;
    this.bottomGradient = bottomGradient;
    this.btnPermissionCheck = btnPermissionCheck;
    this.btnPrayCheck = btnPrayCheck;
    this.btnPraySkip = btnPraySkip;
    this.btnWeatherDelivery = btnWeatherDelivery;
    this.btnWeatherRefresh = btnWeatherRefresh;
    this.containerWeather = containerWeather;
    this.fieldBottom = fieldBottom;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.locationGuide1 = locationGuide1;
    this.locationGuidePointer = locationGuidePointer;
    this.refreshAnimation = refreshAnimation;
    this.refreshGuideLayout = refreshGuideLayout;
    this.settingGuide1 = settingGuide1;
    this.settingGuidePointer = settingGuidePointer;
    this.textWeatherDelivery = textWeatherDelivery;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here; the layout id picks the binding class and component passes
    // through.
    return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater, R.layout.activity_weather, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater, R.layout.activity_weather, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_weather, using the default component.
   */
  public static ActivityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to this layout's type.
    return (ActivityWeatherBinding)bind(component, view, R.layout.activity_weather);
  }
}
