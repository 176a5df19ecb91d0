/*
 * Binds the layout lib_core_card_image and exposes its image view as itemImage. The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the overloads
 * that do take one. Those overloads inflate through ViewDataBinding.inflateInternal, or cast the
 * library's bind result for this layout.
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
 * Binding of layout lib_core_card_image.
 */
public abstract class LibCoreCardImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemImage;

  /**
   * The subclass supplies the image view it found and its count of observed fields. The superclass
   * keeps the component and the root.
   */
  protected LibCoreCardImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
  }

  @NonNull
  public static LibCoreCardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibCoreCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LibCoreCardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibCoreCardImageBinding>inflateInternal(inflater, R.layout.lib_core_card_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LibCoreCardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false inflates the root without layout params from a parent and
    // adds it to no view.
    return ViewDataBinding.<LibCoreCardImageBinding>inflateInternal(inflater, R.layout.lib_core_card_image, null, false, component);
  }

  public static LibCoreCardImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCoreCardImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LibCoreCardImageBinding)bind(component, view, R.layout.lib_core_card_image);
  }
}
