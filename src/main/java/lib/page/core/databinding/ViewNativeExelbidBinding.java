/*
 * Binds the views of the view_native_exelbid layout to typed final fields on top of a
 * RelativeLayout root. inflate inflates the layout and passes its root to bind. bind looks up
 * eight required children one by one and either constructs the binding or throws an exception
 * naming the first id it could not find. The constructor is private, so an instance always comes
 * from bind with every field set.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativeExelbidBinding implements ViewBinding {
  /**
   * Top RelativeLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView title;

  private ViewNativeExelbidBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAttribution, @NonNull Button button, @NonNull TextView desc,
      @NonNull ImageView imageView, @NonNull ImageView infoImg, @NonNull LinearLayout itemView,
      @NonNull ImageView mainImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.button = button;
    this.desc = desc;
    this.imageView = imageView;
    this.infoImg = infoImg;
    this.itemView = itemView;
    this.mainImage = mainImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeExelbidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and its layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeExelbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make the root's layout params, and attaching happens via addView
    // below. A null parent with attachToParent set to true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_native_exelbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeExelbidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the view being looked up, so when a lookup returns null the break leaves that id
    // for the message. For example, a missing main_image leaves id as R.id.main_image, and the six
    // views found before it are dropped.
    missingId: {
      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this cast throws a ClassCastException.
      return new ViewNativeExelbidBinding((RelativeLayout) rootView, adAttribution, button, desc,
          imageView, infoImg, itemView, mainImage, title);
    }
    // The numeric id is turned into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
