/*
 * Declares the binding for a pause-screen row that shows one GameCategory. It exposes the row's
 * LinearLayout as categoryEtc and holds two bindable values: the category, and a click callback
 * that receives a category. The concrete subclass implements the two setters so a change marks the
 * views for rebinding. The static inflate and bind helpers resolve layout
 * item_game_pause_game_category and fall back to the default DataBindingComponent when none is
 * passed.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.wordbit.R;
import lib.wordbit.games.GameCategory;

public abstract class ItemGamePauseGameCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryEtc;

  /**
   * The concrete binding reads this both when refreshing views and at click time, so the callback
   * receives whatever category is current when the row is tapped.
   */
  @Bindable
  protected GameCategory mGameCategory;

  /**
   * Kotlin function type taking the category and returning Unit, so callers supply a lambda with
   * no result.
   */
  @Bindable
  protected Function1<GameCategory, Unit> mOnClickGameCategory;

  public ItemGamePauseGameCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout categoryEtc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryEtc = categoryEtc;
  }

  /**
   * Both setters are left abstract; the getters below only return the stored fields and trigger no
   * rebind.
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
  public static ItemGamePauseGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGamePauseGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGamePauseGameCategoryBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGamePauseGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding class registered for that
    // layout.
    return ViewDataBinding.<ItemGamePauseGameCategoryBinding>inflateInternal(inflater, R.layout.item_game_pause_game_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGamePauseGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGamePauseGameCategoryBinding>inflateInternal(inflater, R.layout.item_game_pause_game_category, null, false, component);
  }

  @Deprecated
  public static ItemGamePauseGameCategoryBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast narrows the general binding returned for this layout id to this row's type.
    return (ItemGamePauseGameCategoryBinding)bind(component, view, R.layout.item_game_pause_game_category);
  }
}
