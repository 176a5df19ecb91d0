/*
 * Gives typed access to dialog_match_guide's root LinearLayout, its close Button and its notice
 * ImageView through plain view binding. inflate always ends in bind, which looks up btn_close and
 * then img_notice and throws a NullPointerException naming the first missing ID, so no instance
 * exists with a missing view.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of dialog_match_guide.
 */
public final class DialogMatchGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgNotice;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private DialogMatchGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull ImageView imgNotice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgNotice = imgNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns the layout's own top view; a given parent only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.dialog_match_guide, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view for the message
    // below.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_notice;
      ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout.
      return new DialogMatchGuideBinding((LinearLayout) rootView, btnClose, imgNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
