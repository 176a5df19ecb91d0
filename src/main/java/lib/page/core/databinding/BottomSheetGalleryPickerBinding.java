/*
 * Holds the typed views of bottom_sheet_gallery_picker, a Spinner, a RecyclerView and two
 * TextViews, and the static ways to obtain them. Every inflate overload ends in inflateInternal
 * with this layout id. Both bind overloads call the base bind with the same id, so the data
 * binding library builds the concrete binding while this class fixes the field set.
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
 * Binding of layout bottom_sheet_gallery_picker.
 */
public abstract class BottomSheetGalleryPickerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Spinner header;

  @NonNull
  public final android.widget.TextView partialAccess;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcView;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Receives views already looked up by the concrete subclass, in field order, and assigns each
   * once.
   */
  protected BottomSheetGalleryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Spinner header, android.widget.TextView partialAccess, androidx.recyclerview.widget.RecyclerView rcView, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.partialAccess = partialAccess;
    this.rcView = rcView;
    this.textTitle = textTitle;
  }

  @NonNull
  public static BottomSheetGalleryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetGalleryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetGalleryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding is what is returned.
    return ViewDataBinding.<BottomSheetGalleryPickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_gallery_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetGalleryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetGalleryPickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_gallery_picker, null, false, component);
  }

  public static BottomSheetGalleryPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetGalleryPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated bottom_sheet_gallery_picker for the result to be
    // this binding type.
    return (BottomSheetGalleryPickerBinding)bind(component, view, R.layout.bottom_sheet_gallery_picker);
  }
}
