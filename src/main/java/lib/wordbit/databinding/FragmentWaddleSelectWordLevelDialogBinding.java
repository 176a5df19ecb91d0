/*
 * Gives dialog code typed access to three views of the fragment_waddle_select_word_level_dialog
 * layout (a ConstraintLayout, an ok SolidButton and the wordLevels RecyclerView) plus one nullable
 * WaddleSelectWordLevelViewModel variable. A binding comes from the static inflate overloads or
 * from bind on an existing tree, both through ViewDataBinding, and a concrete subclass passes the
 * three views to the constructor. Only the view model can change afterwards.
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
import android.util.SparseIntArray;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import lib.wordbit.BR;
import lib.wordbit.games.SolidButton;
import lib.wordbit.games.infinity.InfinityWordLevelAdapter;
import lib.wordbit.games.waddle.WaddleSelectWordLevelViewModel;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Base binding for the fragment_waddle_select_word_level_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentWaddleSelectWordLevelDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SolidButton ok;

  /**
   * The binding only keeps this reference; the list shows items only once an adapter and a layout
   * manager are set on it.
   */
  @NonNull
  public final RecyclerView wordLevels;

  /**
   * Null until a subclass assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected WaddleSelectWordLevelViewModel mViewModel;

  /**
   * The three views follow the field order, and _localFieldCount passes straight to
   * ViewDataBinding.
   */
  protected FragmentWaddleSelectWordLevelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content,
      SolidButton ok,
      RecyclerView wordLevels) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ok = ok;
    this.wordLevels = wordLevels;
  }

  /**
   * Accepts null; the concrete subclass decides how the model is applied.
   */
  public abstract void setViewModel(@Nullable WaddleSelectWordLevelViewModel viewModel);

  @Nullable
  public WaddleSelectWordLevelViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to the deprecated overload with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static FragmentWaddleSelectWordLevelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaddleSelectWordLevelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaddleSelectWordLevelDialogBinding>inflateInternal(inflater, R.layout.fragment_waddle_select_word_level_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached.
   */
  @NonNull
  public static FragmentWaddleSelectWordLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaddleSelectWordLevelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaddleSelectWordLevelDialogBinding>inflateInternal(inflater, R.layout.fragment_waddle_select_word_level_dialog, null, false, component);
  }

  /**
   * The view passed must be the root of a tree inflated from this layout.
   */
  public static FragmentWaddleSelectWordLevelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaddleSelectWordLevelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWaddleSelectWordLevelDialogBinding)bind(component, view, R.layout.fragment_waddle_select_word_level_dialog);
  }
}
