/*
 * Abstract data binding for game_cross_item_mean_infinity that holds the layout's LinearLayout,
 * ImageView and TextView as final fields. The static inflate and bind helpers pass the layout id
 * and DataBindingUtil's default component to ViewDataBinding, which builds the concrete binding;
 * callers see only this base type.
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
 * Base binding for the game_cross_item_mean_infinity layout.
 */
public abstract class GameCrossItemMeanInfinityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.ImageView refreshImage;

  @NonNull
  public final android.widget.TextView textViewMean;

  /**
   * Called by the subclass after it has located the three views; _localFieldCount is the number of
   * observable fields that subclass watches.
   */
  protected GameCrossItemMeanInfinityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout infoLayout,
      android.widget.ImageView refreshImage,
      android.widget.TextView textViewMean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.refreshImage = refreshImage;
    this.textViewMean = textViewMean;
  }

  @NonNull
  public static GameCrossItemMeanInfinityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<GameCrossItemMeanInfinityBinding>inflateInternal(inflater, R.layout.game_cross_item_mean_infinity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameCrossItemMeanInfinityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToRoot false, so the root view
    // is returned unattached.
    return ViewDataBinding.<GameCrossItemMeanInfinityBinding>inflateInternal(inflater, R.layout.game_cross_item_mean_infinity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static GameCrossItemMeanInfinityBinding bind(@NonNull View view) {
    return (GameCrossItemMeanInfinityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.game_cross_item_mean_infinity);
  }
}
