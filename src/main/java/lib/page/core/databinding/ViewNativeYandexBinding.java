/*
 * Wraps the view_native_yandex layout, whose root is the Yandex SDK's NativeAdView, and exposes
 * fourteen child views as typed fields. These include text fields, images, a row container and a
 * MediaView for the main image. The inflate overloads inflate the layout and pass the tree to
 * bind. bind searches each child in a fixed order and casts the root only after all are found. The
 * first missing child stops construction with a NullPointerException that names its resource id.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import lib.page.core.R;

public final class ViewNativeYandexBinding implements ViewBinding {
  /**
   * Must be a NativeAdView, because bind casts the root to that type once every child lookup has
   * succeeded.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout bodyRow;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView domain;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final MediaView mainImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private ViewNativeYandexBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttribution,
      @NonNull TextView age, @NonNull ImageView appIcon, @NonNull TextView body,
      @NonNull LinearLayout bodyRow, @NonNull TextView divider, @NonNull TextView domain,
      @NonNull ImageView favicon, @NonNull ImageView feedback, @NonNull MediaView mainImage,
      @NonNull TextView price, @NonNull TextView sponsored, @NonNull TextView title,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.age = age;
    this.appIcon = appIcon;
    this.body = body;
    this.bodyRow = bodyRow;
    this.divider = divider;
    this.domain = domain;
    this.favicon = favicon;
    this.feedback = feedback;
    this.mainImage = mainImage;
    this.price = price;
    this.sponsored = sponsored;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeYandexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_* attributes unresolved and the returned view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeYandexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. parent only supplies layout params, and the explicit addView
    // below attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_native_yandex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeYandexBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Fourteen lookups run in the order below, each storing its id first. If body_row were absent,
    // id would hold R.id.body_row at the break, and divider through warning would be skipped.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_row;
      LinearLayout bodyRow = ViewBindings.findChildViewById(rootView, id);
      if (bodyRow == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.favicon;
      ImageView favicon = ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // main_image is read as the SDK's MediaView. A layout giving that id to another widget type
      // throws ClassCastException here instead of the missing-id error.
      id = R.id.main_image;
      MediaView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. A root that is not a NativeAdView then
      // fails with ClassCastException.
      return new ViewNativeYandexBinding((NativeAdView) rootView, adAttribution, age, appIcon, body,
          bodyRow, divider, domain, favicon, feedback, mainImage, price, sponsored, title, warning);
    }
    // Resolves the failing id to its "package:id/name" name so the exception identifies the child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
