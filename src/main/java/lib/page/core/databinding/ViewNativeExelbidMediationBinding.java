/*
 * Binds the view_native_exelbid_mediation layout to typed fields. inflate builds the view tree
 * from the layout resource, attaches it to a parent if asked, and hands the root to bind. bind
 * finds each required child by ID and passes them all to the private constructor. The layout holds
 * two groups of ad views: one built from Kakao AdFit widgets, and a second item group of plain
 * image, text and button views. bind requires every view in both groups. A binding never changes
 * after construction, and getRoot returns the RelativeLayout that every field sits under.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.adfit.ads.na.AdFitMediaView;
import com.kakao.adfit.ads.na.AdFitNativeAdView;

import lib.page.core.R;

public final class ViewNativeExelbidMediationBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to RelativeLayout, so a root of any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adfitAdAttribution;

  @NonNull
  public final Button adfitButton;

  /**
   * Comes from the Kakao AdFit library and is looked up like the plain widgets. The element under
   * adfit_containerView must be this class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AdFitNativeAdView adfitContainerView;

  @NonNull
  public final TextView adfitDesc;

  @NonNull
  public final LinearLayout adfitItemView;

  @NonNull
  public final FrameLayout adfitLayout;

  @NonNull
  public final AdFitMediaView adfitMainImage;

  @NonNull
  public final TextView adfitTitle;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView desc;

  /**
   * Sits beside adfitItemView, and both item groups are bound together. Dropping either group from
   * the layout makes bind throw unless its field and its check are removed as well.
   */
  @NonNull
  public final LinearLayout exelbidItemView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView title;

  private ViewNativeExelbidMediationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAttribution, @NonNull TextView adfitAdAttribution,
      @NonNull Button adfitButton, @NonNull AdFitNativeAdView adfitContainerView,
      @NonNull TextView adfitDesc, @NonNull LinearLayout adfitItemView,
      @NonNull FrameLayout adfitLayout, @NonNull AdFitMediaView adfitMainImage,
      @NonNull TextView adfitTitle, @NonNull Button button, @NonNull TextView desc,
      @NonNull LinearLayout exelbidItemView, @NonNull ImageView imageView,
      @NonNull ImageView infoImg, @NonNull ImageView mainImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adfitAdAttribution = adfitAdAttribution;
    this.adfitButton = adfitButton;
    this.adfitContainerView = adfitContainerView;
    this.adfitDesc = adfitDesc;
    this.adfitItemView = adfitItemView;
    this.adfitLayout = adfitLayout;
    this.adfitMainImage = adfitMainImage;
    this.adfitTitle = adfitTitle;
    this.button = button;
    this.desc = desc;
    this.exelbidItemView = exelbidItemView;
    this.imageView = imageView;
    this.infoImg = infoImg;
    this.mainImage = mainImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeExelbidMediationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout params written on the root element in XML are not applied
    // until something adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeExelbidMediationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and the root is attached by hand below. A given parent only
    // supplies the root's layout params. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_native_exelbid_mediation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a child is missing, bind throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewNativeExelbidMediationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup. When a lookup returns null and the block is left, id still
    // holds the ID that failed. The checks run in field order, so with both adfit_button and title
    // absent, only adfit_button is reported.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.adfit_ad_attribution;
      TextView adfitAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adfitAdAttribution == null) {
        break missingId;
      }

      id = R.id.adfit_button;
      Button adfitButton = ViewBindings.findChildViewById(rootView, id);
      if (adfitButton == null) {
        break missingId;
      }

      id = R.id.adfit_containerView;
      AdFitNativeAdView adfitContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adfitContainerView == null) {
        break missingId;
      }

      id = R.id.adfit_desc;
      TextView adfitDesc = ViewBindings.findChildViewById(rootView, id);
      if (adfitDesc == null) {
        break missingId;
      }

      id = R.id.adfit_itemView;
      LinearLayout adfitItemView = ViewBindings.findChildViewById(rootView, id);
      if (adfitItemView == null) {
        break missingId;
      }

      id = R.id.adfit_layout;
      FrameLayout adfitLayout = ViewBindings.findChildViewById(rootView, id);
      if (adfitLayout == null) {
        break missingId;
      }

      id = R.id.adfit_main_image;
      AdFitMediaView adfitMainImage = ViewBindings.findChildViewById(rootView, id);
      if (adfitMainImage == null) {
        break missingId;
      }

      id = R.id.adfit_title;
      TextView adfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (adfitTitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.exelbid_itemView;
      LinearLayout exelbidItemView = ViewBindings.findChildViewById(rootView, id);
      if (exelbidItemView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found. The root cast happens here, after every
      // lookup.
      return new ViewNativeExelbidMediationBinding((RelativeLayout) rootView, adAttribution,
          adfitAdAttribution, adfitButton, adfitContainerView, adfitDesc, adfitItemView, adfitLayout,
          adfitMainImage, adfitTitle, button, desc, exelbidItemView, imageView, infoImg, mainImage,
          title);
    }
    // getResourceName turns the numeric ID into its qualified package:type/entry form for the
    // message. It throws Resources.NotFoundException if the ID is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
