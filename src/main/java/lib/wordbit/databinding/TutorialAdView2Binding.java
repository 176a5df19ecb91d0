/*
 * Binding for tutorial_ad_view2, whose only referenced view is its FrameLayout root. bind checks
 * that root and casts it, and both inflate overloads end there.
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
 * The tutorial ad holder of the main screen; only its root is used.
 */
public final class TutorialAdView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TutorialAdView2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialAdView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialAdView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tutorial_ad_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialAdView2Binding bind(@NonNull View rootView) {
    // No child lookups are needed, so the null check is the only validation before the FrameLayout
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TutorialAdView2Binding((FrameLayout) rootView);
  }
}
