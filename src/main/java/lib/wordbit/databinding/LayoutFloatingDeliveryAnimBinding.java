/*
 * Wraps the inflated layout_floating_delivery_anim root in a binding with no child fields, so bind
 * checks nothing below the root.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * The floating delivery animation holder of the main screen; only its root is used.
 */
public final class LayoutFloatingDeliveryAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutFloatingDeliveryAnimBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingDeliveryAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingDeliveryAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the root; parent only lends layout parameters, and
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_delivery_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingDeliveryAnimBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, because casting null succeeds, and the
    // result would be a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null root that is not a FrameLayout throws ClassCastException here.
    return new LayoutFloatingDeliveryAnimBinding((FrameLayout) rootView);
  }
}
