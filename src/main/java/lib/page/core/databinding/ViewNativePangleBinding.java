/*
 * Wraps the view_native_pangle layout in typed fields, so callers can fill an ad card without
 * looking up ids again. The inflate overloads build the view tree and pass it to bind, or a caller
 * can hand an existing tree to bind directly. bind resolves nine required children, and the
 * binding keeps them with the root for its lifetime. A missing child stops construction with a
 * NullPointerException that names that child's id.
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

public final class ViewNativePangleBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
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
  public final FrameLayout adVideo;

  @NonNull
  public final Button creativeBtn;

  @NonNull
  public final LinearLayout itemView;

  /**
   * Private, so bind is the only way to get an instance, and every field is a view that was
   * actually found.
   */
  private ViewNativePangleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAttribution, @NonNull TextView adDesc, @NonNull ImageView adIcon,
      @NonNull ImageView adImage, @NonNull RelativeLayout adLogo, @NonNull TextView adTitle,
      @NonNull FrameLayout adVideo, @NonNull Button creativeBtn, @NonNull LinearLayout itemView) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adTitle = adTitle;
    this.adVideo = adVideo;
    this.creativeBtn = creativeBtn;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativePangleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to resolve the root's layout_* attributes against,
    // and the view comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativePangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes the root's layout
    // params and the attach happens just below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_native_pangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativePangleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order, and id always holds the id being tried. For example, if
    // ad_attribution is found but ad_desc is not, the break leaves id at R.id.ad_desc and the
    // lookups after it are skipped.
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

      id = R.id.ad_video;
      FrameLayout adVideo = ViewBindings.findChildViewById(rootView, id);
      if (adVideo == null) {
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

      // The cast runs only after all nine lookups succeed. A root of another type therefore fails
      // with ClassCastException, not the missing-id message.
      return new ViewNativePangleBinding((RelativeLayout) rootView, adAttribution, adDesc, adIcon,
          adImage, adLogo, adTitle, adVideo, creativeBtn, itemView);
    }
    // getResourceName gives the "package:id/name" form, so the message shows the layout id that
    // could not be found, such as ad_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
