/*
 * Abstract binding for the header row of the learn-level list, holding a LearnLevel.Header and a
 * click callback in protected bindable fields. It exposes the count, linearLayout15 and title
 * views as final fields. The setters are abstract and the getters return the stored fields. As in
 * the row binding, the factories without a component use DataBindingUtil's default, and every path
 * ends in inflateInternal or bind with R.layout.item_learnlevel_header.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.wordbit.R;
import lib.wordbit.category.LearnLevel;

public abstract class ItemLearnlevelHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final ConstraintLayout linearLayout15;

  @NonNull
  public final TextView title;

  /**
   * Header data, which may be null; a subclass reads it when filling the views and when a click
   * arrives.
   */
  @Bindable
  protected LearnLevel.Header mHeader;

  /**
   * Receives the header object, possibly null, when the row is clicked.
   */
  @Bindable
  protected Function1<LearnLevel.Header, Unit> mOnClickHeader;

  /**
   * The subclass decides which mapped slot feeds each view parameter.
   */
  public ItemLearnlevelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, ConstraintLayout linearLayout15, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.linearLayout15 = linearLayout15;
    this.title = title;
  }

  public abstract void setHeader(@Nullable LearnLevel.Header header);

  @Nullable
  public LearnLevel.Header getHeader() {
    return mHeader;
  }

  public abstract void setOnClickHeader(
      @Nullable Function1<LearnLevel.Header, Unit> onClickHeader);

  @Nullable
  public Function1<LearnLevel.Header, Unit> getOnClickHeader() {
    return mOnClickHeader;
  }

  @NonNull
  public static ItemLearnlevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLearnlevelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearnlevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false give a detached view that the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false, component);
  }

  public static ItemLearnlevelHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearnlevelHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ItemLearnlevelHeaderBinding) bind(component, view, R.layout.item_learnlevel_header);
  }

  @Deprecated
  @NonNull
  public static ItemLearnlevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return (ItemLearnlevelHeaderBinding) ViewDataBinding.<ItemLearnlevelHeaderBinding>inflateInternal(inflater, R.layout.item_learnlevel_header, root, attachToRoot, component);
  }
}
