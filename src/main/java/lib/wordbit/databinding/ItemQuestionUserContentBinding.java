/*
 * Abstract binding for the item_question_user_content layout. It holds the four views the concrete
 * subclass picks out of the inflated tree, and four bindable variables: two click callbacks, the
 * content item and an icon value. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the short forms pass
 * DataBindingUtil's default component. The getters return whatever the subclass's setter
 * implementations last stored.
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

import lib.wordbit.R;
import lib.wordbit.aichat.data.model.QuestionUserContent;
import lib.wordbit.aichat.data.model.QuestionUserContentItem;

public abstract class ItemQuestionUserContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final TextView question;

  /**
   * Receives the inner QuestionUserContent, not the QuestionUserContentItem.Content wrapper that
   * mOnClickItem receives.
   */
  @Bindable
  protected Function1<QuestionUserContent, Unit> mOnClickDelete;

  @Bindable
  protected QuestionUserContentItem.Content mQuestionUserContentWithStyle;

  @Bindable
  protected Integer mIcDeleteMinus;

  @Bindable
  protected Function1<QuestionUserContentItem.Content, Unit> mOnClickItem;

  /**
   * The views arrive already cast from the subclass's bindings array. _localFieldCount is the
   * number of observable fields the binding watches, which ItemQuestionUserContentBindingImpl
   * passes as 0.
   */
  public ItemQuestionUserContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, LinearLayout linearLayout3, TextView meaning, TextView question) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.linearLayout3 = linearLayout3;
    this.meaning = meaning;
    this.question = question;
  }

  public abstract void setOnClickDelete(@Nullable Function1<QuestionUserContent, Unit> onClickDelete);

  public abstract void setQuestionUserContentWithStyle(@Nullable QuestionUserContentItem.Content questionUserContentWithStyle);

  public abstract void setIcDeleteMinus(@Nullable Integer icDeleteMinus);

  public abstract void setOnClickItem(@Nullable Function1<QuestionUserContentItem.Content, Unit> onClickItem);

  @Nullable
  public Function1<QuestionUserContent, Unit> getOnClickDelete() {
    return mOnClickDelete;
  }

  @Nullable
  public QuestionUserContentItem.Content getQuestionUserContentWithStyle() {
    return mQuestionUserContentWithStyle;
  }

  @Nullable
  public Integer getIcDeleteMinus() {
    return mIcDeleteMinus;
  }

  @Nullable
  public Function1<QuestionUserContentItem.Content, Unit> getOnClickItem() {
    return mOnClickItem;
  }

  @NonNull
  public static ItemQuestionUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the default binding component. Passing attachToParent true adds the new root
    // to parent, while false only uses parent for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuestionUserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuestionUserContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_question_user_content and returns the binding created
    // for that layout.
    return ViewDataBinding.<ItemQuestionUserContentBinding>inflateInternal(inflater, R.layout.item_question_user_content, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemQuestionUserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is returned detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ItemQuestionUserContentBinding>inflateInternal(inflater, R.layout.item_question_user_content, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemQuestionUserContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_question_user_content layout, because bind
    // resolves the binding by that layout id before the cast.
    return (ItemQuestionUserContentBinding)bind(component, view, R.layout.item_question_user_content);
  }
}
