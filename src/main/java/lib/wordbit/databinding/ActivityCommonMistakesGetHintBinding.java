/*
 * Binds the activity_common_mistakes_get_hint layout. Its twelve views become final fields set
 * once by the constructor, with no nested bindings and no bindable variables. Callers obtain
 * instances from the static inflate and bind factories, which hand
 * R.layout.activity_common_mistakes_get_hint to ViewDataBinding.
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
 * Base binding for the activity_common_mistakes_get_hint layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ActivityCommonMistakesGetHintBinding extends ViewDataBinding {
  /**
   * This is a LinearLayout, not a Button; showAd is the only android.widget.Button among the
   * fields.
   */
  @NonNull
  public final android.widget.LinearLayout button;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;

  /**
   * Has the same CommonMistakesHintView type as ActivityCommonMistakesBinding.hint, so both expose
   * the same methods.
   */
  @NonNull
  public final lib.wordbit.games.commonmistakes.CommonMistakesHintView hintIcon;

  @NonNull
  public final android.widget.Button showAd;

  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final android.widget.TextView textView19;

  @NonNull
  public final android.widget.LinearLayout timerField;

  @NonNull
  public final android.widget.ImageView timerIcon;

  @NonNull
  public final android.widget.TextView title02;

  @NonNull
  public final android.widget.LinearLayout tooltip;

  /**
   * The parameters are positional with repeated types, such as the two ConstraintLayouts and the
   * TextViews. Argument order must follow the field list, or views end up swapped without a
   * compile error.
   */
  protected ActivityCommonMistakesGetHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout button,
      android.widget.ImageView close,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout4,
      lib.wordbit.games.commonmistakes.CommonMistakesHintView hintIcon,
      android.widget.Button showAd,
      android.widget.TextView textView18,
      android.widget.TextView textView19,
      android.widget.LinearLayout timerField,
      android.widget.ImageView timerIcon,
      android.widget.TextView title02,
      android.widget.LinearLayout tooltip) {
    // The base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.constraintLayout4 = constraintLayout4;
    this.hintIcon = hintIcon;
    this.showAd = showAd;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.timerField = timerField;
    this.timerIcon = timerIcon;
    this.title02 = title02;
    this.tooltip = tooltip;
  }

  @NonNull
  public static ActivityCommonMistakesGetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonMistakesGetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_common_mistakes_get_hint through inflateInternal; attachToRoot has effect
    // only with a non-null root.
    return ViewDataBinding.<ActivityCommonMistakesGetHintBinding>inflateInternal(inflater, R.layout.activity_common_mistakes_get_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonMistakesGetHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonMistakesGetHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view has no container layout params until it is added somewhere.
    return ViewDataBinding.<ActivityCommonMistakesGetHintBinding>inflateInternal(inflater, R.layout.activity_common_mistakes_get_hint, null, false, component);
  }

  public static ActivityCommonMistakesGetHintBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonMistakesGetHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, because the lookup uses its id.
    return (ActivityCommonMistakesGetHintBinding)bind(component, view, R.layout.activity_common_mistakes_get_hint);
  }
}
