/*
 * Wraps the view_native_taboola layout in typed fields for attribution, branding, title and three
 * LinearLayout containers. The inflate overloads inflate the layout and hand the tree to bind.
 * bind looks up six children in a fixed order, casts the root to RelativeLayout, and throws
 * NullPointerException naming the first id that cannot be found.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativeTaboolaBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout only after every child is found, so the
   * layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView branding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout imageView;

  @NonNull
  public final LinearLayout textView;

  @NonNull
  public final TextView title;

  /**
   * Only bind reaches this, so every public field refers to a view that was found under the root.
   */
  private ViewNativeTaboolaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAttribution, @NonNull TextView branding,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout imageView,
      @NonNull LinearLayout textView, @NonNull TextView title) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.branding = branding;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeTaboolaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored, and the caller is left to
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeTaboolaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_native_taboola, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeTaboolaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id is set before each search, so a break reports exactly the child that was missing. For
    // example, with content_layout absent, the message names content_layout and image_view,
    // text_view and title are never searched.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.branding;
      TextView branding = ViewBindings.findChildViewById(rootView, id);
      if (branding == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // image_view and text_view are read as LinearLayout. A layout giving those ids to another
      // widget type throws ClassCastException on assignment rather than the missing-id error.
      id = R.id.image_view;
      LinearLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      LinearLayout textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewNativeTaboolaBinding((RelativeLayout) rootView, adAttribution, branding,
          contentLayout, imageView, textView, title);
    }
    // Resolves the failing id to its "package:id/name" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
