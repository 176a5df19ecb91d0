/*
 * Declares the binding for a settings row tied to one GameCategory, with public handles to its
 * checkbox, label container, spacer and name text. The category and a click callback are held as
 * bindable values, and the subclass implements their setters so a change schedules a rebind. The
 * static helpers inflate or bind layout item_game_setting_game_category, using the default
 * DataBindingComponent unless one is supplied.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.wordbit.R;
import lib.wordbit.games.GameCategory;

public abstract class ItemGameSettingGameCategoryBinding extends ViewDataBinding {
  /**
   * The concrete binding sets its checked state from the category's selection.
   */
  @NonNull
  public final CheckBox checkBox2;

  /**
   * label and spacer carry no binding expressions and are exposed only for direct access from
   * code.
   */
  @NonNull
  public final LinearLayout label;

  @NonNull
  public final Space spacer;

  /**
   * The concrete binding sets its text from the category name.
   */
  @NonNull
  public final TextView textView13;

  @Bindable
  protected GameCategory mGameCategory;

  @Bindable
  protected Function1<GameCategory, Unit> mOnClickGameCategory;

  /**
   * The concrete binding passes these views from its array slots: checkbox 1, label 6, spacer 5
   * and text 2.
   */
  public ItemGameSettingGameCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox2, LinearLayout label, Space spacer,
      TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox2 = checkBox2;
    this.label = label;
    this.spacer = spacer;
    this.textView13 = textView13;
  }

  /**
   * Both setters are left abstract, while the getters below only return the stored fields.
   */
  public abstract void setGameCategory(@Nullable GameCategory gameCategory);

  public abstract void setOnClickGameCategory(
      @Nullable Function1<GameCategory, Unit> onClickGameCategory);

  @Nullable
  public GameCategory getGameCategory() {
    return mGameCategory;
  }

  @Nullable
  public Function1<GameCategory, Unit> getOnClickGameCategory() {
    return mOnClickGameCategory;
  }

  @NonNull
  public static ItemGameSettingGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameSettingGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameSettingGameCategoryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameSettingGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding class registered for it.
    return ViewDataBinding.<ItemGameSettingGameCategoryBinding>inflateInternal(inflater, R.layout.item_game_setting_game_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameSettingGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameSettingGameCategoryBinding>inflateInternal(inflater, R.layout.item_game_setting_game_category, null, false, component);
  }

  @Deprecated
  public static ItemGameSettingGameCategoryBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast narrows the general binding found for this layout id to this row's type.
    return (ItemGameSettingGameCategoryBinding)bind(component, view, R.layout.item_game_setting_game_category);
  }
}
