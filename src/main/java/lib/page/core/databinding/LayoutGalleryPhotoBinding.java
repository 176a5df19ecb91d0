/*
 * Holds the seven views of layout_gallery_photo as final fields: an arrow ImageView, a
 * ConstraintLayout and a TextView, a GestureRecyclerView and three Space views. The static inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.layout_gallery_photo, using DataBindingUtil's default component when none is given. The
 * library builds the concrete binding and passes the found views into the protected constructor.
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
 * Binding of layout layout_gallery_photo.
 */
public abstract class LayoutGalleryPhotoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnArrow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout partialAccess;

  @NonNull
  public final android.widget.TextView partialAccessText;

  @NonNull
  public final lib.page.core.gallery.GestureRecyclerView rcView;

  @NonNull
  public final android.widget.Space space;

  @NonNull
  public final android.widget.Space space2;

  @NonNull
  public final android.widget.Space space3;

  /**
   * Each field is assigned once here, so it keeps the view found at inflation for the life of the
   * binding.
   */
  protected LayoutGalleryPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnArrow, androidx.constraintlayout.widget.ConstraintLayout partialAccess, android.widget.TextView partialAccessText, lib.page.core.gallery.GestureRecyclerView rcView, android.widget.Space space, android.widget.Space space2, android.widget.Space space3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrow = btnArrow;
    this.partialAccess = partialAccess;
    this.partialAccessText = partialAccessText;
    this.rcView = rcView;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
  }

  @NonNull
  public static LayoutGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding the library creates, typed by the generic argument.
    return ViewDataBinding.<LayoutGalleryPhotoBinding>inflateInternal(inflater, R.layout.layout_gallery_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixed null parent and false attach, the component form of the single-argument inflate.
    return ViewDataBinding.<LayoutGalleryPhotoBinding>inflateInternal(inflater, R.layout.layout_gallery_photo, null, false, component);
  }

  public static LayoutGalleryPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGalleryPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from layout_gallery_photo.
    return (LayoutGalleryPhotoBinding)bind(component, view, R.layout.layout_gallery_photo);
  }
}
