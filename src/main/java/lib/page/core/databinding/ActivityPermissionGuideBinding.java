/*
 * Exposes seven id'd views of activity_permission_guide as public final fields. These are a
 * dimming view, a guide container with a location icon, title, subtitle and guide-path texts, and
 * an allow button. The static inflate overloads build the layout through ViewDataBinding's
 * inflateInternal with R.layout.activity_permission_guide, and the bind overloads wrap an existing
 * tree. Overloads without a component pass DataBindingUtil's default component, and a concrete
 * subclass hands the found views to the protected constructor.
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
 * Binding of layout activity_permission_guide.
 */
public abstract class ActivityPermissionGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAllow;

  @NonNull
  public final android.widget.LinearLayout fieldGuide;

  @NonNull
  public final android.widget.ImageView iconLocation;

  /**
   * Typed as a plain View, so only View methods such as visibility or alpha apply without a cast.
   */
  @NonNull
  public final android.view.View rootDim;

  @NonNull
  public final android.widget.TextView textGuidePath;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * The stored views follow the alphabetical order of the parameters, and a subclass must pass
   * each view under its own parameter name.
   */
  protected ActivityPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAllow, android.widget.LinearLayout fieldGuide, android.widget.ImageView iconLocation, android.view.View rootDim, android.widget.TextView textGuidePath, android.widget.TextView textSubtitle, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.fieldGuide = fieldGuide;
    this.iconLocation = iconLocation;
    this.rootDim = rootDim;
    this.textGuidePath = textGuidePath;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads end here, with the layout id selecting the binding class.
    return ViewDataBinding.<ActivityPermissionGuideBinding>inflateInternal(inflater, R.layout.activity_permission_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionGuideBinding>inflateInternal(inflater, R.layout.activity_permission_guide, null, false, component);
  }

  /**
   * Wraps an already inflated activity_permission_guide tree with the default component.
   */
  public static ActivityPermissionGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to this layout's type.
    return (ActivityPermissionGuideBinding)bind(component, view, R.layout.activity_permission_guide);
  }
}
