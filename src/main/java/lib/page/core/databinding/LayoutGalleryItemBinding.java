/*
 * Exposes the expand, check and photo image views of layout_gallery_item, plus two bindable
 * variables: a String named data and a GalleryViewModel named vm. Setters are abstract, so the
 * concrete subclass handles dirty bits and rebinding. Getters only return the protected fields.
 * Every inflate overload reaches inflateInternal, and every bind overload reaches
 * ViewDataBinding.bind, each with R.layout.layout_gallery_item. The library therefore returns the
 * matching subclass.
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
 * Binding of layout layout_gallery_item.
 */
public abstract class LayoutGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnExpand;

  @NonNull
  public final android.widget.ImageView imgCheck;

  @NonNull
  public final android.widget.ImageView imgPhoto;

  /**
   * Null until setData runs. getData returns the last stored String.
   */
  @Bindable
  protected java.lang.String mData;

  /**
   * Null until setVm runs, and read back by getVm.
   */
  @Bindable
  protected lib.page.core.gallery.GalleryViewModel mVm;

  /**
   * Only subclasses call this, passing the three image views in alphabetical field order. The
   * variables start null.
   */
  protected LayoutGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnExpand, android.widget.ImageView imgCheck, android.widget.ImageView imgPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpand = btnExpand;
    this.imgCheck = imgCheck;
    this.imgPhoto = imgPhoto;
  }

  /**
   * An implementation must write mData, because getData reads that field.
   */
  public abstract void setData(@Nullable java.lang.String data);

  @Nullable
  public java.lang.String getData() {
    return mData;
  }

  /**
   * An implementation must write mVm, since getVm returns it directly.
   */
  public abstract void setVm(@Nullable lib.page.core.gallery.GalleryViewModel vm);

  @Nullable
  public lib.page.core.gallery.GalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated item is added to root before the binding is returned.
    return ViewDataBinding.<LayoutGalleryItemBinding>inflateInternal(inflater, R.layout.layout_gallery_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGalleryItemBinding>inflateInternal(inflater, R.layout.layout_gallery_item, null, false, component);
  }

  public static LayoutGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a layout_gallery_item tree, because the library
    // looks up the binding by layout id.
    return (LayoutGalleryItemBinding)bind(component, view, R.layout.layout_gallery_item);
  }
}
