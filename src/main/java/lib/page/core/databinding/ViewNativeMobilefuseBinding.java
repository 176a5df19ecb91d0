/*
 * Binds the view_native_mobilefuse layout to typed fields under a ConstraintLayout root. inflate
 * creates the tree and hands its root to bind. bind looks up nine required children by ID,
 * including a ConstraintLayout Barrier, and passes them to the private constructor. Each field is
 * final and assigned once. getRoot returns the root that every bound view sits under.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativeMobilefuseBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must stay a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final TextView adDisplayUrl;

  /**
   * An empty FrameLayout slot, like adMedia below. bind only checks that it exists; placing
   * content in it is up to callers.
   */
  @NonNull
  public final FrameLayout adIconSlot;

  @NonNull
  public final FrameLayout adMedia;

  @NonNull
  public final TextView adSponsored;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final Button creativeBtn;

  /**
   * A ConstraintLayout helper with no content of its own. It is still bound and required, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier rightBarrier;

  private ViewNativeMobilefuseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAttribution, @NonNull TextView adDesc, @NonNull TextView adDisplayUrl,
      @NonNull FrameLayout adIconSlot, @NonNull FrameLayout adMedia, @NonNull TextView adSponsored,
      @NonNull TextView adTitle, @NonNull Button creativeBtn, @NonNull Barrier rightBarrier) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adDesc = adDesc;
    this.adDisplayUrl = adDisplayUrl;
    this.adIconSlot = adIconSlot;
    this.adMedia = adMedia;
    this.adSponsored = adSponsored;
    this.adTitle = adTitle;
    this.creativeBtn = creativeBtn;
    this.rightBarrier = rightBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeMobilefuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeMobilefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. parent, if given, only supplies layout
    // params. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_native_mobilefuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeMobilefuseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so a break leaves the failed ID in it. The checks
    // follow field order: with both ad_media and right_barrier absent, ad_media is reported.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_display_url;
      TextView adDisplayUrl = ViewBindings.findChildViewById(rootView, id);
      if (adDisplayUrl == null) {
        break missingId;
      }

      id = R.id.ad_icon_slot;
      FrameLayout adIconSlot = ViewBindings.findChildViewById(rootView, id);
      if (adIconSlot == null) {
        break missingId;
      }

      id = R.id.ad_media;
      FrameLayout adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_sponsored;
      TextView adSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adSponsored == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.creative_btn;
      Button creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views. The root cast is the last step that
      // can throw.
      return new ViewNativeMobilefuseBinding((ConstraintLayout) rootView, adAttribution, adDesc,
          adDisplayUrl, adIconSlot, adMedia, adSponsored, adTitle, creativeBtn, rightBarrier);
    }
    // Turns the failed numeric ID into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
