/*
 * Binds dialog_hanja_setting, whose root is a ScrollView, to twenty-nine required child views plus
 * one nullable model field. The children are five TextViews and an infobox LinearLayout, a SeekBar
 * with a percent TextView, three size_*_btn LinearLayouts each followed by a *_font_size_value
 * TextView, seven hide_*_btn LinearLayouts each paired with a hide_*_toggle CompoundButton, and
 * init_btn. inflate builds the tree detached, optionally adds it to a parent and calls bind. bind
 * finds each child by id in field order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/dialog_hanja_setting.xml. */
public final class DialogHanjaSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * closeBtn is an ImageView, not a Button, so click handling is attached to it as to any View.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView meanField;

  @NonNull
  public final TextView strokeField;

  @NonNull
  public final TextView testField;

  @NonNull
  public final TextView summaryField;

  @NonNull
  public final LinearLayout infoboxField;

  @NonNull
  public final TextView currentPercent;

  /**
   * bind leaves the SeekBar's range and progress as the layout sets them until a caller changes
   * them.
   */
  @NonNull
  public final SeekBar hanjaSettingProgress;

  /**
   * Each of the three size_*_btn rows is a LinearLayout, not a Button, and is declared right
   * before its *_font_size_value TextView.
   */
  @NonNull
  public final LinearLayout sizeMeanBtn;

  @NonNull
  public final TextView meanFontSizeValue;

  @NonNull
  public final LinearLayout sizeStrokeBtn;

  @NonNull
  public final TextView strokeFontSizeValue;

  @NonNull
  public final LinearLayout sizeSummaryBtn;

  @NonNull
  public final TextView infoFontSizeValue;

  /**
   * The seven hide_* rows each pair a LinearLayout with a CompoundButton; holding the toggle as
   * CompoundButton lets the layout use any checkable subclass, such as Switch or CheckBox, without
   * changing this class.
   */
  @NonNull
  public final LinearLayout hideGridBtn;

  @NonNull
  public final CompoundButton hideGridToggle;

  @NonNull
  public final LinearLayout hideHanjaBtn;

  @NonNull
  public final CompoundButton hideHanjaToggle;

  @NonNull
  public final LinearLayout hideImgBtn;

  @NonNull
  public final CompoundButton hideImgToggle;

  @NonNull
  public final LinearLayout hideInfoBtn;

  @NonNull
  public final CompoundButton hideInfoToggle;

  @NonNull
  public final LinearLayout hideMeanBtn;

  @NonNull
  public final CompoundButton hideMeanToggle;

  @NonNull
  public final LinearLayout hideSelectBtn;

  @NonNull
  public final CompoundButton hideSelectToggle;

  @NonNull
  public final LinearLayout hideStrokeBtn;

  @NonNull
  public final CompoundButton hideStrokeToggle;

  @NonNull
  public final Button initBtn;

  /**
   * The only mutable, nullable field: neither the constructor nor bind assigns it, so it is null
   * until a caller sets it, and readers must handle null.
   */
  @Nullable
  public lib.wordbit.learning.InfoBoxModel model;

  /**
   * Thirty parameters, the root first and then the children in field order; only bind calls it,
   * and model is not among them.
   */
  private DialogHanjaSettingBinding(@NonNull ScrollView rootView, @NonNull ImageView closeBtn, @NonNull TextView meanField, @NonNull TextView strokeField, @NonNull TextView testField, @NonNull TextView summaryField, @NonNull LinearLayout infoboxField, @NonNull TextView currentPercent, @NonNull SeekBar hanjaSettingProgress, @NonNull LinearLayout sizeMeanBtn, @NonNull TextView meanFontSizeValue, @NonNull LinearLayout sizeStrokeBtn, @NonNull TextView strokeFontSizeValue, @NonNull LinearLayout sizeSummaryBtn, @NonNull TextView infoFontSizeValue, @NonNull LinearLayout hideGridBtn, @NonNull CompoundButton hideGridToggle, @NonNull LinearLayout hideHanjaBtn, @NonNull CompoundButton hideHanjaToggle, @NonNull LinearLayout hideImgBtn, @NonNull CompoundButton hideImgToggle, @NonNull LinearLayout hideInfoBtn, @NonNull CompoundButton hideInfoToggle, @NonNull LinearLayout hideMeanBtn, @NonNull CompoundButton hideMeanToggle, @NonNull LinearLayout hideSelectBtn, @NonNull CompoundButton hideSelectToggle, @NonNull LinearLayout hideStrokeBtn, @NonNull CompoundButton hideStrokeToggle, @NonNull Button initBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.meanField = meanField;
    this.strokeField = strokeField;
    this.testField = testField;
    this.summaryField = summaryField;
    this.infoboxField = infoboxField;
    this.currentPercent = currentPercent;
    this.hanjaSettingProgress = hanjaSettingProgress;
    this.sizeMeanBtn = sizeMeanBtn;
    this.meanFontSizeValue = meanFontSizeValue;
    this.sizeStrokeBtn = sizeStrokeBtn;
    this.strokeFontSizeValue = strokeFontSizeValue;
    this.sizeSummaryBtn = sizeSummaryBtn;
    this.infoFontSizeValue = infoFontSizeValue;
    this.hideGridBtn = hideGridBtn;
    this.hideGridToggle = hideGridToggle;
    this.hideHanjaBtn = hideHanjaBtn;
    this.hideHanjaToggle = hideHanjaToggle;
    this.hideImgBtn = hideImgBtn;
    this.hideImgToggle = hideImgToggle;
    this.hideInfoBtn = hideInfoBtn;
    this.hideInfoToggle = hideInfoToggle;
    this.hideMeanBtn = hideMeanBtn;
    this.hideMeanToggle = hideMeanToggle;
    this.hideSelectBtn = hideSelectBtn;
    this.hideSelectToggle = hideSelectToggle;
    this.hideStrokeBtn = hideStrokeBtn;
    this.hideStrokeToggle = hideStrokeToggle;
    this.initBtn = initBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHanjaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHanjaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value the ScrollView root rather than parent.
    View root = inflater.inflate(R.layout.dialog_hanja_setting, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHanjaSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out with id set to that view; e.g. if
    // hide_img_toggle and init_btn are both missing, only hide_img_toggle is named.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.mean_field;
      TextView meanField = ViewBindings.findChildViewById(rootView, id);
      if (meanField == null) {
        break missingId;
      }
      id = R.id.stroke_field;
      TextView strokeField = ViewBindings.findChildViewById(rootView, id);
      if (strokeField == null) {
        break missingId;
      }
      id = R.id.test_field;
      TextView testField = ViewBindings.findChildViewById(rootView, id);
      if (testField == null) {
        break missingId;
      }
      id = R.id.summary_field;
      TextView summaryField = ViewBindings.findChildViewById(rootView, id);
      if (summaryField == null) {
        break missingId;
      }
      id = R.id.infobox_field;
      LinearLayout infoboxField = ViewBindings.findChildViewById(rootView, id);
      if (infoboxField == null) {
        break missingId;
      }
      id = R.id.current_percent;
      TextView currentPercent = ViewBindings.findChildViewById(rootView, id);
      if (currentPercent == null) {
        break missingId;
      }
      id = R.id.hanja_setting_progress;
      SeekBar hanjaSettingProgress = ViewBindings.findChildViewById(rootView, id);
      if (hanjaSettingProgress == null) {
        break missingId;
      }
      id = R.id.size_mean_btn;
      LinearLayout sizeMeanBtn = ViewBindings.findChildViewById(rootView, id);
      if (sizeMeanBtn == null) {
        break missingId;
      }
      id = R.id.mean_font_size_value;
      TextView meanFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (meanFontSizeValue == null) {
        break missingId;
      }
      id = R.id.size_stroke_btn;
      LinearLayout sizeStrokeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sizeStrokeBtn == null) {
        break missingId;
      }
      id = R.id.stroke_font_size_value;
      TextView strokeFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (strokeFontSizeValue == null) {
        break missingId;
      }
      id = R.id.size_summary_btn;
      LinearLayout sizeSummaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (sizeSummaryBtn == null) {
        break missingId;
      }
      id = R.id.info_font_size_value;
      TextView infoFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (infoFontSizeValue == null) {
        break missingId;
      }
      // From here each hide_*_btn is checked before its hide_*_toggle, so a layout lacking both
      // views of a pair reports the btn id.
      id = R.id.hide_grid_btn;
      LinearLayout hideGridBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideGridBtn == null) {
        break missingId;
      }
      id = R.id.hide_grid_toggle;
      CompoundButton hideGridToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideGridToggle == null) {
        break missingId;
      }
      id = R.id.hide_hanja_btn;
      LinearLayout hideHanjaBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideHanjaBtn == null) {
        break missingId;
      }
      id = R.id.hide_hanja_toggle;
      CompoundButton hideHanjaToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideHanjaToggle == null) {
        break missingId;
      }
      id = R.id.hide_img_btn;
      LinearLayout hideImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideImgBtn == null) {
        break missingId;
      }
      id = R.id.hide_img_toggle;
      CompoundButton hideImgToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideImgToggle == null) {
        break missingId;
      }
      id = R.id.hide_info_btn;
      LinearLayout hideInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideInfoBtn == null) {
        break missingId;
      }
      id = R.id.hide_info_toggle;
      CompoundButton hideInfoToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideInfoToggle == null) {
        break missingId;
      }
      id = R.id.hide_mean_btn;
      LinearLayout hideMeanBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideMeanBtn == null) {
        break missingId;
      }
      id = R.id.hide_mean_toggle;
      CompoundButton hideMeanToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideMeanToggle == null) {
        break missingId;
      }
      id = R.id.hide_select_btn;
      LinearLayout hideSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideSelectBtn == null) {
        break missingId;
      }
      id = R.id.hide_select_toggle;
      CompoundButton hideSelectToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideSelectToggle == null) {
        break missingId;
      }
      id = R.id.hide_stroke_btn;
      LinearLayout hideStrokeBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideStrokeBtn == null) {
        break missingId;
      }
      id = R.id.hide_stroke_toggle;
      CompoundButton hideStrokeToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideStrokeToggle == null) {
        break missingId;
      }
      id = R.id.init_btn;
      Button initBtn = ViewBindings.findChildViewById(rootView, id);
      if (initBtn == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the root is not a ScrollView; model is not
      // passed and stays null.
      return new DialogHanjaSettingBinding((ScrollView) rootView, closeBtn, meanField, strokeField, testField, summaryField, infoboxField, currentPercent, hanjaSettingProgress, sizeMeanBtn, meanFontSizeValue, sizeStrokeBtn, strokeFontSizeValue, sizeSummaryBtn, infoFontSizeValue, hideGridBtn, hideGridToggle, hideHanjaBtn, hideHanjaToggle, hideImgBtn, hideImgToggle, hideInfoBtn, hideInfoToggle, hideMeanBtn, hideMeanToggle, hideSelectBtn, hideSelectToggle, hideStrokeBtn, hideStrokeToggle, initBtn);
    }
    // Reached only through a break; getResourceName maps the int id to its resource name and would
    // itself throw Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
