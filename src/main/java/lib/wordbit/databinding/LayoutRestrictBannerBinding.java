/*
 * Wraps the restrict-banner layout's root ConstraintLayout and six of its child views (an allow
 * text button, close, lock and seq images, title and description text) as typed fields. Both
 * inflate overloads inflate R.layout.layout_restrict_banner without attaching it, add the root to
 * the parent themselves when asked, and pass it to bind. bind looks up each child by ID and either
 * builds the instance or throws if any child is absent.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

public final class LayoutRestrictBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgSeq;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private LayoutRestrictBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllow, @NonNull ImageView btnClose, @NonNull ImageView imgLock,
      @NonNull ImageView imgSeq, @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnClose = btnClose;
    this.imgLock = imgLock;
    this.imgSeq = imgSeq;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestrictBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view is inflated without parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestrictBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so that it returns the layout's own root rather than the
    // parent. Attaching is done separately below, and if attachToParent is true then parent must
    // be non-null for addView to work.
    View root = inflater.inflate(R.layout.layout_restrict_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestrictBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a child is missing, the break
    // leaves the labeled block with id still naming that first missing view, which the error
    // message then uses.
    missingId: {
      id = R.id.btn_allow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_seq;
      ImageView imgSeq = ViewBindings.findChildViewById(rootView, id);
      if (imgSeq == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the given root to be a
      // ConstraintLayout; any other type throws ClassCastException.
      return new LayoutRestrictBannerBinding((ConstraintLayout) rootView, btnAllow, btnClose,
          imgLock, imgSeq, textDesc, textTitle);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a missing close
    // button is reported by the name of R.id.btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
