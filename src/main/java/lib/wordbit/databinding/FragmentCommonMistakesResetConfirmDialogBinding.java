/*
 * Abstract data binding for the reset-confirm dialog of the common-mistakes game. It declares no
 * view fields, only the bindable CommonMistakesResetConfirmViewModel. Its factories inflate or
 * bind the layout through ViewDataBinding with the default component.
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
 * Base binding for the fragment_common_mistakes_reset_confirm_dialog layout.
 */
public abstract class FragmentCommonMistakesResetConfirmDialogBinding extends ViewDataBinding {
  /**
   * Stored by the subclass setter and read back by getViewModel; it is null until set.
   */
  @Bindable
  protected lib.wordbit.games.commonmistakes.CommonMistakesResetConfirmViewModel mViewModel;

  /**
   * Takes no views, so the subclass keeps whatever it needs from the inflated tree itself.
   */
  protected FragmentCommonMistakesResetConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.commonmistakes.CommonMistakesResetConfirmViewModel viewModel);

  @Nullable
  public lib.wordbit.games.commonmistakes.CommonMistakesResetConfirmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCommonMistakesResetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCommonMistakesResetConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_common_mistakes_reset_confirm_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonMistakesResetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCommonMistakesResetConfirmDialogBinding>inflateInternal(inflater, R.layout.fragment_common_mistakes_reset_confirm_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast, so the view must be this layout's root.
   */
  public static FragmentCommonMistakesResetConfirmDialogBinding bind(@NonNull View view) {
    return (FragmentCommonMistakesResetConfirmDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_common_mistakes_reset_confirm_dialog);
  }
}
