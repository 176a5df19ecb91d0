/*
 * Holds direct references to the views of one layout_setting_item row and fills them by id when
 * the row is inflated or bound. inflate delegates to bind, which looks up seven children in
 * id-name order and stops at the first one absent, throwing with that id's resource name. The
 * resulting object is immutable, and each bind call does a fresh search and returns a new
 * instance.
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
 * View binding for layout_setting_item: one row of the settings screen: icon, title, summary, a toggle or a radio button, and the lines under it.
 */
public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox checkItemSettingToggle;

  @NonNull
  public final android.widget.ImageView imageItemSettingIcon;

  @NonNull
  public final android.widget.RadioButton radioItemSetting;

  @NonNull
  public final android.widget.TextView textItemSettingSummary;

  @NonNull
  public final android.widget.TextView textItemSettingTitle;

  /**
   * underline and underlineGroup are typed as plain View, so any view class under those ids
   * passes. The typed fields above instead fail with ClassCastException when the layout puts
   * another class under their id.
   */
  @NonNull
  public final android.view.View underline;

  @NonNull
  public final android.view.View underlineGroup;

  private LayoutSettingItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox checkItemSettingToggle, @NonNull android.widget.ImageView imageItemSettingIcon, @NonNull android.widget.RadioButton radioItemSetting, @NonNull android.widget.TextView textItemSettingSummary, @NonNull android.widget.TextView textItemSettingTitle, @NonNull android.view.View underline, @NonNull android.view.View underlineGroup) {
    this.rootView = rootView;
    this.checkItemSettingToggle = checkItemSettingToggle;
    this.imageItemSettingIcon = imageItemSettingIcon;
    this.radioItemSetting = radioItemSetting;
    this.textItemSettingSummary = textItemSettingSummary;
    this.textItemSettingTitle = textItemSettingTitle;
    this.underline = underline;
    this.underlineGroup = underlineGroup;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the row itself. addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id of the first lookup that failed. For example, when the row has a
    // toggle and an icon but no radio button, id is R.id.radio_item_setting and the message is
    // "Missing required view with ID: " plus its resource name.
    missingId: {
      id = R.id.check_item_setting_toggle;
      android.widget.CheckBox checkItemSettingToggle = ViewBindings.findChildViewById(rootView, id);
      if (checkItemSettingToggle == null) {
        break missingId;
      }

      id = R.id.image_item_setting_icon;
      android.widget.ImageView imageItemSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSettingIcon == null) {
        break missingId;
      }

      id = R.id.radio_item_setting;
      android.widget.RadioButton radioItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (radioItemSetting == null) {
        break missingId;
      }

      id = R.id.text_item_setting_summary;
      android.widget.TextView textItemSettingSummary = ViewBindings.findChildViewById(rootView, id);
      if (textItemSettingSummary == null) {
        break missingId;
      }

      id = R.id.text_item_setting_title;
      android.widget.TextView textItemSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemSettingTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      android.view.View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.underline_group;
      android.view.View underlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (underlineGroup == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the root itself must be a LinearLayout for the
      // cast.
      return new LayoutSettingItemBinding((android.widget.LinearLayout) rootView, checkItemSettingToggle, imageItemSettingIcon, radioItemSetting, textItemSettingSummary, textItemSettingTitle, underline, underlineGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
