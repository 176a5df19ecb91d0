/*
 * Binds a layout whose root is itself an AdsNativeView, with seven required children: attribution,
 * price and title TextViews, a Button, two ImageViews and a RoundImageView. inflate builds the
 * tree and passes it to bind, which checks the children by id in a fixed order. bind throws
 * NullPointerException naming the first one missing. The second AdsNativeView field is taken from
 * the root rather than looked up, so it can never be reported missing.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.ads.custom.AdsNativeView;
import com.telvilia.ads.view.image.RoundImageView;

import lib.page.core.R;

public final class LayoutCoupangNativeBannerBinding implements ViewBinding {
  @NonNull
  private final AdsNativeView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final AdsNativeView coupangNativeView;

  @NonNull
  public final Button creativeBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RoundImageView mainImage;

  @NonNull
  public final ImageView optOut;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private LayoutCoupangNativeBannerBinding(@NonNull AdsNativeView rootView,
      @NonNull TextView adAttribution, @NonNull AdsNativeView coupangNativeView,
      @NonNull Button creativeBtn, @NonNull ImageView logo, @NonNull RoundImageView mainImage,
      @NonNull ImageView optOut, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.coupangNativeView = coupangNativeView;
    this.creativeBtn = creativeBtn;
    this.logo = logo;
    this.mainImage = mainImage;
    this.optOut = optOut;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public AdsNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoupangNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoupangNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root itself, which bind needs; the parent
    // only provides layout params until it is added below.
    View root = inflater.inflate(R.layout.layout_coupang_native_banner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoupangNativeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out leaves id holding the lookup that failed. With ad_attribution present but
    // creative_btn absent, the message names creative_btn.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      // Cast from the root instead of found by id. A root of another type throws
      // ClassCastException here, after the attribution check but before the remaining children are
      // checked.
      AdsNativeView coupangNativeView = (AdsNativeView) rootView;

      id = R.id.creative_btn;
      Button creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_image;
      // The child with this id must be a RoundImageView; a plain ImageView there would fail with
      // ClassCastException.
      RoundImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.opt_out;
      ImageView optOut = ViewBindings.findChildViewById(rootView, id);
      if (optOut == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the field set from it above.
      return new LayoutCoupangNativeBannerBinding((AdsNativeView) rootView, adAttribution,
          coupangNativeView, creativeBtn, logo, mainImage, optOut, price, title);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
