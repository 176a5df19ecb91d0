/*
 * Holds typed references to the OK and close buttons of the share-reward dialog and to its
 * LinearLayout root. inflate passes the inflated root to bind, which finds both buttons by id or
 * throws naming the first one absent.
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
 * Typed references to the views of dialog_share_reward.
 */
public final class DialogShareRewardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.Button btnClose;

  private DialogShareRewardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnOk, @NonNull android.widget.Button btnClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_reward, parent, false);
    // parent must be non-null when attachToParent is true, because the inflater itself never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, whose id stays in id for the
      // message below.
      id = R.id.btn_ok;
      android.widget.Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_close;
      android.widget.Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new DialogShareRewardBinding((android.widget.LinearLayout) rootView, btnOk, btnClose);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
