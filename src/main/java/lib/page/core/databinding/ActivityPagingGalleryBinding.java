/*
 * Exposes eight id'd views of activity_paging_gallery as public final fields: a ViewPager2 pager
 * with left, right and close buttons, a count text, a dialog button text and a guide frame with
 * its text. The static inflate overloads create the layout through ViewDataBinding's
 * inflateInternal with R.layout.activity_paging_gallery. The bind overloads wrap a tree that is
 * already inflated. Each overload without a component uses DataBindingUtil's default component,
 * and a concrete subclass supplies the views through the protected constructor.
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
 * Binding of layout activity_paging_gallery.
 */
public abstract class ActivityPagingGalleryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.TextView btnLeft;

  @NonNull
  public final android.widget.TextView btnRight;

  @NonNull
  public final android.widget.FrameLayout fieldGuide;

  /**
   * ViewPager2 needs an adapter before it shows pages; the binding only holds the reference.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 pager;

  @NonNull
  public final android.widget.TextView textCount;

  @NonNull
  public final android.widget.TextView textGuide;

  @NonNull
  public final android.widget.TextView txtDialogBtn;

  /**
   * The views are stored in parameter order, which is alphabetical by field name; the subclass
   * maps layout slots into this order.
   */
  protected ActivityPagingGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnClose, android.widget.TextView btnLeft, android.widget.TextView btnRight, android.widget.FrameLayout fieldGuide, androidx.viewpager2.widget.ViewPager2 pager, android.widget.TextView textCount, android.widget.TextView textGuide, android.widget.TextView txtDialogBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.fieldGuide = fieldGuide;
    this.pager = pager;
    this.textCount = textCount;
    this.textGuide = textGuide;
    this.txtDialogBtn = txtDialogBtn;
  }

  @NonNull
  public static ActivityPagingGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPagingGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPagingGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common end point of the inflate overloads; component is passed on unchanged to the library.
    return ViewDataBinding.<ActivityPagingGalleryBinding>inflateInternal(inflater, R.layout.activity_paging_gallery, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPagingGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPagingGalleryBinding>inflateInternal(inflater, R.layout.activity_paging_gallery, null, false, component);
  }

  /**
   * Wraps views already inflated from activity_paging_gallery, using the default component.
   */
  public static ActivityPagingGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPagingGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding from the library is narrowed by the cast to this layout's type.
    return (ActivityPagingGalleryBinding)bind(component, view, R.layout.activity_paging_gallery);
  }
}
