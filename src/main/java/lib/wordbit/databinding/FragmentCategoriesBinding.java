/*
 * Holds the FrameLayout root and the RecyclerView of the category list screen, plus two values set
 * by the caller. setViewModel stores the view model and gives the list that view model's category
 * adapter, so the list shows nothing until one is set. The lifecycle owner is only stored and read
 * back.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;
import lib.wordbit.category.SelectCategoryViewModel;

/**
 * Binding of layout/fragment_categories.xml: the category tab's list. Setting the view model
 * gives the list its category adapter, as the layout's binding did.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  private SelectCategoryViewModel mViewModel;

  @Nullable
  private LifecycleOwner mLifecycleOwner;

  private FragmentCategoriesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public SelectCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null view model also clears the adapter, so the list does not keep the one from an earlier
   * view model.
   */
  public void setViewModel(@Nullable SelectCategoryViewModel viewModel) {
    mViewModel = viewModel;
    recyclerView.setAdapter(viewModel == null ? null : viewModel.getCategoryAdapter());
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    mLifecycleOwner = lifecycleOwner;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflater itself is told not
   * to attach.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Only the RecyclerView is required, and a missing one throws with its resource name.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new FragmentCategoriesBinding((FrameLayout) rootView, recyclerView);
  }
}
