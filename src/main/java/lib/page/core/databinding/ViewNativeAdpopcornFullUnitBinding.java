/*
 * Binds the seven named children of the view_native_adpopcorn_full_unit layout, rooted at a
 * RelativeLayout, to final fields for showing a native ad's title, body, icon and call-to-action
 * button. The ad-choice mark and the media both get plain FrameLayout containers rather than SDK
 * view types. inflate inflates the layout detached, optionally adds it to a parent and calls bind,
 * which resolves every id or throws naming the first one missing.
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

import lib.page.core.R;

public final class ViewNativeAdpopcornFullUnitBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container only; whatever fills the ad-choice slot is added into it.
   */
  @NonNull
  public final FrameLayout apAdChoice;

  @NonNull
  public final TextView apBody;

  @NonNull
  public final Button apCta;

  @NonNull
  public final LinearLayout apFieldButton;

  @NonNull
  public final ImageView apIcon;

  @NonNull
  public final FrameLayout apMediaContainer;

  @NonNull
  public final TextView apTitle;

  private ViewNativeAdpopcornFullUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout apAdChoice, @NonNull TextView apBody, @NonNull Button apCta,
      @NonNull LinearLayout apFieldButton, @NonNull ImageView apIcon,
      @NonNull FrameLayout apMediaContainer, @NonNull TextView apTitle) {
    this.rootView = rootView;
    this.apAdChoice = apAdChoice;
    this.apBody = apBody;
    this.apCta = apCta;
    this.apFieldButton = apFieldButton;
    this.apIcon = apIcon;
    this.apMediaContainer = apMediaContainer;
    this.apTitle = apTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeAdpopcornFullUnitBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Each check sets id before its lookup, so a break leaves id holding the missing child's id
    // for the message below.
    missingId: {
      id = R.id.ap_ad_choice;
      // Searches the root's children, not the root itself; null means no view here has this id.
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

      id = R.id.ap_field_button;
      LinearLayout apFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (apFieldButton == null) {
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

      id = R.id.ap_title;
      TextView apTitle = ViewBindings.findChildViewById(rootView, id);
      if (apTitle == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewNativeAdpopcornFullUnitBinding((RelativeLayout) rootView, apAdChoice, apBody,
          apCta, apFieldButton, apIcon, apMediaContainer, apTitle);
    }
    // Yields the package:id/name form, e.g. one ending in id/ap_title when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNativeAdpopcornFullUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeAdpopcornFullUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result the layout root; with attachToParent true a non-null
    // parent is required for the add below.
    View root = inflater.inflate(R.layout.view_native_adpopcorn_full_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
