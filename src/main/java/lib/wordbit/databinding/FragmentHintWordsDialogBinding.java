/*
 * Declares the typed binding base for the hint-words dialog layout. It keeps one bindable view
 * model reference and leaves that setter to a subclass. Instances come only from the static
 * inflate and bind helpers, and each of them passes the default binding component.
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
 * Base binding for the fragment_hint_words_dialog layout.
 */
public abstract class FragmentHintWordsDialogBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected lib.wordbit.games.HintWordsViewModel mViewModel;

  protected FragmentHintWordsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.HintWordsViewModel viewModel);

  @Nullable
  public lib.wordbit.games.HintWordsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHintWordsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Both inflate forms hand this layout id to inflateInternal; with attachToRoot false the
    // caller must add the returned root view itself.
    return ViewDataBinding.<FragmentHintWordsDialogBinding>inflateInternal(inflater, R.layout.fragment_hint_words_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHintWordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentHintWordsDialogBinding>inflateInternal(inflater, R.layout.fragment_hint_words_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHintWordsDialogBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout rather than inflating a new one, and narrows the
    // result to this type.
    return (FragmentHintWordsDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hint_words_dialog);
  }
}
