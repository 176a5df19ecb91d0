/*
 * Exposes the camera PreviewView and the icon image view of layout_camera_item, plus two bindable
 * variables: a String named data and a GalleryViewModel named vm. Setters are abstract, so the
 * concrete subclass decides how a new value marks bits and schedules a rebind. Getters return the
 * protected fields unchanged. Inflate and bind go through inflateInternal and ViewDataBinding.bind
 * with R.layout.layout_camera_item, so the library chooses that subclass.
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
 * Binding of layout layout_camera_item.
 */
public abstract class LayoutCameraItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.camera.view.PreviewView cameraPreview;

  @NonNull
  public final android.widget.ImageView itemIcon;

  /**
   * Null until setData runs. getData returns whatever was last stored here.
   */
  @Bindable
  protected java.lang.String mData;

  /**
   * Null until setVm runs, and read back by getVm.
   */
  @Bindable
  protected lib.page.core.gallery.GalleryViewModel mVm;

  /**
   * Only subclasses call this. The preview and icon views are final, while both variables start
   * null.
   */
  protected LayoutCameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.camera.view.PreviewView cameraPreview, android.widget.ImageView itemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.itemIcon = itemIcon;
  }

  /**
   * An implementation must write mData, because getData reads that field directly.
   */
  public abstract void setData(@Nullable java.lang.String data);

  @Nullable
  public java.lang.String getData() {
    return mData;
  }

  /**
   * An implementation must write mVm, since getVm returns it unchanged.
   */
  public abstract void setVm(@Nullable lib.page.core.gallery.GalleryViewModel vm);

  @Nullable
  public lib.page.core.gallery.GalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCameraItemBinding>inflateInternal(inflater, R.layout.layout_camera_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<LayoutCameraItemBinding>inflateInternal(inflater, R.layout.layout_camera_item, null, false, component);
  }

  public static LayoutCameraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCameraItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a layout_camera_item tree.
    return (LayoutCameraItemBinding)bind(component, view, R.layout.layout_camera_item);
  }
}
