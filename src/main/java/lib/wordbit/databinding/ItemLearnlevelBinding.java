/*
 * Abstract binding for a list row that shows one LearnLevel.Normal entry. It exposes the row's
 * four named views as final fields and holds three bindable variables in protected fields. Its
 * abstract setters fill those fields, and the getters return them unchanged. The static factories
 * that take no component fetch DataBindingUtil's default component and pass it on to the
 * four-argument inflate or the two-argument bind. Those two methods hand R.layout.item_learnlevel
 * to ViewDataBinding and cast the result to this type.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.wordbit.R;
import lib.wordbit.category.LearnLevel;

public abstract class ItemLearnlevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView txtTag;

  /**
   * The row's data object, which may be null because the setter accepts null.
   */
  @Bindable
  protected LearnLevel.Normal mLearnLevel;

  /**
   * Click callback with two Integer arguments; ItemLearnlevelBindingImpl calls it with the level's
   * getLevel() and getCount().
   */
  @Bindable
  protected Function2<Integer, Integer, Unit> mOnClickItemCount;

  /**
   * Click callback that receives the whole LearnLevel.Normal, which can be null at click time.
   */
  @Bindable
  protected Function1<LearnLevel.Normal, Unit> mOnClickLearnLevel;

  /**
   * The views arrive already looked up in the inflated layout, and the subclass picks which array
   * slot feeds each one; _localFieldCount is passed straight to ViewDataBinding.
   */
  public ItemLearnlevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView16, ImageView imageView17, LinearLayout linearLayout11, TextView txtTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.linearLayout11 = linearLayout11;
    this.txtTag = txtTag;
  }

  public abstract void setLearnLevel(@Nullable LearnLevel.Normal learnLevel);

  @Nullable
  public LearnLevel.Normal getLearnLevel() {
    return mLearnLevel;
  }

  public abstract void setOnClickLearnLevel(
      @Nullable Function1<LearnLevel.Normal, Unit> onClickLearnLevel);

  @Nullable
  public Function1<LearnLevel.Normal, Unit> getOnClickLearnLevel() {
    return mOnClickLearnLevel;
  }

  public abstract void setOnClickItemCount(@Nullable Function2<Integer, Integer, Unit> onClickItemCount);

  @Nullable
  public Function2<Integer, Integer, Unit> getOnClickItemCount() {
    return mOnClickItemCount;
  }

  @NonNull
  public static ItemLearnlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLearnlevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false, component);
  }

  public static ItemLearnlevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearnlevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, and the cast
    // assumes that class is this one.
    return (ItemLearnlevelBinding) bind(component, view, R.layout.item_learnlevel);
  }

  @Deprecated
  @NonNull
  public static ItemLearnlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_learnlevel and builds its binding in one step; with attachToRoot true the view
    // is added to root.
    return (ItemLearnlevelBinding) ViewDataBinding.<ItemLearnlevelBinding>inflateInternal(inflater, R.layout.item_learnlevel, root, attachToRoot, component);
  }
}
