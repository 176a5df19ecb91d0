/*
 * Binding with no child fields for the view_native_tnk layout, useful only to get a root view. Its
 * inflate merges the layout into the caller's container and binds that container as the root.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.page.core.R;

public final class ViewNativeTnkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewNativeTnkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeTnkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast with the
    // parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated content to parent. The
    // binding then wraps parent itself, so getRoot returns the caller's container, not a new view.
    inflater.inflate(R.layout.view_native_tnk, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNativeTnkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNativeTnkBinding(rootView);
  }
}
