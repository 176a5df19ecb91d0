/*
 * Binds the full-size native ad layout to typed references for twelve child views and the root.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated tree to bind. Both paths end in bind, which looks each view up by id and builds the
 * instance through the private constructor. A lookup that comes back empty ends binding with a
 * NullPointerException naming the missing id, so an instance exists only once every view has been
 * found. The root must be an AdsNativeView, and coupangNativeView is that same root object under a
 * second name.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.ads.custom.AdsNativeView;
import com.telvilia.ads.custom.widget.AdsProductStarRating;
import com.telvilia.ads.view.image.RoundImageView;

import lib.page.core.R;

public final class LayoutCoupangNativeFullBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is how the ViewBinding contract hands out the
   * tree's top view.
   */
  @NonNull
  private final AdsNativeView rootView;

  @NonNull
  public final Button adClose;

  @NonNull
  public final TextView adMark;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child with
   * this name.
   */
  @NonNull
  public final AdsNativeView coupangNativeView;

  @NonNull
  public final Button creativeBtn;

  @NonNull
  public final LinearLayout fieldButton;

  @NonNull
  public final LinearLayout infoField;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RoundImageView mainImage;

  @NonNull
  public final ImageView optOut;

  @NonNull
  public final TextView price;

  @NonNull
  public final AdsProductStarRating rating;

  @NonNull
  public final ImageView rocket;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private LayoutCoupangNativeFullBinding(@NonNull AdsNativeView rootView, @NonNull Button adClose,
      @NonNull TextView adMark, @NonNull AdsNativeView coupangNativeView,
      @NonNull Button creativeBtn, @NonNull LinearLayout fieldButton,
      @NonNull LinearLayout infoField, @NonNull ImageView logo, @NonNull RoundImageView mainImage,
      @NonNull ImageView optOut, @NonNull TextView price, @NonNull AdsProductStarRating rating,
      @NonNull ImageView rocket, @NonNull TextView title) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adMark = adMark;
    this.coupangNativeView = coupangNativeView;
    this.creativeBtn = creativeBtn;
    this.fieldButton = fieldButton;
    this.infoField = infoField;
    this.logo = logo;
    this.mainImage = mainImage;
    this.optOut = optOut;
    this.price = price;
    this.rating = rating;
    this.rocket = rocket;
    this.title = title;
  }

  @Override
  @NonNull
  public AdsNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoupangNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoupangNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout parameters
    // from the parent. It also makes the call return this layout's root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_coupang_native_full, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoupangNativeFullBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both ad_mark and
    // title are absent, the error names ad_mark because its check comes first.
    missingId: {
      id = R.id.ad_close;
      // findChildViewById searches below rootView, so these ids must belong to descendants, not to
      // the root itself.
      Button adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_mark;
      TextView adMark = ViewBindings.findChildViewById(rootView, id);
      if (adMark == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not an AdsNativeView fails here with
      // ClassCastException rather than the missing-view error, and only after ad_close and ad_mark
      // were found.
      AdsNativeView coupangNativeView = (AdsNativeView) rootView;

      id = R.id.creative_btn;
      Button creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      id = R.id.field_button;
      LinearLayout fieldButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldButton == null) {
        break missingId;
      }

      id = R.id.info_field;
      LinearLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_image;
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

      id = R.id.rating;
      AdsProductStarRating rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rocket;
      ImageView rocket = ViewBindings.findChildViewById(rootView, id);
      if (rocket == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCoupangNativeFullBinding((AdsNativeView) rootView, adClose, adMark,
          coupangNativeView, creativeBtn, fieldButton, infoField, logo, mainImage, optOut, price,
          rating, rocket, title);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
