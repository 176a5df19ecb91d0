/*
 * Abstract data binding for item_infinity_word_level holding seven views: a ConstraintLayout
 * container, five TextViews and a LinearLayout status. The non-deprecated inflate and bind
 * overloads add DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * R.layout.item_infinity_word_level and that component to ViewDataBinding, which returns the
 * concrete subclass for the layout.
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

/**
 * Base binding for the item_infinity_word_level layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ItemInfinityWordLevelBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.widget.TextView duration;

  @NonNull
  public final android.widget.TextView levelState;

  @NonNull
  public final android.widget.TextView mostStudied;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView recentlyStudied;

  @NonNull
  public final android.widget.LinearLayout status;

  /**
   * Takes the views in the alphabetical order of their fields; the subclass must pass them in that
   * same order, since they are matched by position and five of them share the TextView type.
   */
  protected ItemInfinityWordLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout container,
      android.widget.TextView duration,
      android.widget.TextView levelState,
      android.widget.TextView mostStudied,
      android.widget.TextView name,
      android.widget.TextView recentlyStudied,
      android.widget.LinearLayout status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.duration = duration;
    this.levelState = levelState;
    this.mostStudied = mostStudied;
    this.name = name;
    this.recentlyStudied = recentlyStudied;
    this.status = status;
  }

  @NonNull
  public static ItemInfinityWordLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfinityWordLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null or attachToRoot is false, the inflated view is returned without a parent.
    return ViewDataBinding.<ItemInfinityWordLevelBinding>inflateInternal(inflater, R.layout.item_infinity_word_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInfinityWordLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument deprecated overload rather than the three-argument one; the
    // result is the same as inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfinityWordLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemInfinityWordLevelBinding>inflateInternal(inflater, R.layout.item_infinity_word_level, null, false, component);
  }

  public static ItemInfinityWordLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfinityWordLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_infinity_word_level; the generic result is cast to this type.
    return (ItemInfinityWordLevelBinding)bind(component, view, R.layout.item_infinity_word_level);
  }
}
