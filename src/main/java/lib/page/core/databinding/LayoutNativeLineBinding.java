/*
 * Binds layout_native_line under a ConstraintLayout root. Its children are a profile image, title
 * and description text, a FrameLayout named viewMainImage, an info image and a TextView named
 * btnCta. inflate never attaches during inflation; it adds the root to the parent itself when
 * asked, then binds. bind fetches each child by id in a set order and stops at the first one that
 * is absent, throwing a NullPointerException that names it.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds layout_native_line; every field is non-null once bind returns. */
public final class LayoutNativeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final FrameLayout viewMainImage;

  @NonNull
  public final ImageView viewInfo;

  @NonNull
  public final TextView btnCta;

  private LayoutNativeLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProfile, @NonNull TextView textTitle, @NonNull TextView textDesc, @NonNull FrameLayout viewMainImage, @NonNull ImageView viewInfo, @NonNull TextView btnCta) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.textTitle = textTitle;
    this.textDesc = textDesc;
    this.viewMainImage = viewMainImage;
    this.viewInfo = viewInfo;
    this.btnCta = btnCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false): no parent, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching waits for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_native_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeLineBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it holds the id that failed when control leaves the labeled
    // block.
    int id;
    missingId: {
      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.view_main_image;
      FrameLayout viewMainImage = ViewBindings.findChildViewById(rootView, id);
      if (viewMainImage == null) {
        break missingId;
      }

      id = R.id.view_info;
      ImageView viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      TextView btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the root cast needs a ConstraintLayout.
      return new LayoutNativeLineBinding((ConstraintLayout) rootView, imgProfile, textTitle, textDesc, viewMainImage, viewInfo, btnCta);
    }
    // With no view_info, the message ends in id/view_info, and later ids such as btn_cta are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
