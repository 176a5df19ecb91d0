/*
 * Binds the views of the view_native_cauly layout to typed final fields, with the ConstraintLayout
 * root exposed both through getRoot and as caulyNativeRoot. inflate builds the layout and hands
 * its root to bind. bind finds each required child in a fixed order, and the first one absent
 * stops construction with an exception naming its id. Instances come only from bind, because the
 * constructor is private.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativeCaulyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView caulyDescription;

  @NonNull
  public final ImageView caulyIcon;

  @NonNull
  public final ImageView caulyMainImage;

  /**
   * Same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout caulyNativeRoot;

  @NonNull
  public final Barrier caulyRightBarrier;

  @NonNull
  public final TextView caulySubtitle;

  @NonNull
  public final TextView caulyTitle;

  private ViewNativeCaulyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAttribution, @NonNull TextView caulyDescription,
      @NonNull ImageView caulyIcon, @NonNull ImageView caulyMainImage,
      @NonNull ConstraintLayout caulyNativeRoot, @NonNull Barrier caulyRightBarrier,
      @NonNull TextView caulySubtitle, @NonNull TextView caulyTitle) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.caulyDescription = caulyDescription;
    this.caulyIcon = caulyIcon;
    this.caulyMainImage = caulyMainImage;
    this.caulyNativeRoot = caulyNativeRoot;
    this.caulyRightBarrier = caulyRightBarrier;
    this.caulySubtitle = caulySubtitle;
    this.caulyTitle = caulyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeCaulyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the root's layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeCaulyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.view_native_cauly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeCaulyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. With
    // cauly_icon missing, the message names cauly_icon, and the attribution and description views
    // found so far are discarded.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.cauly_description;
      TextView caulyDescription = ViewBindings.findChildViewById(rootView, id);
      if (caulyDescription == null) {
        break missingId;
      }

      id = R.id.cauly_icon;
      ImageView caulyIcon = ViewBindings.findChildViewById(rootView, id);
      if (caulyIcon == null) {
        break missingId;
      }

      id = R.id.cauly_main_image;
      ImageView caulyMainImage = ViewBindings.findChildViewById(rootView, id);
      if (caulyMainImage == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, because findChildViewById only
      // looks among the root's descendants. This cast comes before the later lookups, so a root
      // that is not a ConstraintLayout throws a ClassCastException even if children are also
      // missing.
      ConstraintLayout caulyNativeRoot = (ConstraintLayout) rootView;

      id = R.id.cauly_right_barrier;
      Barrier caulyRightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (caulyRightBarrier == null) {
        break missingId;
      }

      id = R.id.cauly_subtitle;
      TextView caulySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (caulySubtitle == null) {
        break missingId;
      }

      id = R.id.cauly_title;
      TextView caulyTitle = ViewBindings.findChildViewById(rootView, id);
      if (caulyTitle == null) {
        break missingId;
      }

      return new ViewNativeCaulyBinding((ConstraintLayout) rootView, adAttribution, caulyDescription,
          caulyIcon, caulyMainImage, caulyNativeRoot, caulyRightBarrier, caulySubtitle, caulyTitle);
    }
    // The numeric id is converted to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
