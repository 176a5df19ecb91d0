/*
 * Binds the continuous_use_popup layout. bind looks up three required children under a FrameLayout
 * root and fails with the id of the first one missing. The inflate methods inflate the layout
 * detached, optionally add it to a parent, and then call bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Typed references to the views of continuous_use_popup, the bubble drawn over other apps.
 */
public final class ContinuousUsePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fieldOverlay;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final TextView textOverlay;

  @NonNull
  public final TextView btnOverlayClose;

  private ContinuousUsePopupBinding(@NonNull FrameLayout rootView, @NonNull View viewBackground,
      @NonNull TextView textOverlay, @NonNull TextView btnOverlayClose) {
    this.rootView = rootView;
    // fieldOverlay is the same object as the root, not a separate child view.
    this.fieldOverlay = rootView;
    this.viewBackground = viewBackground;
    this.textOverlay = textOverlay;
    this.btnOverlayClose = btnOverlayClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.continuous_use_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuousUsePopupBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails the error below names that
    // view. For example, if view_background is found but text_overlay is not, id is text_overlay.
    int id = R.id.view_background;
    View viewBackground = ViewBindings.findChildViewById(rootView, id);
    if (viewBackground != null) {
      id = R.id.text_overlay;
      TextView textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay != null) {
        id = R.id.btn_overlay_close;
        TextView btnOverlayClose = ViewBindings.findChildViewById(rootView, id);
        if (btnOverlayClose != null) {
          // The root is cast to FrameLayout; any other root type throws ClassCastException.
          return new ContinuousUsePopupBinding((FrameLayout) rootView, viewBackground, textOverlay,
              btnOverlayClose);
        }
      }
    }
    // Reached only when a child is missing; getResourceName turns the id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
