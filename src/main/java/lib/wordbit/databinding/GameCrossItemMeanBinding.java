/*
 * Gives item code typed access to two views of the game_cross_item_mean layout, refreshImage and
 * textViewMean. No binding variables are declared, and each helper passes the default
 * DataBindingComponent straight to ViewDataBinding.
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
 * Base binding for the game_cross_item_mean layout.
 */
public abstract class GameCrossItemMeanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView refreshImage;

  @NonNull
  public final android.widget.TextView textViewMean;

  /**
   * Stores the two views in the fields of the same name; _localFieldCount goes to ViewDataBinding.
   */
  protected GameCrossItemMeanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView refreshImage,
      android.widget.TextView textViewMean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshImage = refreshImage;
    this.textViewMean = textViewMean;
  }

  @NonNull
  public static GameCrossItemMeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<GameCrossItemMeanBinding>inflateInternal(inflater, R.layout.game_cross_item_mean, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the root detached until the caller adds it.
   */
  @NonNull
  public static GameCrossItemMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<GameCrossItemMeanBinding>inflateInternal(inflater, R.layout.game_cross_item_mean, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For an existing tree whose root view came from this layout.
   */
  public static GameCrossItemMeanBinding bind(@NonNull View view) {
    return (GameCrossItemMeanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.game_cross_item_mean);
  }
}
