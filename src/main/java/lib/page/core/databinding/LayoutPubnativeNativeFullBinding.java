/*
 * Declares the views of layout_pubnative_native_full as final fields of a data-binding base class
 * and offers static factories that return it. The short inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * id. The instance returned is always a concrete subclass, since this class is abstract and only
 * stores the twelve views it is handed.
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

/** Base binding for layout_pubnative_native_full; the fields follow the order LayoutPubnativeNativeFullBindingImpl passes them in. */
public abstract class LayoutPubnativeNativeFullBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adChoices;

  @NonNull
  public final android.widget.Button adClose;

  @NonNull
  public final android.widget.TextView adIcon;

  @NonNull
  public final android.widget.RelativeLayout background;

  @NonNull
  public final android.widget.Button ctaText;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.LinearLayout fieldButton;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.LinearLayout infoField;

  @NonNull
  public final android.widget.ImageView mainImage;

  @NonNull
  public final android.widget.TextView secondary;

  @NonNull
  public final android.widget.TextView title;

  public LayoutPubnativeNativeFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adChoices,
      android.widget.Button adClose,
      android.widget.TextView adIcon,
      android.widget.RelativeLayout background,
      android.widget.Button ctaText,
      android.widget.TextView description,
      android.widget.LinearLayout fieldButton,
      android.widget.ImageView iconImage,
      android.widget.LinearLayout infoField,
      android.widget.ImageView mainImage,
      android.widget.TextView secondary,
      android.widget.TextView title) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoices = adChoices;
    this.adClose = adClose;
    this.adIcon = adIcon;
    this.background = background;
    this.ctaText = ctaText;
    this.description = description;
    this.fieldButton = fieldButton;
    this.iconImage = iconImage;
    this.infoField = infoField;
    this.mainImage = mainImage;
    this.secondary = secondary;
    this.title = title;
  }

  @NonNull
  public static LayoutPubnativeNativeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPubnativeNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPubnativeNativeFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPubnativeNativeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPubnativeNativeFullBinding>inflateInternal(inflater, R.layout.layout_pubnative_native_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPubnativeNativeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a parent at inflate time.
    return ViewDataBinding.<LayoutPubnativeNativeFullBinding>inflateInternal(inflater, R.layout.layout_pubnative_native_full, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPubnativeNativeFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding class registered for this
    // layout id.
    return (LayoutPubnativeNativeFullBinding)bind(component, view, R.layout.layout_pubnative_native_full);
  }
}
