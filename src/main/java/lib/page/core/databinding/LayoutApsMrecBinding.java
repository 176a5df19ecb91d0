/*
 * Holds the five views of layout_aps_mrec as typed final fields: a close button, an image button,
 * a text view labelled as an ad icon, a status text view and a FrameLayout banner container. Its
 * static helpers create the binding. Inflation goes through ViewDataBinding.inflateInternal and
 * lookup goes through ViewDataBinding.bind, both with R.layout.layout_aps_mrec. The library then
 * returns the concrete binding for that layout.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/** Base binding for layout_aps_mrec; the fields follow the order LayoutApsMrecBindingImpl passes them in. */
public abstract class LayoutApsMrecBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button adClose;

  @NonNull
  public final android.widget.TextView adIcon;

  @NonNull
  public final android.widget.FrameLayout bannerContainer;

  @NonNull
  public final android.widget.TextView contentStatusText;

  @NonNull
  public final android.widget.ImageButton progressCloseBtn;

  /**
   * Public, unlike the other base bindings here. Callers pass the five views in this fixed order,
   * and each one is stored once.
   */
  public LayoutApsMrecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button adClose,
      android.widget.TextView adIcon,
      android.widget.FrameLayout bannerContainer,
      android.widget.TextView contentStatusText,
      android.widget.ImageButton progressCloseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adClose = adClose;
    this.adIcon = adIcon;
    this.bannerContainer = bannerContainer;
    this.contentStatusText = contentStatusText;
    this.progressCloseBtn = progressCloseBtn;
  }

  @NonNull
  public static LayoutApsMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutApsMrecBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutApsMrecBinding bind(@NonNull View view) {
    // Reuses the default component, so this behaves like bind(view, component) with the app-wide
    // value.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutApsMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<LayoutApsMrecBinding>inflateInternal(inflater, R.layout.layout_aps_mrec, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutApsMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutApsMrecBinding>inflateInternal(inflater, R.layout.layout_aps_mrec, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutApsMrecBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a layout_aps_mrec tree, because the library looks
    // the binding up by layout id.
    return (LayoutApsMrecBinding)bind(component, view, R.layout.layout_aps_mrec);
  }
}
