/*
 * Binds the eleven named children of the view_native_admob_v2 layout, rooted at a NativeAdView, to
 * final fields for filling in a native ad. Compared with the first admob binding it has no
 * actionField or titleField containers and reads ad_stars as a TextView, so the star rating is
 * shown as text. inflate inflates the layout detached, optionally adds it to a parent, and hands
 * the root to bind; bind resolves each id in order and either constructs the binding with all of
 * them or throws naming the first id it could not find.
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

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import lib.page.core.R;

public final class ViewNativeAdmobV2Binding implements ViewBinding {
  /**
   * getRoot returns this as a NativeAdView, so callers can register the bound children with the ad
   * view without casting.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final AdChoicesView adChoices;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  /**
   * A TextView here, so a numeric rating has to be turned into text before display; a RatingBar
   * under this id would make bind fail with ClassCastException.
   */
  @NonNull
  public final TextView adStars;

  @NonNull
  public final TextView adStore;

  private ViewNativeAdmobV2Binding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull AdChoicesView adChoices,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull TextView adPrice,
      @NonNull TextView adStars, @NonNull TextView adStore) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoices = adChoices;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdmobV2Binding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // The lookups below stop at the first absent child, leaving id set to that child's id for the
    // message after the block.
    missingId: {
      id = R.id.ad_advertiser;
      // Only descendants below the root are searched; null means no child carries this id.
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_choices;
      AdChoicesView adChoices = ViewBindings.findChildViewById(rootView, id);
      if (adChoices == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      TextView adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      // The cast runs after all eleven lookups, so a root that is not a NativeAdView fails with
      // ClassCastException only once every child has been found.
      return new ViewNativeAdmobV2Binding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adAttribution, adBody, adCallToAction, adChoices, adHeadline, adMedia, adPrice, adStars,
          adStore);
    }
    // getResourceName gives the full package:id/name string, e.g. one ending in id/ad_price when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNativeAdmobV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdmobV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root; the parent, if given, only
    // shapes its layout params here.
    View root = inflater.inflate(R.layout.view_native_admob_v2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent to add to.
      parent.addView(root);
    }
    return bind(root);
  }
}
