/*
 * Binds the medium-rectangle ad layout, whose root is a RelativeLayout, to typed references for
 * five child views. Both inflate overloads end in bind, which finds each view by id in declaration
 * order. bind throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has every field set.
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

public final class LayoutDigitalTurbineMrecBinding implements ViewBinding {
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

  private LayoutDigitalTurbineMrecBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLogo, @NonNull FrameLayout banner, @NonNull Button btnClose,
      @NonNull LinearLayout fieldButton, @NonNull ImageButton progressCloseBtn) {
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
  public static LayoutDigitalTurbineMrecBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDigitalTurbineMrecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent-derived layout parameters while
    // returning the layout root for bind. Attachment follows only on request, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_digital_turbine_mrec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDigitalTurbineMrecBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Five required ids are checked in order: adLogo, banner, btnClose, fieldButton,
    // progressCloseBtn. A miss at banner skips the last three lookups.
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

      // The root cast assumes the layout's top view is a RelativeLayout. Any other root type
      // throws ClassCastException here, even after all five children were found.
      return new LayoutDigitalTurbineMrecBinding((RelativeLayout) rootView, adLogo, banner, btnClose,
          fieldButton, progressCloseBtn);
    }
    // id still holds the value set just before the failed check, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
