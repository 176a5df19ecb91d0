/*
 * Finds the close button and the MBBannerView of layout_mintegral_banner_full by id and keeps them
 * with the ConstraintLayout root. inflate always inflates unattached, adds the root to the parent
 * when asked, and passes it to bind. bind checks each child in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mbridge.msdk.out.MBBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds layout_mintegral_banner_full; every field is non-null once bind returns. */
public final class LayoutMintegralBannerFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MBBannerView mbBannerView;

  private LayoutMintegralBannerFullBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull MBBannerView mbBannerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.mbBannerView = mbBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMintegralBannerFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMintegralBannerFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mintegral_banner_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMintegralBannerFullBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.mb_banner_view;
      MBBannerView mbBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mbBannerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutMintegralBannerFullBinding((ConstraintLayout) rootView, btnClose, mbBannerView);
    }
    // getResourceName gives the full package:type/name form. If the banner is missing, the message
    // ends in id/mb_banner_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
