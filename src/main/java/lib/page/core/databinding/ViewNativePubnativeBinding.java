/*
 * Wraps the view_native_pubnative layout in typed fields: attribution text, banner and icon
 * images, call-to-action button, ad-choices frame, description and title. The inflate overloads
 * build the tree with the inflater and pass it to bind, which resolves seven children by id and
 * reuses the root itself as the container. The first child that cannot be found stops bind with a
 * NullPointerException naming its id.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativePubnativeBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as adContainer, because bind assigns the root view to both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final ImageView adBanner;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final FrameLayout adChoices;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adTitle;

  /**
   * Private, so only bind creates instances, once all seven child lookups have succeeded.
   */
  private ViewNativePubnativeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAttribution, @NonNull ImageView adBanner, @NonNull Button adCallToAction,
      @NonNull FrameLayout adChoices, @NonNull RelativeLayout adContainer,
      @NonNull TextView adDescription, @NonNull ImageView adIcon, @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adBanner = adBanner;
    this.adCallToAction = adCallToAction;
    this.adChoices = adChoices;
    this.adContainer = adContainer;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativePubnativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied, and the caller must attach
    // the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativePubnativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the explicit addView below is the only attach. A
    // true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_native_pubnative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativePubnativeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each step stores the id before searching, so a break always leaves id on the missing child.
    // For example, with ad_banner absent, the message names ad_banner and later views are never
    // looked up.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_banner;
      ImageView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_choices;
      FrameLayout adChoices = ViewBindings.findChildViewById(rootView, id);
      if (adChoices == null) {
        break missingId;
      }

      // adContainer is the root cast to RelativeLayout rather than a searched child. The cast
      // happens after the ad_choices check, so a root of another type throws ClassCastException
      // here unless an earlier lookup already failed.
      RelativeLayout adContainer = (RelativeLayout) rootView;

      id = R.id.ad_description;
      TextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new ViewNativePubnativeBinding((RelativeLayout) rootView, adAttribution, adBanner,
          adCallToAction, adChoices, adContainer, adDescription, adIcon, adTitle);
    }
    // Converts the failing id to its "package:id/name" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
