/*
 * Holds typed references to the views of the theme-choice dialog layout, taken from an inflated
 * tree in one bind pass. inflate only inflates and hands the root to bind. bind looks up each
 * required view by id and either builds the binding or throws, naming the first id it could not
 * find.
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
 * View binding for dialog_setting_theme: the theme choice: a title, the themes and the done and cancel buttons, with the congratulation bubble.
 */
public final class DialogSettingThemeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button buttonCancel;

  @NonNull
  public final android.widget.Button buttonDone;

  @NonNull
  public final android.widget.LinearLayout fieldCongratulation;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listTheme;

  /**
   * Only bind creates instances, and only after every view has been found, so no field is null.
   */
  private DialogSettingThemeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buttonCancel, @NonNull android.widget.Button buttonDone, @NonNull android.widget.LinearLayout fieldCongratulation, @NonNull android.widget.LinearLayout layoutTitle, @NonNull androidx.recyclerview.widget.RecyclerView listTheme) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.fieldCongratulation = fieldCongratulation;
    this.layoutTitle = layoutTitle;
    this.listTheme = listTheme;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added to parent here instead.
   * Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static DialogSettingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it still holds the id that failed. The labelled
    // block lets a single throw serve all five views.
    missingId: {
      id = R.id.button_cancel;
      android.widget.Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      android.widget.Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.field_congratulation;
      android.widget.LinearLayout fieldCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (fieldCongratulation == null) {
        break missingId;
      }

      id = R.id.layout_title;
      android.widget.LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list_theme;
      androidx.recyclerview.widget.RecyclerView listTheme = ViewBindings.findChildViewById(rootView, id);
      if (listTheme == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new DialogSettingThemeBinding((android.widget.LinearLayout) rootView, buttonCancel, buttonDone, fieldCongratulation, layoutTitle, listTheme);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
