/*
 * Holds the ConstraintLayout root of a full-size banner layout together with its close Button,
 * icon TextView, banner FrameLayout and progress ImageButton. inflate builds the view tree and
 * hands it to bind; bind can also wrap a view inflated elsewhere. Each child is found by id in a
 * fixed order, and the first one missing aborts with NullPointerException carrying its resource
 * name.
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

public final class LayoutCoupangBannerFullBinding implements ViewBinding {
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

  private LayoutCoupangBannerFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button adClose, @NonNull TextView adIcon, @NonNull FrameLayout bannerView,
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
  public static LayoutCoupangBannerFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoupangBannerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root and not the parent; the parent, if
    // given, only shapes layout params.
    View root = inflater.inflate(R.layout.layout_coupang_banner_full, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoupangBannerFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a failed lookup, break leaves id set to that view's id. For example, if ad_close and
    // ad_icon are present but banner_view is absent, the exception names banner_view.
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

      id = R.id.banner_view;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageButton progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new LayoutCoupangBannerFullBinding((ConstraintLayout) rootView, adClose, adIcon,
          bannerView, progressCloseBtn);
    }
    // The numeric id is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
