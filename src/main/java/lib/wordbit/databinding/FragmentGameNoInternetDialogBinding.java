/*
 * Abstract binding for the no-internet game dialog. It holds the GameNoInternetViewModel variable
 * in mViewModel, exposed through getViewModel, and leaves setViewModel to the subclass. The
 * inflate and bind methods create a binding for R.layout.fragment_game_no_internet_dialog, or
 * attach one to an existing view, with the default component.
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
 * Base binding for the fragment_game_no_internet_dialog layout.
 */
public abstract class FragmentGameNoInternetDialogBinding extends ViewDataBinding {
  /**
   * Protected so the subclass can write it directly. Until a view model is set it stays null, and
   * getViewModel returns that null.
   */
  @Bindable
  protected lib.wordbit.games.GameNoInternetViewModel mViewModel;

  protected FragmentGameNoInternetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides what storing the view model affects.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.GameNoInternetViewModel viewModel);

  @Nullable
  public lib.wordbit.games.GameNoInternetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGameNoInternetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGameNoInternetDialogBinding>inflateInternal(inflater, R.layout.fragment_game_no_internet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameNoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentGameNoInternetDialogBinding>inflateInternal(inflater, R.layout.fragment_game_no_internet_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_game_no_internet_dialog.
   */
  public static FragmentGameNoInternetDialogBinding bind(@NonNull View view) {
    return (FragmentGameNoInternetDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_game_no_internet_dialog);
  }
}
