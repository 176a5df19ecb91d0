/*
 * Data-binding class for the learn-level items layout: it holds the recycler view and a bindable
 * view-model slot. The static inflate and bind methods pass through ViewDataBinding with this
 * layout resource and the default binding component, unless the caller gives a component. The
 * class is abstract, so a subclass supplies setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import lib.wordbit.R;
import lib.wordbit.category.SelectCategoryViewModel;

public abstract class FragmentLearnLevelItemsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so a subclass's setViewModel can store into it. getViewModel only reads it and
   * returns null until a view model is set.
   */
  @Bindable
  protected SelectCategoryViewModel mViewModel;

  public FragmentLearnLevelItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SelectCategoryViewModel viewModel);

  @Nullable
  public SelectCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLearnLevelItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLearnLevelItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLearnLevelItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentLearnLevelItemsBinding>inflateInternal(inflater, R.layout.fragment_learn_level_items, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLearnLevelItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one above, and both name the same layout
    // resource.
    return ViewDataBinding.<FragmentLearnLevelItemsBinding>inflateInternal(inflater, R.layout.fragment_learn_level_items, root, attachToRoot, component);
  }

  public static FragmentLearnLevelItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLearnLevelItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and this cast assumes the view was inflated
    // from this layout.
    return (FragmentLearnLevelItemsBinding)bind(component, view, R.layout.fragment_learn_level_items);
  }
}
