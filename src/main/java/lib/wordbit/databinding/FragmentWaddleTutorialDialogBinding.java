/*
 * Binds the fragment_waddle_tutorial_dialog layout without exposing any view as a field, holding
 * only a nullable WaddleTutorialViewModel. Its inflate and bind helpers pass the default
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
 * Base binding for the fragment_waddle_tutorial_dialog layout.
 */
public abstract class FragmentWaddleTutorialDialogBinding extends ViewDataBinding {
  @Bindable
  protected lib.wordbit.games.waddle.WaddleTutorialViewModel mViewModel;

  /**
   * Takes no view arguments, so callers reach the layout's views only through getRoot.
   */
  protected FragmentWaddleTutorialDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; the concrete subclass decides how a new model, or null, is used.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.waddle.WaddleTutorialViewModel viewModel);

  @Nullable
  public lib.wordbit.games.waddle.WaddleTutorialViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Always passes the default DataBindingComponent, so callers cannot supply another.
   */
  @NonNull
  public static FragmentWaddleTutorialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWaddleTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_waddle_tutorial_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWaddleTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWaddleTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_waddle_tutorial_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static FragmentWaddleTutorialDialogBinding bind(@NonNull View view) {
    return (FragmentWaddleTutorialDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_waddle_tutorial_dialog);
  }
}
