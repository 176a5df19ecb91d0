/*
 * Exposes three id'd views of activity_pinch_zoom as public final fields: a close button, a zoom
 * hint image and the photo ImageView. The static inflate and bind overloads resolve to
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_pinch_zoom, adding
 * DataBindingUtil's default component when none is given. A concrete subclass supplies the views
 * through the protected constructor.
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
 * Binding of layout activity_pinch_zoom.
 */
public abstract class ActivityPinchZoomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.ImageView imgZoomHint;

  /**
   * The declared type is ImageView, so callers see only ImageView methods on this field.
   */
  @NonNull
  public final android.widget.ImageView photoView;

  /**
   * The views are stored in the order given, and the count goes to ViewDataBinding unchanged.
   */
  protected ActivityPinchZoomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnClose, android.widget.ImageView imgZoomHint, android.widget.ImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imgZoomHint = imgZoomHint;
    this.photoView = photoView;
  }

  @NonNull
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common end point of the inflate overloads.
    return ViewDataBinding.<ActivityPinchZoomBinding>inflateInternal(inflater, R.layout.activity_pinch_zoom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinchZoomBinding>inflateInternal(inflater, R.layout.activity_pinch_zoom, null, false, component);
  }

  /**
   * Wraps an existing activity_pinch_zoom tree with the default component.
   */
  public static ActivityPinchZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinchZoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding by cast.
    return (ActivityPinchZoomBinding)bind(component, view, R.layout.activity_pinch_zoom);
  }
}
