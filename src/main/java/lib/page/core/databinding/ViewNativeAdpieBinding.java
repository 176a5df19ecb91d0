/*
 * Provides typed access to the ten named children of the view_native_adpie layout, whose root is a
 * RelativeLayout holding an ad's title, description, icon, call-to-action button, opt-out image
 * and a MainAdView. inflate builds the layout without attaching it, adds it to a parent only on
 * request, and passes the root to bind. bind resolves each id under the root in a fixed order and
 * constructs the binding only when all ten are found, otherwise throwing with the first missing
 * resource name. Fields are final and set together, so a binding never mixes views from different
 * trees.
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

import com.gomfactory.adpie.sdk.nativeads.MainAdView;

import lib.page.core.R;

public final class ViewNativeAdpieBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAttribution;

  /**
   * A FrameLayout container rather than an ImageView, so any ad image is placed inside it as a
   * child.
   */
  @NonNull
  public final FrameLayout adImageView;

  @NonNull
  public final Button nativeAdCta;

  @NonNull
  public final LinearLayout nativeAdDescRow;

  @NonNull
  public final TextView nativeAdDescription;

  @NonNull
  public final ImageView nativeAdIcon;

  /**
   * Typed as MainAdView from the ad SDK; bind fails with ClassCastException if the layout puts a
   * different view class under native_ad_main.
   */
  @NonNull
  public final MainAdView nativeAdMain;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final ImageView nativeOptout;

  @NonNull
  public final RelativeLayout nativeTop;

  private ViewNativeAdpieBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAttribution, @NonNull FrameLayout adImageView,
      @NonNull Button nativeAdCta, @NonNull LinearLayout nativeAdDescRow,
      @NonNull TextView nativeAdDescription, @NonNull ImageView nativeAdIcon,
      @NonNull MainAdView nativeAdMain, @NonNull TextView nativeAdTitle,
      @NonNull ImageView nativeOptout, @NonNull RelativeLayout nativeTop) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adImageView = adImageView;
    this.nativeAdCta = nativeAdCta;
    this.nativeAdDescRow = nativeAdDescRow;
    this.nativeAdDescription = nativeAdDescription;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMain = nativeAdMain;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeOptout = nativeOptout;
    this.nativeTop = nativeTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdpieBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Every step writes id before looking it up, so after a break id names the view that was not
    // found and the code after the block can report it.
    missingId: {
      id = R.id.ad_attribution;
      // findChildViewById checks the root's children rather than the root, returning null on no
      // match.
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_image_view;
      FrameLayout adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.native_ad_cta;
      Button nativeAdCta = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCta == null) {
        break missingId;
      }

      id = R.id.native_ad_desc_row;
      LinearLayout nativeAdDescRow = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDescRow == null) {
        break missingId;
      }

      id = R.id.native_ad_description;
      TextView nativeAdDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDescription == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_main;
      // Lookup order follows field order, so with several views missing only the first in this
      // order is reported.
      MainAdView nativeAdMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMain == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_optout;
      ImageView nativeOptout = ViewBindings.findChildViewById(rootView, id);
      if (nativeOptout == null) {
        break missingId;
      }

      id = R.id.native_top;
      RelativeLayout nativeTop = ViewBindings.findChildViewById(rootView, id);
      if (nativeTop == null) {
        break missingId;
      }

      // Reached only when all ten children exist; the cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new ViewNativeAdpieBinding((RelativeLayout) rootView, adAttribution, adImageView,
          nativeAdCta, nativeAdDescRow, nativeAdDescription, nativeAdIcon, nativeAdMain,
          nativeAdTitle, nativeOptout, nativeTop);
    }
    // Converts the id into its package:id/name string, e.g. one ending in id/native_top when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNativeAdpieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdpieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root; a non-null parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.view_native_adpie, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
