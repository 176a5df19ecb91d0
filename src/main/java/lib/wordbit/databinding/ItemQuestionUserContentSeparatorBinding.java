/*
 * Abstract data binding for item_question_user_content_separator that exposes a LinearLayout, a
 * Space and one bindable variable typed as QuestionUserContentItem.Separator. The setter is
 * abstract so the concrete subclass can store the value and schedule a rebind, and the getter
 * returns the stored field. The non-deprecated inflate and bind overloads add DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass
 * R.layout.item_question_user_content_separator to ViewDataBinding.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import lib.wordbit.aichat.data.model.QuestionUserContentItem;

/**
 * Base for the item_question_user_content_separator row: the dashed line between history groups
 * and the spacer.
 */
public abstract class ItemQuestionUserContentSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final Space space;

  /**
   * Null until the subclass's setter stores a value; the getter below returns it unchanged.
   */
  @Bindable
  protected QuestionUserContentItem.Separator mQuestionUserContentWithStyle;

  /**
   * Called by the concrete subclass after it has found the two views; _localFieldCount is the
   * number of observable fields it watches.
   */
  public ItemQuestionUserContentSeparatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout5, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout5 = linearLayout5;
    this.space = space;
  }

  public abstract void setQuestionUserContentWithStyle(@Nullable QuestionUserContentItem.Separator questionUserContentWithStyle);

  @Nullable
  public QuestionUserContentItem.Separator getQuestionUserContentWithStyle() {
    return mQuestionUserContentWithStyle;
  }

  @NonNull
  public static ItemQuestionUserContentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionUserContentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionUserContentSeparatorBinding>inflateInternal(inflater, R.layout.item_question_user_content_separator, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionUserContentSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument deprecated overload, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionUserContentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionUserContentSeparatorBinding>inflateInternal(inflater, R.layout.item_question_user_content_separator, null, false, component);
  }

  public static ItemQuestionUserContentSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionUserContentSeparatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the generic result is cast to this type.
    return (ItemQuestionUserContentSeparatorBinding)bind(component, view, R.layout.item_question_user_content_separator);
  }
}
