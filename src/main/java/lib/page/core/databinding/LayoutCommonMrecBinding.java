/*
 * Binds a RelativeLayout root and its five required children: a RelativeLayout logo holder, a
 * FrameLayout banner, a close Button, a LinearLayout and a progress ImageButton. Callers either
 * inflate the layout, optionally attaching it to a parent, or pass an already inflated view to
 * bind. Both paths end in bind, which fails with NullPointerException naming the first child it
 * cannot find.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class LayoutCommonMrecBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLogo;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout fieldButton;

  @NonNull
  public final ImageButton progressCloseBtn;

  private LayoutCommonMrecBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLogo,
      @NonNull FrameLayout banner, @NonNull Button btnClose, @NonNull LinearLayout fieldButton,
      @NonNull ImageButton progressCloseBtn) {
    this.rootView = rootView;
    this.adLogo = adLogo;
    this.banner = banner;
    this.btnClose = btnClose;
    this.fieldButton = fieldButton;
    this.progressCloseBtn = progressCloseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonMrecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonMrecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attach is false, so the call returns the
    // inflated root itself, which is added to the parent next if asked.
    View root = inflater.inflate(R.layout.layout_common_mrec, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonMrecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order starting with ad_logo, so when several children are missing
    // only the first one found missing is reported.
    missingId: {
      id = R.id.ad_logo;
      RelativeLayout adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.field_button;
      LinearLayout fieldButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldButton == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      ImageButton progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutCommonMrecBinding((RelativeLayout) rootView, adLogo, banner, btnClose,
          fieldButton, progressCloseBtn);
    }
    // getResourceName turns the id into its package:type/name form for the message; it throws
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
