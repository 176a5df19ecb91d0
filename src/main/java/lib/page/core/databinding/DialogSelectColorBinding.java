/*
 * Declares the typed views of dialog_select_color, namely cancel and save texts, a
 * ColorPaletteView, the LinearLayout holding the buttons and a title, plus the static factories.
 * Inflate overloads resolve to ViewDataBinding.inflateInternal with R.layout.dialog_select_color,
 * and bind overloads resolve to ViewDataBinding.bind with the same id. Those lacking a component
 * argument take it from DataBindingUtil.getDefaultComponent, so a custom component is used only
 * when passed to the deprecated forms.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/**
 * Binding of layout dialog_select_color.
 */
public abstract class DialogSelectColorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnSave;

  @NonNull
  public final lib.page.core.widget.ColorPaletteView colorPaletteView;

  @NonNull
  public final android.widget.LinearLayout fieldButtons;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Fields are assigned once here from views the subclass found; being final, they always point to
   * the same view objects for the life of the binding.
   */
  protected DialogSelectColorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnSave, lib.page.core.widget.ColorPaletteView colorPaletteView, android.widget.LinearLayout fieldButtons, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.colorPaletteView = colorPaletteView;
    this.fieldButtons = fieldButtons;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it also supplies layout params for the inflated root; attachToRoot
    // decides whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectColorBinding>inflateInternal(inflater, R.layout.dialog_select_color, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectColorBinding>inflateInternal(inflater, R.layout.dialog_select_color, null, false, component);
  }

  public static DialogSelectColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the runtime resolves this view and layout id to a binding of this
    // type.
    return (DialogSelectColorBinding)bind(component, view, R.layout.dialog_select_color);
  }
}
