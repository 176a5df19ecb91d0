/*
 * Binds the six required children of layout_mintegral_native_full: a close button, an MBAdChoice,
 * an MBMediaView, an icon, and title and description text. inflate creates the tree unattached,
 * adds it to the parent when asked, then calls bind. bind looks up each child by id in a fixed
 * order inside a labeled block. The first lookup that returns null breaks out with id still set to
 * that view's id, and the method throws instead of returning.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.widget.MBAdChoice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds layout_mintegral_native_full; every field is non-null once bind returns. */
public final class LayoutMintegralNativeFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MBAdChoice customChoice;

  @NonNull
  public final MBMediaView customMedia;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDesc;

  private LayoutMintegralNativeFullBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull MBAdChoice customChoice, @NonNull MBMediaView customMedia, @NonNull ImageView imgIcon, @NonNull TextView textTitle, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.customChoice = customChoice;
    this.customMedia = customMedia;
    this.imgIcon = imgIcon;
    this.textTitle = textTitle;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMintegralNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMintegralNativeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The explicit addView below does the attaching, and with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.layout_mintegral_native_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMintegralNativeFullBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_close, custom_choice, custom_media, img_icon, text_title,
    // text_desc. If custom_media and img_icon are both absent, the break happens at custom_media
    // and only that id is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.custom_choice;
      MBAdChoice customChoice = ViewBindings.findChildViewById(rootView, id);
      if (customChoice == null) {
        break missingId;
      }

      id = R.id.custom_media;
      MBMediaView customMedia = ViewBindings.findChildViewById(rootView, id);
      if (customMedia == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      // Casts the root to ConstraintLayout. A root of another type throws ClassCastException
      // instead of the NullPointerException below.
      return new LayoutMintegralNativeFullBinding((ConstraintLayout) rootView, btnClose, customChoice, customMedia, imgIcon, textTitle, textDesc);
    }
    // Turns the numeric id into its resource name, so a missing description gives a message ending
    // in id/text_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
