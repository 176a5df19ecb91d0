/*
 * Holds the typed views of bottom_sheet_bible_select and the static ways to obtain them. Every
 * inflate overload ends in inflateInternal with this layout id. Both bind overloads go through the
 * base bind with the same id, so the data binding library builds the concrete binding from the
 * layout and this class only fixes the field set.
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
 * Binding of layout bottom_sheet_bible_select.
 */
public abstract class BottomSheetBibleSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSkip;

  @NonNull
  public final android.widget.LinearLayout fieldContent;

  /**
   * Receives views already looked up by the concrete subclass and assigns each field once.
   */
  protected BottomSheetBibleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSkip, android.widget.LinearLayout fieldContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.fieldContent = fieldContent;
  }

  @NonNull
  public static BottomSheetBibleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetBibleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until a caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBibleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding is still what is returned.
    return ViewDataBinding.<BottomSheetBibleSelectBinding>inflateInternal(inflater, R.layout.bottom_sheet_bible_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetBibleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBibleSelectBinding>inflateInternal(inflater, R.layout.bottom_sheet_bible_select, null, false, component);
  }

  public static BottomSheetBibleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBibleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated bottom_sheet_bible_select for the result to be this
    // binding type.
    return (BottomSheetBibleSelectBinding)bind(component, view, R.layout.bottom_sheet_bible_select);
  }
}
