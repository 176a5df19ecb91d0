/*
 * Declares the view fields of a rectangular native ad layout and the factory methods that inflate
 * or bind it, while the concrete subclass fills the fields from the view tree. The shorter
 * overloads pass DataBindingUtil's default component to the overloads that take a component, and
 * those resolve the layout resource and return the binding the library creates for it.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import lib.page.core.R;

public abstract class LayoutRectAdmobBinding extends ViewDataBinding {
  /**
   * Stores each view handed in by the subclass; the fields are final, so they stay fixed for the
   * binding's lifetime.
   */
  public LayoutRectAdmobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adBadge, TextView body, TextView cta, ImageView icon, MediaView mediaView,
      NativeAdView nativeAdView, TextView primary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBadge = adBadge;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @NonNull
  public final TextView adBadge;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public static LayoutRectAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRectAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRectAdmobBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRectAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_rect_admob into root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutRectAdmobBinding>inflateInternal(inflater, R.layout.layout_rect_admob, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRectAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must add the returned root to a view tree itself.
    return ViewDataBinding.<LayoutRectAdmobBinding>inflateInternal(inflater, R.layout.layout_rect_admob, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRectAdmobBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns the general ViewDataBinding type.
    return (LayoutRectAdmobBinding)bind(component, view, R.layout.layout_rect_admob);
  }
}
