/*
 * Abstract data binding for the category item-list dialog layout. It keeps the close button, card,
 * list, scroll bar and top text, plus the bindable CategoryItemsViewModel. The static factories go
 * through ViewDataBinding with the default binding component, which creates the concrete binding
 * for this layout. setViewModel is left to that subclass.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;

import lib.wordbit.R;
import lib.wordbit.category.dialog.CategoryItemsViewModel;

/** Binding for R.layout.fragment_category_items_dialog: the item list of one category or list. */
public abstract class FragmentCategoryItemsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final TextView txtTop;

  @Bindable
  protected CategoryItemsViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields with
   * it.
   */
  public FragmentCategoryItemsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, CardView cardView, RecyclerView recyclerView, StandaloneScrollBar scrollbar,
      TextView txtTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.scrollbar = scrollbar;
    this.txtTop = txtTop;
  }

  public abstract void setViewModel(@Nullable CategoryItemsViewModel viewModel);

  @Nullable
  public CategoryItemsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCategoryItemsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCategoryItemsDialogBinding>inflateInternal(inflater, R.layout.fragment_category_items_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryItemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must come from this layout, because the result is cast to this type.
   */
  public static FragmentCategoryItemsDialogBinding bind(@NonNull View view) {
    return (FragmentCategoryItemsDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_category_items_dialog);
  }
}
