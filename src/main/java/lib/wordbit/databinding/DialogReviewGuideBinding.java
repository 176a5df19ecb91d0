/*
 * Declares the data-binding base for dialog_review_guide with two public final references, a
 * Button and an ImageView, set once by the protected constructor. Static inflate and bind create
 * or wrap the binding through ViewDataBinding with DataBindingUtil's default component.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of dialog_review_guide.
 */
public abstract class DialogReviewGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnClose;

  @NonNull
  public final android.widget.ImageView imgNotice;

  /**
   * btnClose and imgNotice are stored as given; _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected DialogReviewGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnClose,
      android.widget.ImageView imgNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imgNotice = imgNotice;
  }

  @NonNull
  public static DialogReviewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true also adds the inflated view to root; false uses root only for layout
    // params.
    return ViewDataBinding.<DialogReviewGuideBinding>inflateInternal(inflater, R.layout.dialog_review_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReviewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogReviewGuideBinding>inflateInternal(inflater, R.layout.dialog_review_guide, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogReviewGuideBinding bind(@NonNull View view) {
    // The cast assumes view was inflated from dialog_review_guide.
    return (DialogReviewGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_review_guide);
  }
}
