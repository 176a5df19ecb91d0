/*
 * Holds typed references to the views of the review-setting row: a toggle checkbox, two icons,
 * title and summary texts, and two underline views. The static inflate methods build the layout
 * through the data binding runtime with the default binding component, and bind wraps a view that
 * already has this layout. A subclass passes the found views to the protected constructor, which
 * stores them in the final fields.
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
 * Data binding of item_review_setting.
 */
public abstract class ItemReviewSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkItemSettingToggle;

  @NonNull
  public final android.widget.ImageView imageItemSettingIcon;

  @NonNull
  public final android.widget.ImageView shortIcon;

  @NonNull
  public final android.widget.TextView textItemSettingSummary;

  @NonNull
  public final android.widget.TextView textItemSettingTitle;

  @NonNull
  public final android.view.View underline;

  @NonNull
  public final android.view.View underlineGroup;

  /**
   * Hands the component, the root and the count of observed local fields to the runtime before
   * storing the views; each view field is final, so it is set once, here.
   */
  protected ItemReviewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkItemSettingToggle,
      android.widget.ImageView imageItemSettingIcon,
      android.widget.ImageView shortIcon,
      android.widget.TextView textItemSettingSummary,
      android.widget.TextView textItemSettingTitle,
      android.view.View underline,
      android.view.View underlineGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkItemSettingToggle = checkItemSettingToggle;
    this.imageItemSettingIcon = imageItemSettingIcon;
    this.shortIcon = shortIcon;
    this.textItemSettingSummary = textItemSettingSummary;
    this.textItemSettingTitle = textItemSettingTitle;
    this.underline = underline;
    this.underlineGroup = underlineGroup;
  }

  @NonNull
  public static ItemReviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemReviewSettingBinding>inflateInternal(inflater, R.layout.item_review_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReviewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes a null root and false, so the view is never attached and the caller
    // adds the returned root itself.
    return ViewDataBinding.<ItemReviewSettingBinding>inflateInternal(inflater, R.layout.item_review_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike inflate, this method has no non-null annotation on its result, and the cast assumes the
   * view was inflated from item_review_setting.
   */
  public static ItemReviewSettingBinding bind(@NonNull View view) {
    return (ItemReviewSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_review_setting);
  }
}
