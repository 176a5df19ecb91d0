/*
 * Wraps the container_banner layout, whose root is a FrameLayout, so callers can either inflate it
 * fresh or adopt an already inflated view, and then reach that root through getRoot.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.page.core.R;

/**
 * The banner holder shared by many screens; BannerManager finds ad_container inside it, the parents read only its root.
 */
public final class ContainerBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ContainerBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and attaching is done by hand below; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.container_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because only the root is held; the cast throws ClassCastException
    // if the view is not a FrameLayout.
    return new ContainerBannerBinding((FrameLayout) rootView);
  }
}
