/*
 * Finds the views of activity_content_popup by id and keeps them in final fields behind a private
 * constructor. Only bind makes instances, and both inflate methods end in it. It is a plain
 * ViewBinding with no variables or observers: just getRoot plus seventeen view references. bind
 * either locates every required view and builds the object, or stops at the first id it cannot
 * find and throws a NullPointerException naming it.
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
 * View binding for activity_content_popup: the popup that shows one card (from an edited list or the overlay): title, the card, and its buttons.
 */
public final class ActivityContentPopupBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed LinearLayout, so bind requires the root view
   * to be one.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnDelivery;

  @NonNull
  public final android.widget.Button btnStudy;

  @NonNull
  public final android.widget.Button buttonClose;

  @NonNull
  public final android.widget.ImageButton buttonNext;

  @NonNull
  public final android.widget.ImageButton buttonPrev;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView dialogLottie;

  @NonNull
  public final android.widget.LinearLayout fieldClose;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.LinearLayout layoutButtons;

  @NonNull
  public final android.widget.LinearLayout layoutOverlayButtons;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView textClose;

  @NonNull
  public final android.widget.TextView textExtraInfo;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView txtDeliveryCount;

  @NonNull
  public final android.widget.TextView txtNextDelivery;

  @NonNull
  public final android.widget.TextView txtTodayCount;

  /**
   * Private, so bind is the one place that supplies these arguments, after checking that none is
   * null.
   */
  private ActivityContentPopupBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnDelivery, @NonNull android.widget.Button btnStudy, @NonNull android.widget.Button buttonClose, @NonNull android.widget.ImageButton buttonNext, @NonNull android.widget.ImageButton buttonPrev, @NonNull com.airbnb.lottie.LottieAnimationView dialogLottie, @NonNull android.widget.LinearLayout fieldClose, @NonNull android.widget.ImageView icon, @NonNull android.widget.LinearLayout layoutButtons, @NonNull android.widget.LinearLayout layoutOverlayButtons, @NonNull android.widget.LinearLayout layoutTitle, @NonNull android.widget.TextView textClose, @NonNull android.widget.TextView textExtraInfo, @NonNull android.widget.TextView title, @NonNull android.widget.TextView txtDeliveryCount, @NonNull android.widget.TextView txtNextDelivery, @NonNull android.widget.TextView txtTodayCount) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.btnStudy = btnStudy;
    this.buttonClose = buttonClose;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.dialogLottie = dialogLottie;
    this.fieldClose = fieldClose;
    this.icon = icon;
    this.layoutButtons = layoutButtons;
    this.layoutOverlayButtons = layoutOverlayButtons;
    this.layoutTitle = layoutTitle;
    this.textClose = textClose;
    this.textExtraInfo = textExtraInfo;
    this.title = title;
    this.txtDeliveryCount = txtDeliveryCount;
    this.txtNextDelivery = txtNextDelivery;
    this.txtTodayCount = txtTodayCount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the new view, and bind needs the layout's own root. Passing parent still
    // lets it supply layout params.
    View root = inflater.inflate(R.layout.activity_content_popup, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // The lookup runs on the inflated root whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static ActivityContentPopupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id that failed is still in scope after a break.
    int id;
    // Each lookup either succeeds or breaks out of this block; reaching the return at the end of
    // the block means all seventeen views were found.
    missingId: {
      id = R.id.btn_delivery;
      // ViewBindings.findChildViewById searches beneath rootView for the id; a null result means
      // the layout lacks that view.
      android.widget.Button btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btn_study;
      // The checks run in field order and the first failure wins: if both btn_study and title were
      // missing, id would hold R.id.btn_study at the break and only that name would be reported.
      android.widget.Button btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = R.id.button_close;
      android.widget.Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_next;
      android.widget.ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      android.widget.ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.dialog_lottie;
      com.airbnb.lottie.LottieAnimationView dialogLottie = ViewBindings.findChildViewById(rootView, id);
      if (dialogLottie == null) {
        break missingId;
      }

      id = R.id.field_close;
      android.widget.LinearLayout fieldClose = ViewBindings.findChildViewById(rootView, id);
      if (fieldClose == null) {
        break missingId;
      }

      id = R.id.icon;
      android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      android.widget.LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_overlay_buttons;
      android.widget.LinearLayout layoutOverlayButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlayButtons == null) {
        break missingId;
      }

      id = R.id.layout_title;
      android.widget.LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_close;
      android.widget.TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_extra_info;
      android.widget.TextView textExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (textExtraInfo == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_delivery_count;
      android.widget.TextView txtDeliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryCount == null) {
        break missingId;
      }

      id = R.id.txt_next_delivery;
      android.widget.TextView txtNextDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtNextDelivery == null) {
        break missingId;
      }

      id = R.id.txt_today_count;
      android.widget.TextView txtTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed to bind is not a LinearLayout.
      return new ActivityContentPopupBinding((android.widget.LinearLayout) rootView, btnDelivery, btnStudy, buttonClose, buttonNext, buttonPrev, dialogLottie, fieldClose, icon, layoutButtons, layoutOverlayButtons, layoutTitle, textClose, textExtraInfo, title, txtDeliveryCount, txtNextDelivery, txtTodayCount);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, such as one ending in id/btn_study. The local variable reuses the label's name,
    // which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a failed lookup reaches this line, since success returns inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
