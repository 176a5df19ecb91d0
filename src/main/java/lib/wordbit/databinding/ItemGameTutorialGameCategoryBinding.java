/*
 * Declares the binding for a tutorial-screen row tied to a GameCategory, exposing two TextViews
 * and holding the category and a click callback as bindable values. The setters are left to a
 * concrete subclass, while the getters return the stored values. The static helpers inflate or
 * bind layout item_game_tutorial_game_category, using the default DataBindingComponent when no
 * component is passed.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemGameTutorialGameCategoryBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from whichever view the concrete binding passes in.
   */
  @NonNull
  public final TextView mostStudied;

  @NonNull
  public final TextView recentlyStudied;

  /**
   * Protected so the concrete binding can assign it in its setter; getGameCategory returns it
   * unchanged.
   */
  @Bindable
  protected GameCategory mGameCategory;

  /**
   * Kotlin function type taking the category and returning Unit.
   */
  @Bindable
  protected Function1<GameCategory, Unit> mOnClickGameCategory;

  /**
   * The constructor only stores the view handles; the parent constructor records the component,
   * root and local field count.
   */
  public ItemGameTutorialGameCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mostStudied, TextView recentlyStudied) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mostStudied = mostStudied;
    this.recentlyStudied = recentlyStudied;
  }

  /**
   * Left abstract, so any change tracking for these values lives in the concrete binding.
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
  public static ItemGameTutorialGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameTutorialGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameTutorialGameCategoryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameTutorialGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding class registered for it.
    return ViewDataBinding.<ItemGameTutorialGameCategoryBinding>inflateInternal(inflater, R.layout.item_game_tutorial_game_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameTutorialGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameTutorialGameCategoryBinding>inflateInternal(inflater, R.layout.item_game_tutorial_game_category, null, false, component);
  }

  @Deprecated
  public static ItemGameTutorialGameCategoryBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast narrows the general binding found for this layout id to this row's type.
    return (ItemGameTutorialGameCategoryBinding)bind(component, view, R.layout.item_game_tutorial_game_category);
  }
}
