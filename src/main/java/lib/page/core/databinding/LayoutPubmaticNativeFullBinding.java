/*
 * Gives typed access to the views of layout_pubmatic_native_full, whose root is itself a
 * POBNativeAdMediumTemplateView rather than a plain container. inflate passes the inflated root to
 * bind, and bind can also wrap a view inflated elsewhere. bind resolves seven children by id in a
 * fixed order, ad_close first and cta_text last, and stops at the first id that has no matching
 * view, so callers get either every field or an exception.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.pubmatic.sdk.nativead.views.POBNativeAdMediumTemplateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds layout_pubmatic_native_full; every field is non-null once bind returns. */
public final class LayoutPubmaticNativeFullBinding implements ViewBinding {
  @NonNull
  private final POBNativeAdMediumTemplateView rootView;

  @NonNull
  public final Button adClose;

  @NonNull
  public final TextView adIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final Button ctaText;

  private LayoutPubmaticNativeFullBinding(@NonNull POBNativeAdMediumTemplateView rootView, @NonNull Button adClose, @NonNull TextView adIcon, @NonNull ImageView iconImage, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView mainImage, @NonNull Button ctaText) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adIcon = adIcon;
    this.iconImage = iconImage;
    this.title = title;
    this.description = description;
    this.mainImage = mainImage;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public POBNativeAdMediumTemplateView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPubmaticNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPubmaticNativeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, so bind
    // below always searches the layout's own tree; the parent only lends its layout params.
    View root = inflater.inflate(R.layout.layout_pubmatic_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPubmaticNativeFullBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id identifies the view that was
    // not found; views found before it are simply dropped.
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

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.cta_text;
      Button ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a POBNativeAdMediumTemplateView; a root of
      // another type fails here with ClassCastException even after all seven lookups succeed.
      return new LayoutPubmaticNativeFullBinding((POBNativeAdMediumTemplateView) rootView, adClose, adIcon, iconImage, title, description, mainImage, ctaText);
    }
    // getResourceName turns the int id into its resource name, so a missing title view, for
    // example, is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
