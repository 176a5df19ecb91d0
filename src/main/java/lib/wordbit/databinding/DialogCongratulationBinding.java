/*
 * Gives typed access to dialog_congratulation's LinearLayout root and its five children: a
 * LottieAnimationView, two TextViews and two Buttons. inflate builds the view tree detached,
 * optionally adds it to a parent, and delegates to bind. bind looks the children up in declaration
 * order and constructs the binding only once every lookup succeeds. The first id that finds
 * nothing is turned into its resource name and thrown in a NullPointerException, so a layout
 * change that drops one of these ids fails at bind time rather than at first use.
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
 * Typed references to the views of dialog_congratulation.
 */
public final class DialogCongratulationBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textTop2;

  @NonNull
  public final android.widget.Button btnShare;

  @NonNull
  public final android.widget.Button btnClose;

  private DialogCongratulationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.airbnb.lottie.LottieAnimationView lottie, @NonNull android.widget.TextView textTitle, @NonNull android.widget.TextView textTop2, @NonNull android.widget.Button btnShare, @NonNull android.widget.Button btnClose) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.textTitle = textTitle;
    this.textTop2 = textTop2;
    this.btnShare = btnShare;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; passing true would make
    // LayoutInflater return parent instead.
    View root = inflater.inflate(R.layout.dialog_congratulation, parent, false);
    if (attachToParent) {
      // Dereferences parent, so callers asking for attachment must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is lottie, text_title, text_top2, btn_share, btn_close; if both buttons were
    // missing, only btn_share would be reported.
    missingId: {
      id = R.id.lottie;
      com.airbnb.lottie.LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_top2;
      android.widget.TextView textTop2 = ViewBindings.findChildViewById(rootView, id);
      if (textTop2 == null) {
        break missingId;
      }

      id = R.id.btn_share;
      android.widget.Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_close;
      android.widget.Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogCongratulationBinding((android.widget.LinearLayout) rootView, lottie, textTitle, textTop2, btnShare, btnClose);
    }
    // Reached only through a break above; getResourceName turns the int id into its full resource
    // name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
