/*
 * Holds typed references to the views of the view_native_admob layout, whose root is a
 * NativeAdView, so callers can fill in a native ad's headline, body, media, price, rating and
 * action button without repeated lookups. An instance comes either from one of the inflate
 * methods, which inflate the layout and then call bind, or from calling bind on a root already
 * inflated from that layout. bind looks up thirteen children in a fixed order and builds the
 * instance only when every one is found; otherwise it throws, naming the first missing id. The
 * private constructor sets every field once, so each instance refers to a single view tree.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import lib.page.core.R;

public final class ViewNativeAdmobBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which narrows the return
   * type to NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Like every public field here, non-null once bind returns, because bind throws before
   * construction if any child is absent.
   */
  @NonNull
  public final LinearLayout actionField;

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
   * Bound as a RatingBar; the V2 layout binds the same ad_stars id as a TextView, so code that
   * fills in ratings must match the binding it holds.
   */
  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final LinearLayout titleField;

  private ViewNativeAdmobBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout actionField, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull AdChoicesView adChoices,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull TextView adPrice,
      @NonNull RatingBar adStars, @NonNull TextView adStore, @NonNull LinearLayout titleField) {
    this.rootView = rootView;
    this.actionField = actionField;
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
    this.titleField = titleField;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdmobBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the one that was not
    // found, and all thirteen checks share the single error path below.
    missingId: {
      id = R.id.action_field;
      // findChildViewById searches the root's children, not the root itself, and yields null on no
      // match; a view of a different class under this id fails with ClassCastException instead of
      // the missing-view error.
      LinearLayout actionField = ViewBindings.findChildViewById(rootView, id);
      if (actionField == null) {
        break missingId;
      }

      id = R.id.ad_advertiser;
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
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.title_field;
      LinearLayout titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast assumes the layout root is a NativeAdView
      // and throws ClassCastException otherwise.
      return new ViewNativeAdmobBinding((NativeAdView) rootView, actionField, adAdvertiser,
          adAppIcon, adAttribution, adBody, adCallToAction, adChoices, adHeadline, adMedia,
          adPrice, adStars, adStore, titleField);
    }
    // Turns the numeric id into its package:id/name form, so a missing ad_store view yields a
    // message ending in id/ad_store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNativeAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; a non-null
    // parent still supplies the layout params the root is created with.
    View root = inflater.inflate(R.layout.view_native_admob, parent, false);
    if (attachToParent) {
      // Adding afterwards attaches the view while the returned value stays the layout root;
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // Lookups happen in bind, so a layout lacking any required id throws here too.
    return bind(root);
  }
}
