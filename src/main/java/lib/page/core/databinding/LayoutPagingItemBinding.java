/*
 * Abstract binding of layout_paging_item with a back TextView, a photo image and a select image.
 * It adds two bindable variables: a PagingViewModel.PagingItem named activity and the
 * PagingViewModel named listViewModel. Subclasses implement the setters to store the value and
 * schedule a redraw; the getters here only read the protected fields. The static inflate and bind
 * overloads go to the data binding library for R.layout.layout_paging_item, using the default
 * component when none is passed.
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
 * Binding of layout layout_paging_item.
 */
public abstract class LayoutPagingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.ImageView imgPhoto;

  @NonNull
  public final android.widget.ImageView imgSelect;

  /**
   * Written only by the subclass setter, and null until setActivity runs.
   */
  @Bindable
  protected lib.page.core.gallery.PagingViewModel.PagingItem mActivity;

  @Bindable
  protected lib.page.core.gallery.PagingViewModel mListViewModel;

  protected LayoutPagingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.ImageView imgPhoto, android.widget.ImageView imgSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgPhoto = imgPhoto;
    this.imgSelect = imgSelect;
  }

  /**
   * Implementations must store into mActivity, because getActivity reads that field.
   */
  public abstract void setActivity(@Nullable lib.page.core.gallery.PagingViewModel.PagingItem activity);

  @Nullable
  public lib.page.core.gallery.PagingViewModel.PagingItem getActivity() {
    return mActivity;
  }

  /**
   * Same rule as setActivity, for mListViewModel.
   */
  public abstract void setListViewModel(@Nullable lib.page.core.gallery.PagingViewModel listViewModel);

  @Nullable
  public lib.page.core.gallery.PagingViewModel getListViewModel() {
    return mListViewModel;
  }

  @NonNull
  public static LayoutPagingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPagingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPagingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutPagingItemBinding>inflateInternal(inflater, R.layout.layout_paging_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPagingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPagingItemBinding>inflateInternal(inflater, R.layout.layout_paging_item, null, false, component);
  }

  public static LayoutPagingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPagingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from layout_paging_item.
    return (LayoutPagingItemBinding)bind(component, view, R.layout.layout_paging_item);
  }
}
