/*
 * Exposes the image view and two text views of layout_album_item, plus two bindable variables. One
 * holds an AlbumItem under the name activity, and the other holds a GalleryViewModel under
 * listViewModel. Setters are abstract, so the subclass can mark dirty bits and schedule a rebind.
 * Getters just return the protected fields. Creation goes through inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_album_item, so the library picks the concrete class.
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
 * Binding of layout layout_album_item.
 */
public abstract class LayoutAlbumItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgAlbum;

  @NonNull
  public final android.widget.TextView textAlbumName;

  @NonNull
  public final android.widget.TextView textAlbumSize;

  /**
   * Holds an AlbumItem despite its name. Binding reads the thumbnail, name and size from it. It
   * stays null until a setter runs, and while it is null the views keep whatever they showed
   * before.
   */
  @Bindable
  protected lib.page.core.gallery.AlbumItem mActivity;

  /**
   * Receives the album tap. If this is null, the tap does nothing.
   */
  @Bindable
  protected lib.page.core.gallery.GalleryViewModel mListViewModel;

  /**
   * Only subclasses call this, with the three views already found. Both variables start null.
   */
  protected LayoutAlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgAlbum, android.widget.TextView textAlbumName, android.widget.TextView textAlbumSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAlbum = imgAlbum;
    this.textAlbumName = textAlbumName;
    this.textAlbumSize = textAlbumSize;
  }

  /**
   * Implementations store the value in mActivity and request a rebind, because getActivity reads
   * that field directly.
   */
  public abstract void setActivity(@Nullable lib.page.core.gallery.AlbumItem activity);

  @Nullable
  public lib.page.core.gallery.AlbumItem getActivity() {
    return mActivity;
  }

  /**
   * Like setActivity, an implementation writes mListViewModel and schedules a rebind, so the click
   * listener is rebuilt with the new model.
   */
  public abstract void setListViewModel(@Nullable lib.page.core.gallery.GalleryViewModel listViewModel);

  @Nullable
  public lib.page.core.gallery.GalleryViewModel getListViewModel() {
    return mListViewModel;
  }

  @NonNull
  public static LayoutAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAlbumItemBinding>inflateInternal(inflater, R.layout.layout_album_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<LayoutAlbumItemBinding>inflateInternal(inflater, R.layout.layout_album_item, null, false, component);
  }

  public static LayoutAlbumItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlbumItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a layout_album_item tree.
    return (LayoutAlbumItemBinding)bind(component, view, R.layout.layout_album_item);
  }
}
