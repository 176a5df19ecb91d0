/*
 * Holds the typed views of card_special, a camera PreviewView and an ImageView, and the static
 * ways to obtain them. Every inflate overload ends in inflateInternal with this layout id. Both
 * bind overloads call the base bind with the same id, so the data binding library builds the
 * concrete binding while this class fixes the field set.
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
 * Binding of layout card_special.
 */
public abstract class CardSpecialBinding extends ViewDataBinding {
  @NonNull
  public final androidx.camera.view.PreviewView cameraPreview;

  @NonNull
  public final android.widget.ImageView itemIcon;

  /**
   * Receives views already looked up by the concrete subclass and assigns each field once.
   */
  protected CardSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.camera.view.PreviewView cameraPreview, android.widget.ImageView itemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.itemIcon = itemIcon;
  }

  @NonNull
  public static CardSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding is what is returned.
    return ViewDataBinding.<CardSpecialBinding>inflateInternal(inflater, R.layout.card_special, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardSpecialBinding>inflateInternal(inflater, R.layout.card_special, null, false, component);
  }

  public static CardSpecialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated card_special for the result to be this binding
    // type.
    return (CardSpecialBinding)bind(component, view, R.layout.card_special);
  }
}
