/*
 * Gives typed access to the views of the layout_pubmatic_mrec layout: a ConstraintLayout root
 * holding a close Button, a POBBannerView and an ImageButton. Both inflate overloads inflate the
 * layout and hand its root to bind, which can also be called on a view inflated elsewhere. bind
 * looks the three children up by id one after another. It either builds the instance through the
 * private constructor or throws at the first id it cannot find, so no partly filled instance is
 * ever returned.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds layout_pubmatic_mrec; every field is non-null once bind returns. */
public final class LayoutPubmaticMrecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adClose;

  @NonNull
  public final POBBannerView banner;

  @NonNull
  public final ImageButton progressCloseBtn;

  private LayoutPubmaticMrecBinding(@NonNull ConstraintLayout rootView, @NonNull Button adClose, @NonNull POBBannerView banner, @NonNull ImageButton progressCloseBtn) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.banner = banner;
    this.progressCloseBtn = progressCloseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPubmaticMrecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPubmaticMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not parent;
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_pubmatic_mrec, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent; the one-argument
      // overload passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPubmaticMrecBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // message below names the first missing view.
    missingId: {
      id = R.id.ad_close;
      Button adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.banner;
      POBBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageButton progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      return new LayoutPubmaticMrecBinding((ConstraintLayout) rootView, adClose, banner, progressCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
