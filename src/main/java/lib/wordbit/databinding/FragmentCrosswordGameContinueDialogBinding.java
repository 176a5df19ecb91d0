/*
 * Holds typed references to the continue dialog's four views and its view model variable. The
 * static factories inflate or bind the layout through ViewDataBinding, which builds the concrete
 * subclass registered for this layout id. Callers then hand over a view model through setViewModel
 * so the buttons have a target.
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
 * Base binding for the fragment_crossword_game_continue_dialog layout.
 */
public abstract class FragmentCrosswordGameContinueDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView18;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tooltip;

  @NonNull
  public final android.widget.Button confirm;

  @NonNull
  public final android.widget.Button cancel;

  /**
   * Null until a view model is stored; getViewModel reads it, and the subclass reads it again at
   * click time.
   */
  @Bindable
  protected lib.wordbit.games.CrosswordGameContinueViewModel mViewModel;

  /**
   * The subclass passes the views it found in the inflated layout, and each is stored once in a
   * final field.
   */
  protected FragmentCrosswordGameContinueDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textView18,
      androidx.constraintlayout.widget.ConstraintLayout tooltip,
      android.widget.Button confirm,
      android.widget.Button cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView18 = textView18;
    this.tooltip = tooltip;
    this.confirm = confirm;
    this.cancel = cancel;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.CrosswordGameContinueViewModel viewModel);

  @Nullable
  public lib.wordbit.games.CrosswordGameContinueViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCrosswordGameContinueDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself; with true, the view is added to root at once.
    return ViewDataBinding.<FragmentCrosswordGameContinueDialogBinding>inflateInternal(inflater, R.layout.fragment_crossword_game_continue_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrosswordGameContinueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root view take effect only once
    // the caller adds it to a container.
    return ViewDataBinding.<FragmentCrosswordGameContinueDialogBinding>inflateInternal(inflater, R.layout.fragment_crossword_game_continue_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCrosswordGameContinueDialogBinding bind(@NonNull View view) {
    // The view must come from this layout, since the layout id tells DataBindingUtil which binding
    // class to return.
    return (FragmentCrosswordGameContinueDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_crossword_game_continue_dialog);
  }
}
