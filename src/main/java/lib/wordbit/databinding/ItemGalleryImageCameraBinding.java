/*
 * Abstract data binding for item_gallery_image_camera that exposes a single ImageView, itemIcon.
 * The inflate and bind helpers pass the layout id and DataBindingUtil's default component to
 * ViewDataBinding, which returns the concrete subclass.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Binding for R.layout.item_gallery_image_camera: the camera tile of the photo grid, its icon
 * inside a root CardView.
 */
public abstract class ItemGalleryImageCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIcon;

  protected ItemGalleryImageCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
  }

  @NonNull
  public static ItemGalleryImageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGalleryImageCameraBinding>inflateInternal(inflater, R.layout.item_gallery_image_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGalleryImageCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  public static ItemGalleryImageCameraBinding bind(@NonNull View view) {
    // The view must have been inflated from item_gallery_image_camera; the generic result is cast
    // to this type.
    return (ItemGalleryImageCameraBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gallery_image_camera);
  }
}
