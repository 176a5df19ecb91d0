/*
 * Declares the data-binding base for dialog_lockscreen_permission: ten public final view
 * references (a Button, four LinearLayouts, four ImageViews and a TextView) assigned once by the
 * protected constructor, plus static factories. inflate creates the layout through
 * ViewDataBinding.inflateInternal and bind wraps an existing view, both with DataBindingUtil's
 * default component; the concrete subclass does the view lookup and fills each slot.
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
 * Base binding of dialog_lockscreen_permission: typed references to its views (no variables).
 */
public abstract class DialogLockscreenPermissionBinding extends ViewDataBinding {
  /**
   * Public and final so screen code reads views straight from the binding; no reference can be
   * swapped after construction.
   */
  @NonNull
  public final android.widget.Button buttonOk;

  @NonNull
  public final android.widget.LinearLayout fieldAppLaunch;

  @NonNull
  public final android.widget.LinearLayout fieldAutostart;

  @NonNull
  public final android.widget.LinearLayout fieldBgSetting;

  @NonNull
  public final android.widget.LinearLayout fieldShowLockscreen;

  @NonNull
  public final android.widget.ImageView imgAppLaunchCheck;

  @NonNull
  public final android.widget.ImageView imgAutostartCheck;

  @NonNull
  public final android.widget.ImageView imgLockscreenShowCheck;

  @NonNull
  public final android.widget.ImageView imgSettingCheck;

  @NonNull
  public final android.widget.TextView txtDescription;

  /**
   * Each view argument goes into the field of the same name; parameters follow the fields'
   * alphabetical order, which callers must keep or a view lands in the wrong field.
   */
  protected DialogLockscreenPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button buttonOk,
      android.widget.LinearLayout fieldAppLaunch,
      android.widget.LinearLayout fieldAutostart,
      android.widget.LinearLayout fieldBgSetting,
      android.widget.LinearLayout fieldShowLockscreen,
      android.widget.ImageView imgAppLaunchCheck,
      android.widget.ImageView imgAutostartCheck,
      android.widget.ImageView imgLockscreenShowCheck,
      android.widget.ImageView imgSettingCheck,
      android.widget.TextView txtDescription) {
    // _localFieldCount is forwarded untouched; it is the number of observable fields
    // ViewDataBinding reserves listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.fieldAppLaunch = fieldAppLaunch;
    this.fieldAutostart = fieldAutostart;
    this.fieldBgSetting = fieldBgSetting;
    this.fieldShowLockscreen = fieldShowLockscreen;
    this.imgAppLaunchCheck = imgAppLaunchCheck;
    this.imgAutostartCheck = imgAutostartCheck;
    this.imgLockscreenShowCheck = imgLockscreenShowCheck;
    this.imgSettingCheck = imgSettingCheck;
    this.txtDescription = txtDescription;
  }

  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root lets its layout params apply to the inflated view; attachToRoot decides
    // whether the view is also added to it.
    return ViewDataBinding.<DialogLockscreenPermissionBinding>inflateInternal(inflater, R.layout.dialog_lockscreen_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, layout_ attributes on the layout's top view have no parent to resolve against.
    return ViewDataBinding.<DialogLockscreenPermissionBinding>inflateInternal(inflater, R.layout.dialog_lockscreen_permission, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLockscreenPermissionBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_lockscreen_permission; the cast assumes the layout
    // ID matches that view.
    return (DialogLockscreenPermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_lockscreen_permission);
  }
}
