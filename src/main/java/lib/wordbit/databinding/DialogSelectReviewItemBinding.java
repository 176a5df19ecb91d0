/*
 * Declares the data-binding base for dialog_select_review_item: an ImageView, a plain View and a
 * TextView held as public final fields set once by the protected constructor. Static inflate and
 * bind produce instances through ViewDataBinding with DataBindingUtil's default component; the
 * cast on bind's result assumes the view came from this layout.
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
 * Data binding of dialog_select_review_item.
 */
public abstract class DialogSelectReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemIconField;

  /**
   * itemLine is typed as bare View, so only base View calls apply to it.
   */
  @NonNull
  public final android.view.View itemLine;

  @NonNull
  public final android.widget.TextView itemTextField;

  /**
   * Each argument lands in the field of the same name; _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected DialogSelectReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView itemIconField,
      android.view.View itemLine,
      android.widget.TextView itemTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIconField = itemIconField;
    this.itemLine = itemLine;
    this.itemTextField = itemTextField;
  }

  @NonNull
  public static DialogSelectReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given with attachToRoot false, it still supplies layout params for the inflated
    // item.
    return ViewDataBinding.<DialogSelectReviewItemBinding>inflateInternal(inflater, R.layout.dialog_select_review_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the item's top view are not applied at inflation.
    return ViewDataBinding.<DialogSelectReviewItemBinding>inflateInternal(inflater, R.layout.dialog_select_review_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectReviewItemBinding bind(@NonNull View view) {
    return (DialogSelectReviewItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_review_item);
  }
}
