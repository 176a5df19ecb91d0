/*
 * Holds final references to the five views of the bubble_today_count layout, set once by the
 * subclass constructor after the views are mapped. The static inflate methods build a binding from
 * the layout with the default binding component. bind wraps a tree that is already inflated.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of bubble_today_count.
 */
public abstract class BubbleTodayCountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerBubbleToday;

  @NonNull
  public final ConstraintLayout fieldMyMemo;

  @NonNull
  public final ConstraintLayout onlyBubbleLayout;

  @NonNull
  public final TextView textBubbleTodayCount;

  @NonNull
  public final TextView textBubbleUntillCount;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the shown subclass
   * passes 0.
   */
  protected BubbleTodayCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerBubbleToday,
      ConstraintLayout fieldMyMemo,
      ConstraintLayout onlyBubbleLayout,
      TextView textBubbleTodayCount,
      TextView textBubbleUntillCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBubbleToday = containerBubbleToday;
    this.fieldMyMemo = fieldMyMemo;
    this.onlyBubbleLayout = onlyBubbleLayout;
    this.textBubbleTodayCount = textBubbleTodayCount;
    this.textBubbleUntillCount = textBubbleUntillCount;
  }

  @NonNull
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the inflated binding. When attachToRoot is false, root is used only for layout
    // parameters.
    return ViewDataBinding.<BubbleTodayCountBinding>inflateInternal(inflater, R.layout.bubble_today_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<BubbleTodayCountBinding>inflateInternal(inflater, R.layout.bubble_today_count, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BubbleTodayCountBinding bind(@NonNull View view) {
    // Casts the binding found for view, so the view must come from bubble_today_count.
    return (BubbleTodayCountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bubble_today_count);
  }
}
