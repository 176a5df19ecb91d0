/*
 * Holds typed references to the views of the activity_game_settings layout plus one bindable
 * GameSettingsViewModel. The views include three check boxes, a NestedScrollView, a RecyclerView
 * and an included banner binding. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_game_settings, using the app-wide default component unless one is
 * passed in. The view model goes in only through the abstract setViewModel and comes back through
 * getViewModel.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import androidx.databinding.DataBindingComponent;
import lib.wordbit.BR;

/**
 * Base binding for the activity_game_settings layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ActivityGameSettingsBinding extends ViewDataBinding {
  /**
   * Unlike every other view field here, this one is marked Nullable, so callers must check it for
   * null before reaching the banner's views.
   */
  @Nullable
  public final lib.page.core.databinding.ContainerBannerBinding adLayout;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.CheckBox checkBox3;

  @NonNull
  public final android.widget.CheckBox checkBox4;

  /**
   * As a NestedScrollView, it can scroll inside parents that also handle nested scrolling.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView content;

  @NonNull
  public final android.widget.LinearLayout fieldBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout main;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final android.widget.TextView textView29;

  @NonNull
  public final android.widget.TextView textView40;

  @NonNull
  public final android.widget.LinearLayout topBar;

  /**
   * Stays null until a subclass's setViewModel stores a model. getViewModel returns it as is.
   */
  @Bindable
  protected lib.wordbit.games.GameSettingsViewModel mViewModel;

  protected ActivityGameSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adLayout,
      android.widget.CheckBox checkBox,
      android.widget.CheckBox checkBox3,
      android.widget.CheckBox checkBox4,
      androidx.core.widget.NestedScrollView content,
      android.widget.LinearLayout fieldBanner,
      androidx.constraintlayout.widget.ConstraintLayout fieldContent,
      androidx.recyclerview.widget.RecyclerView list,
      androidx.constraintlayout.widget.ConstraintLayout main,
      android.widget.TextView textView2,
      android.widget.TextView textView29,
      android.widget.TextView textView40,
      android.widget.LinearLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.checkBox = checkBox;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.content = content;
    this.fieldBanner = fieldBanner;
    this.fieldContent = fieldContent;
    this.list = list;
    this.main = main;
    this.textView2 = textView2;
    this.textView29 = textView29;
    this.textView40 = textView40;
    this.topBar = topBar;
  }

  /**
   * Abstract, so how the new model reaches the views depends on the concrete subclass.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.GameSettingsViewModel viewModel);

  @Nullable
  public lib.wordbit.games.GameSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGameSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot is passed through, so when it is true the view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameSettingsBinding>inflateInternal(inflater, R.layout.activity_game_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component. The caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameSettingsBinding>inflateInternal(inflater, R.layout.activity_game_settings, null, false, component);
  }

  public static ActivityGameSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_game_settings, since bind resolves the binding class
    // from that layout id.
    return (ActivityGameSettingsBinding)bind(component, view, R.layout.activity_game_settings);
  }
}
