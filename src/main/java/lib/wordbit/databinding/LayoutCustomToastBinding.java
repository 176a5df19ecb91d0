/*
 * Wraps the custom toast layout and exposes its image and message text. inflate builds the view
 * and passes it to bind, which looks up both children by id. bind constructs the binding only when
 * both are found; otherwise it throws with the missing id's resource name.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Typed references to the views of layout_custom_toast.
 */
public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imgView;

  @NonNull
  public final android.widget.TextView toastText;

  private LayoutCustomToastBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imgView, @NonNull android.widget.TextView toastText) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating so that bind receives the layout root, not the
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    int id;
    // If img_view is missing, the toast_text lookup is skipped and the message names img_view.
    missingId: {
      id = R.id.img_view;
      android.widget.ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.toast_text;
      android.widget.TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new LayoutCustomToastBinding((android.widget.LinearLayout) rootView, imgView, toastText);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
