/*
 * Holds typed references to the views of view_full_admob_type_c, a FrameLayout holding a
 * NativeAdView with icon, texts, media view, info area, call-to-action and close view. inflate
 * builds the layout and hands its root to bind. bind looks up each required view by id in a fixed
 * order. It either builds the binding or throws an exception naming the first id it could not
 * find.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds view_full_admob_type_c; every field is non-null once bind returns. */
public final class ViewFullAdmobTypeCBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final View adMark;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final LinearLayout infoField;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView adClose;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private ViewFullAdmobTypeCBinding(@NonNull FrameLayout rootView, @NonNull NativeAdView nativeAdView, @NonNull View adMark, @NonNull ImageView icon, @NonNull TextView primary, @NonNull TextView secondary, @NonNull MediaView mediaView, @NonNull LinearLayout infoField, @NonNull TextView body, @NonNull TextView cta, @NonNull TextView adClose) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.adMark = adMark;
    this.icon = icon;
    this.primary = primary;
    this.secondary = secondary;
    this.mediaView = mediaView;
    this.infoField = infoField;
    this.body = body;
    this.cta = cta;
    this.adClose = adClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply layout params. Adding the view is
    // then done by hand. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_full_admob_type_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break out of the missingId block,
    // it still names the view that was absent.
    int id;
    missingId: {
      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.ad_mark;
      View adMark = ViewBindings.findChildViewById(rootView, id);
      if (adMark == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.info_field;
      LinearLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.ad_close;
      TextView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a FrameLayout; getRoot returns it typed that
      // way.
      return new ViewFullAdmobTypeCBinding((FrameLayout) rootView, nativeAdView, adMark, icon, primary, secondary, mediaView, infoField, body, cta, adClose);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // full name, so a missing call-to-action view gives a message ending in a name of the form
    // package:id/cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
