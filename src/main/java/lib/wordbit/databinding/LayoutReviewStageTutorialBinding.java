/*
 * Data-binding base for layout_review_stage_tutorial, holding three view references (a
 * ConstraintLayout, a content TextView and a next TextView) and no bindable variables. Its static
 * inflate and bind overloads add DataBindingUtil's default component where none is given, then
 * pass the layout id to ViewDataBinding, which creates the concrete subclass. That subclass calls
 * the protected constructor with the views it found.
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
 * Base binding for the layout_review_stage_tutorial layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class LayoutReviewStageTutorialBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout11;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView next;

  protected LayoutReviewStageTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout11,
      android.widget.TextView content,
      android.widget.TextView next) {
    // The superclass keeps the component, the root view and the count of observed local fields;
    // this class only stores the three views after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout11 = constraintLayout11;
    this.content = content;
    this.next = next;
  }

  @NonNull
  public static LayoutReviewStageTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewStageTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards to the library with this layout's id. The two-argument overload below differs only
    // in using a null parent and no attach.
    return ViewDataBinding.<LayoutReviewStageTutorialBinding>inflateInternal(inflater, R.layout.layout_review_stage_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewStageTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewStageTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutReviewStageTutorialBinding>inflateInternal(inflater, R.layout.layout_review_stage_tutorial, null, false, component);
  }

  public static LayoutReviewStageTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewStageTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so view must come from layout_review_stage_tutorial.
    return (LayoutReviewStageTutorialBinding)bind(component, view, R.layout.layout_review_stage_tutorial);
  }
}
