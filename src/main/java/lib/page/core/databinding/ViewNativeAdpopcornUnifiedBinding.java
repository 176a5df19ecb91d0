/*
 * Binds the views of the view_native_adpopcorn_unified layout to typed final fields, so callers
 * can fill in a native ad's parts without repeated id lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child and either builds the
 * binding or throws an exception that names the absent id. The constructor is private, so bind is
 * the only way an instance is made, and every field is set once there.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativeAdpopcornUnifiedBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final FrameLayout apAdChoice;

  @NonNull
  public final TextView apBody;

  @NonNull
  public final Button apCta;

  @NonNull
  public final ImageView apIcon;

  @NonNull
  public final FrameLayout apMediaContainer;

  @NonNull
  public final Barrier apRightBarrier;

  @NonNull
  public final TextView apStarRating;

  @NonNull
  public final TextView apTitle;

  private ViewNativeAdpopcornUnifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAttribution, @NonNull FrameLayout apAdChoice, @NonNull TextView apBody,
      @NonNull Button apCta, @NonNull ImageView apIcon, @NonNull FrameLayout apMediaContainer,
      @NonNull Barrier apRightBarrier, @NonNull TextView apStarRating, @NonNull TextView apTitle) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.apAdChoice = apAdChoice;
    this.apBody = apBody;
    this.apCta = apCta;
    this.apIcon = apIcon;
    this.apMediaContainer = apMediaContainer;
    this.apRightBarrier = apRightBarrier;
    this.apStarRating = apStarRating;
    this.apTitle = apTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdpopcornUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's own layout_* attributes, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdpopcornUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it, and attaching is done
    // separately below. Passing attachToParent as true with a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_native_adpopcorn_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeAdpopcornUnifiedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its resource id in id before the lookup, so a break leaves id naming the
    // view that was not found. For example, if ap_icon is absent, the four views already found are
    // dropped and id holds R.id.ap_icon.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ap_ad_choice;
      FrameLayout apAdChoice = ViewBindings.findChildViewById(rootView, id);
      if (apAdChoice == null) {
        break missingId;
      }

      id = R.id.ap_body;
      TextView apBody = ViewBindings.findChildViewById(rootView, id);
      if (apBody == null) {
        break missingId;
      }

      id = R.id.ap_cta;
      Button apCta = ViewBindings.findChildViewById(rootView, id);
      if (apCta == null) {
        break missingId;
      }

      id = R.id.ap_icon;
      ImageView apIcon = ViewBindings.findChildViewById(rootView, id);
      if (apIcon == null) {
        break missingId;
      }

      id = R.id.ap_media_container;
      FrameLayout apMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (apMediaContainer == null) {
        break missingId;
      }

      id = R.id.ap_right_barrier;
      Barrier apRightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (apRightBarrier == null) {
        break missingId;
      }

      id = R.id.ap_star_rating;
      TextView apStarRating = ViewBindings.findChildViewById(rootView, id);
      if (apStarRating == null) {
        break missingId;
      }

      id = R.id.ap_title;
      TextView apTitle = ViewBindings.findChildViewById(rootView, id);
      if (apTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here rather than a missing-view error.
      return new ViewNativeAdpopcornUnifiedBinding((ConstraintLayout) rootView, adAttribution,
          apAdChoice, apBody, apCta, apIcon, apMediaContainer, apRightBarrier, apStarRating,
          apTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
