/*
 * Binds the dialog_full_ad layout: inflate builds the view tree and hands it to bind, which looks
 * up twelve child views by id and stores them, with the root, in final fields. The lookups run in
 * a fixed order inside one labeled block. The first absent view ends the search and becomes a
 * NullPointerException that names its resource, so callers learn which id is missing rather than
 * getting a partly filled object.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import lib.page.core.ad.interstitial.BlurFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

/** Binds dialog_full_ad; every field is non-null once bind returns. */
public final class DialogFullAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final BlurFrameLayout fieldBlur;

  @NonNull
  public final LinearLayout fieldMyMemo;

  @NonNull
  public final LinearLayout lotteLoadingField;

  @NonNull
  public final LottieAnimationView lotteAniField;

  @NonNull
  public final TextView textField;

  @NonNull
  public final ImageView loadingField;

  @NonNull
  public final ProgressBar progressClose;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final Button progressCloseBtn;

  @NonNull
  public final TextView txtDebugAction;

  @NonNull
  public final TextView txtDebugAction2;

  /**
   * Only bind calls this, after every lookup has succeeded; the root stays private and is reached
   * through getRoot.
   */
  private DialogFullAdBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout, @NonNull BlurFrameLayout fieldBlur, @NonNull LinearLayout fieldMyMemo, @NonNull LinearLayout lotteLoadingField, @NonNull LottieAnimationView lotteAniField, @NonNull TextView textField, @NonNull ImageView loadingField, @NonNull ProgressBar progressClose, @NonNull TextView progressTime, @NonNull Button progressCloseBtn, @NonNull TextView txtDebugAction, @NonNull TextView txtDebugAction2) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fieldBlur = fieldBlur;
    this.fieldMyMemo = fieldMyMemo;
    this.lotteLoadingField = lotteLoadingField;
    this.lotteAniField = lotteAniField;
    this.textField = textField;
    this.loadingField = loadingField;
    this.progressClose = progressClose;
    this.progressTime = progressTime;
    this.progressCloseBtn = progressCloseBtn;
    this.txtDebugAction = txtDebugAction;
    this.txtDebugAction2 = txtDebugAction2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root's own
    // layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.dialog_full_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullAdBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup returns null, it still holds the id
    // of the view that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the exception; for example,
    // if field_blur is absent, adLayout was found, id equals R.id.field_blur, and the message
    // names field_blur.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when nothing under it carries this id.
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.field_blur;
      BlurFrameLayout fieldBlur = ViewBindings.findChildViewById(rootView, id);
      if (fieldBlur == null) {
        break missingId;
      }

      id = R.id.field_my_memo;
      LinearLayout fieldMyMemo = ViewBindings.findChildViewById(rootView, id);
      if (fieldMyMemo == null) {
        break missingId;
      }

      id = R.id.lotte_loading_field;
      LinearLayout lotteLoadingField = ViewBindings.findChildViewById(rootView, id);
      if (lotteLoadingField == null) {
        break missingId;
      }

      id = R.id.lotte_ani_field;
      LottieAnimationView lotteAniField = ViewBindings.findChildViewById(rootView, id);
      if (lotteAniField == null) {
        break missingId;
      }

      id = R.id.text_field;
      TextView textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.loading_field;
      ImageView loadingField = ViewBindings.findChildViewById(rootView, id);
      if (loadingField == null) {
        break missingId;
      }

      id = R.id.progress_close;
      ProgressBar progressClose = ViewBindings.findChildViewById(rootView, id);
      if (progressClose == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.progress_close_btn;
      Button progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressCloseBtn == null) {
        break missingId;
      }

      id = R.id.txt_debug_action;
      TextView txtDebugAction = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugAction == null) {
        break missingId;
      }

      id = R.id.txt_debug_action2;
      TextView txtDebugAction2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugAction2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException for
      // any other view.
      return new DialogFullAdBinding((RelativeLayout) rootView, adLayout, fieldBlur, fieldMyMemo, lotteLoadingField, lotteAniField, textField, loadingField, progressClose, progressTime, progressCloseBtn, txtDebugAction, txtDebugAction2);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
