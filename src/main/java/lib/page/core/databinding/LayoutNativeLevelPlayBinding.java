/*
 * Wraps a layout that is inflated directly into a caller's parent, making that parent the binding
 * root; the binding looks up and exposes no child views.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.page.core.R;

public final class LayoutNativeLevelPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutNativeLevelPlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeLevelPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a parent is given, this overload attaches the inflated views to it, and the parent
    // is then bound as the root.
    inflater.inflate(R.layout.layout_native_level_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNativeLevelPlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNativeLevelPlayBinding(rootView);
  }
}
