/*
 * Declares typed references to the result dialog's seven tagged text views and its view model
 * slot. The static factories inflate or bind that layout through ViewDataBinding, which creates
 * the subclass registered for it. The subclass then fills the remaining result views from the view
 * model.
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
 * Base binding for the fragment_crossword_game_result_dialog layout.
 */
public abstract class FragmentCrosswordGameResultDialogBinding extends ViewDataBinding {
  /**
   * goToHome, leaderBtn, retry and shareBtn are plain TextView fields; neither this class nor its
   * binding subclass sets click listeners on them.
   */
  @NonNull
  public final android.widget.TextView goToHome;

  @NonNull
  public final android.widget.TextView leaderBtn;

  @NonNull
  public final android.widget.TextView retry;

  @NonNull
  public final android.widget.TextView shareBtn;

  @NonNull
  public final android.widget.TextView textView10;

  @NonNull
  public final android.widget.TextView textView8;

  @NonNull
  public final android.widget.TextView textView9;

  /**
   * Written by the subclass's setViewModel, which also marks a rebind; read back through
   * getViewModel.
   */
  @Bindable
  protected lib.wordbit.games.CrosswordGameResultViewModel mViewModel;

  /**
   * Order matters: the subclass passes bindings[1] to bindings[7] in exactly this parameter order.
   */
  protected FragmentCrosswordGameResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView goToHome,
      android.widget.TextView leaderBtn,
      android.widget.TextView retry,
      android.widget.TextView shareBtn,
      android.widget.TextView textView10,
      android.widget.TextView textView8,
      android.widget.TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToHome = goToHome;
    this.leaderBtn = leaderBtn;
    this.retry = retry;
    this.shareBtn = shareBtn;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.CrosswordGameResultViewModel viewModel);

  @Nullable
  public lib.wordbit.games.CrosswordGameResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCrosswordGameResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentCrosswordGameResultDialogBinding>inflateInternal(inflater, R.layout.fragment_crossword_game_result_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrosswordGameResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentCrosswordGameResultDialogBinding>inflateInternal(inflater, R.layout.fragment_crossword_game_result_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCrosswordGameResultDialogBinding bind(@NonNull View view) {
    // Returns the binding for a view that was inflated from this layout.
    return (FragmentCrosswordGameResultDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_crossword_game_result_dialog);
  }
}
