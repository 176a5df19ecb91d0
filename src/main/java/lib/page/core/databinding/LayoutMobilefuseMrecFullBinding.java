/*
 * Holds the views of a ConstraintLayout-rooted layout with four required children: close button,
 * icon label, banner frame and progress close button. Callers either go through the inflate
 * factories, which inflate detached, attach to the parent only on request and then bind, or call
 * bind on an existing root. A view missing from the tree makes bind throw a NullPointerException
 * carrying its resource name, so a returned binding never holds a null child.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class LayoutMobilefuseMrecFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adClose;

  @NonNull
  public final TextView adIcon;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ImageButton progressCloseBtn;

  private LayoutMobilefuseMrecFullBinding(@NonNull ConstraintLayout rootView, @NonNull Button adClose,
      @NonNull TextView adIcon, @NonNull FrameLayout bannerView,
      @NonNull ImageButton progressCloseBtn) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adIcon = adIcon;
    this.bannerView = bannerView;
    this.progressCloseBtn = progressCloseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobilefuseMrecFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: nothing is attached, and the root comes back without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMobilefuseMrecFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that inflate returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_mobilefuse_mrec_full, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobilefuseMrecFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; the first null result breaks out with id still set to that
    // view's id, which the message below turns into a name.
    missingId: {
      id = R.id.ad_close;
      Button adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      TextView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.bannerView;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageButton progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      return new LayoutMobilefuseMrecFullBinding((ConstraintLayout) rootView, adClose, adIcon,
          bannerView, progressCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
