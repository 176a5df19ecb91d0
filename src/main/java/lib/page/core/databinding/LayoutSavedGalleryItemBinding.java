/*
 * Declares the binding for a saved gallery item layout, with two bindable variables (the selected
 * photo and the gallery view model) and factories that inflate or bind the layout. Setting the
 * variables is left to the concrete subclass; the getters here only return what it stored.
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
import lib.page.core.gallery.GalleryViewModel;
import lib.page.core.gallery.SelectedPhoto;

public abstract class LayoutSavedGalleryItemBinding extends ViewDataBinding {
  /**
   * Photo for the item; null until it is set.
   */
  @Bindable
  protected SelectedPhoto mData;

  /**
   * Gallery view model for the item; null until it is set.
   */
  @Bindable
  protected GalleryViewModel mVm;

  public LayoutSavedGalleryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass; getData returns whatever ends up in mData.
   */
  public abstract void setData(@Nullable SelectedPhoto data);

  @Nullable
  public SelectedPhoto getData() {
    return mData;
  }

  public abstract void setVm(@Nullable GalleryViewModel vm);

  @Nullable
  public GalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutSavedGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSavedGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSavedGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSavedGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_saved_gallery_item into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LayoutSavedGalleryItemBinding>inflateInternal(inflater, R.layout.layout_saved_gallery_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSavedGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutSavedGalleryItemBinding>inflateInternal(inflater, R.layout.layout_saved_gallery_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSavedGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an item view that is already inflated; the cast narrows the general
    // type.
    return (LayoutSavedGalleryItemBinding)bind(component, view, R.layout.layout_saved_gallery_item);
  }
}
