/*
 * Wraps the view_native_pubmatic layout, whose root is a POBNativeAdSmallTemplateView from the
 * PubMatic SDK, and exposes the ad's attribution, call-to-action, description, icon holder and
 * title. The inflate overloads build the tree and delegate to bind. bind checks each required
 * child in turn and throws NullPointerException naming the first one that is missing.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pubmatic.sdk.nativead.views.POBNativeAdSmallTemplateView;

import lib.page.core.R;

public final class ViewNativePubmaticBinding implements ViewBinding {
  /**
   * The same object as the public background field, since bind casts the one root view for both.
   */
  @NonNull
  private final POBNativeAdSmallTemplateView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final POBNativeAdSmallTemplateView background;

  @NonNull
  public final Button ctaText;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout iconImage;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ViewNativePubmaticBinding(@NonNull POBNativeAdSmallTemplateView rootView,
      @NonNull TextView adAttribution, @NonNull POBNativeAdSmallTemplateView background,
      @NonNull Button ctaText, @NonNull TextView desc, @NonNull FrameLayout iconImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.background = background;
    this.ctaText = ctaText;
    this.desc = desc;
    this.iconImage = iconImage;
    this.title = title;
  }

  @Override
  @NonNull
  public POBNativeAdSmallTemplateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativePubmaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativePubmaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The attach is done explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_native_pubmatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativePubmaticBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress. If cta_text is absent, the break leaves id at
    // R.id.cta_text, and desc, icon_image and title are never searched.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      // The root itself is this field, not a child, so no lookup is done. The cast runs after the
      // ad_attribution check, so a root of another type throws ClassCastException here unless
      // ad_attribution was already missing.
      POBNativeAdSmallTemplateView background = (POBNativeAdSmallTemplateView) rootView;

      id = R.id.cta_text;
      Button ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon_image;
      FrameLayout iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewNativePubmaticBinding((POBNativeAdSmallTemplateView) rootView, adAttribution,
          background, ctaText, desc, iconImage, title);
    }
    // The failing id is turned into its "package:id/name" form so the exception shows which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
