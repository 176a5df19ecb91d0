/*
 * Binds the views of the view_native_common layout, whose root is a RelativeLayout, to typed final
 * fields that callers use to present a native ad. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves the nine required children in a fixed order and throws on
 * the first one it cannot find. The private constructor means bind is the single entry point, and
 * the fields are fixed once it returns.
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

public final class ViewNativeCommonBinding implements ViewBinding {
  /**
   * Root RelativeLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final RelativeLayout adLogo;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout adVideo;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView viewInfo;

  private ViewNativeCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adCallToAction, @NonNull TextView adDesc, @NonNull ImageView adIcon,
      @NonNull ImageView adImage, @NonNull RelativeLayout adLogo, @NonNull TextView adTitle,
      @NonNull FrameLayout adVideo, @NonNull LinearLayout itemView, @NonNull TextView viewInfo) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adTitle = adTitle;
    this.adVideo = adVideo;
    this.itemView = itemView;
    this.viewInfo = viewInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root stays detached and its layout_*
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the parent is used only for layout
    // params. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_native_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeCommonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Before each lookup, id is set to the view's resource id, so breaking out leaves the failing
    // id in place. If ad_video is missing, the six earlier views are discarded and the message
    // names ad_video.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_logo;
      RelativeLayout adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.ad_video;
      FrameLayout adVideo = ViewBindings.findChildViewById(rootView, id);
      if (adVideo == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.view_info;
      TextView viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws a ClassCastException
      // here.
      return new ViewNativeCommonBinding((RelativeLayout) rootView, adCallToAction, adDesc, adIcon,
          adImage, adLogo, adTitle, adVideo, itemView, viewInfo);
    }
    // Resolves the id to its package:type/entry name so the error shows which view is absent
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
