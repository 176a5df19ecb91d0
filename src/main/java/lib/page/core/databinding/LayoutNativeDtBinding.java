/*
 * Binds a native ad layout with a RelativeLayout root and nine required children: attribution,
 * description and title text views, icon and main images, a logo container, a creative button, an
 * item row and a media frame. The inflate overloads inflate detached, attach to the parent only on
 * request, and then call bind. bind resolves the children in a fixed order and returns a binding
 * only when all nine exist; otherwise it throws, naming the first missing view.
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

public final class LayoutNativeDtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAttribution;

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
  public final Button creativeBtn;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  private LayoutNativeDtBinding(@NonNull RelativeLayout rootView, @NonNull TextView adAttribution,
      @NonNull TextView adDesc, @NonNull ImageView adIcon, @NonNull ImageView adImage,
      @NonNull RelativeLayout adLogo, @NonNull TextView adTitle, @NonNull Button creativeBtn,
      @NonNull LinearLayout itemView, @NonNull FrameLayout mediaViewContainer) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adTitle = adTitle;
    this.creativeBtn = creativeBtn;
    this.itemView = itemView;
    this.mediaViewContainer = mediaViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeDtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeDtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the layout's own root is returned, and
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_native_dt, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeDtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss; for example, if the first four views are found but ad_logo
    // is absent, control breaks out with id set to R.id.ad_logo, and the thrown message names
    // ad_logo even if later views are also missing.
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

      id = R.id.creative_btn;
      Button creativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (creativeBtn == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root view must be a RelativeLayout for
      // this cast.
      return new LayoutNativeDtBinding((RelativeLayout) rootView, adAttribution, adDesc, adIcon,
          adImage, adLogo, adTitle, creativeBtn, itemView, mediaViewContainer);
    }
    // Turns the numeric id recorded before the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
