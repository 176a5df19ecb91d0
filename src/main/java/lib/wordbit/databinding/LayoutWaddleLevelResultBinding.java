/*
 * Declares typed fields for the three text views of layout_waddle_level_result, plus static entry
 * points that inflate or bind that layout. The generated subclass finds the views and passes them
 * to the protected constructor. Callers reach the views through the public fields once inflate or
 * bind returns.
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
 * Base binding for the layout_waddle_level_result layout.
 */
public abstract class LayoutWaddleLevelResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView next;

  @NonNull
  public final android.widget.TextView resultTitle;

  @NonNull
  public final android.widget.TextView resultWord;

  /**
   * Receives views the subclass has already located; the local field count is passed to
   * ViewDataBinding unchanged.
   */
  protected LayoutWaddleLevelResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView next,
      android.widget.TextView resultTitle,
      android.widget.TextView resultWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.resultTitle = resultTitle;
    this.resultWord = resultWord;
  }

  @NonNull
  public static LayoutWaddleLevelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and passes root and attachToRoot through as given.
    return ViewDataBinding.<LayoutWaddleLevelResultBinding>inflateInternal(inflater, R.layout.layout_waddle_level_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaddleLevelResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root's layout params are not resolved against
    // any container.
    return ViewDataBinding.<LayoutWaddleLevelResultBinding>inflateInternal(inflater, R.layout.layout_waddle_level_result, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWaddleLevelResultBinding bind(@NonNull View view) {
    // The view must come from layout_waddle_level_result; the cast assumes the binding that data
    // binding returns for it is of this type.
    return (LayoutWaddleLevelResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_waddle_level_result);
  }
}
