/*
 * Declares the binding type for the item_hint_word layout. It holds final references to the row's
 * four buttons, detail image, text views and containers, plus @Bindable fields for a hint word and
 * three click functions, which only subclass setters assign. The static inflate and bind methods
 * go through ViewDataBinding with the default binding component and return the binding for this
 * layout.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.wordbit.R;
import lib.wordbit.games.HintWord;

public abstract class ItemHintWordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnLearned;

  @NonNull
  public final ImageView btnUncertain;

  @NonNull
  public final ImageView btnUnknown;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final ConstraintLayout learningLevelContainer;

  @NonNull
  public final TextView meanings;

  @NonNull
  public final TextView word;

  @NonNull
  public final ConstraintLayout wordContainer;

  /**
   * Read back by getHintWord; assigning it through the abstract setter also schedules a rebind in
   * the implementation.
   */
  @Bindable
  protected HintWord mHintWord;

  @Bindable
  protected Function1<HintWord, Unit> mOnFavoriteClick;

  @Bindable
  protected Function1<HintWord, Unit> mOnItemClick;

  /**
   * Takes an integer level along with the word; in ItemHintWordBindingImpl the three
   * learning-level buttons pass 1, 2 and 3.
   */
  @Bindable
  protected Function2<Integer, HintWord, Unit> mOnLearnLevelClick;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the view arguments
   * arrive already cast from the subclass's mapped bindings array.
   */
  public ItemHintWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFavorite, ImageView btnLearned, ImageView btnUncertain, ImageView btnUnknown,
      ImageView detail, ConstraintLayout learningLevelContainer, TextView meanings, TextView word,
      ConstraintLayout wordContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavorite = btnFavorite;
    this.btnLearned = btnLearned;
    this.btnUncertain = btnUncertain;
    this.btnUnknown = btnUnknown;
    this.detail = detail;
    this.learningLevelContainer = learningLevelContainer;
    this.meanings = meanings;
    this.word = word;
    this.wordContainer = wordContainer;
  }

  public abstract void setHintWord(@Nullable HintWord hintWord);

  @Nullable
  public HintWord getHintWord() {
    return mHintWord;
  }

  public abstract void setOnFavoriteClick(@Nullable Function1<HintWord, Unit> onFavoriteClick);

  @Nullable
  public Function1<HintWord, Unit> getOnFavoriteClick() {
    return mOnFavoriteClick;
  }

  public abstract void setOnItemClick(@Nullable Function1<HintWord, Unit> onItemClick);

  @Nullable
  public Function1<HintWord, Unit> getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setOnLearnLevelClick(@Nullable Function2<Integer, HintWord, Unit> onLearnLevelClick);

  @Nullable
  public Function2<Integer, HintWord, Unit> getOnLearnLevelClick() {
    return mOnLearnLevelClick;
  }

  @NonNull
  public static ItemHintWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHintWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater adds the view to root only when attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHintWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout id and the untyped component on to ViewDataBinding.inflateInternal
    // unchanged.
    return ViewDataBinding.<ItemHintWordBinding>inflateInternal(inflater, R.layout.item_hint_word, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHintWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHintWordBinding>inflateInternal(inflater, R.layout.item_hint_word, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemHintWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHintWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding type.
    return (ItemHintWordBinding)bind(component, view, R.layout.item_hint_word);
  }
}
