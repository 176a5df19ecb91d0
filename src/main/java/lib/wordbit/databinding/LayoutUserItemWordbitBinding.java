/*
 * Declares the data-binding base of the user word item: two image views, a text view, and a
 * bindable ViewModel and UserContent. Setting a variable goes through abstract setters that the
 * subclass implements, while the getters return the stored field. Every inflate and bind call
 * passes this layout's id and the default DataBindingUtil component to ViewDataBinding.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of layout_user_item_wordbit.
 */
public abstract class LayoutUserItemWordbitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgVisible;

  @NonNull
  public final TextView textContent;

  /**
   * Kept as the general ViewModel type. The subclass narrows it to UserContentViewModel before use
   * and passes null for any other class.
   */
  @Bindable
  protected androidx.lifecycle.ViewModel mListViewModel;

  @Bindable
  protected lib.page.core.user.UserContent mActivity;

  protected LayoutUserItemWordbitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgContent,
      ImageView imgVisible,
      TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgContent = imgContent;
    this.imgVisible = imgVisible;
    this.textContent = textContent;
  }

  public abstract void setListViewModel(@Nullable androidx.lifecycle.ViewModel listViewModel);

  @Nullable
  public androidx.lifecycle.ViewModel getListViewModel() {
    return mListViewModel;
  }

  public abstract void setActivity(@Nullable lib.page.core.user.UserContent activity);

  @Nullable
  public lib.page.core.user.UserContent getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutUserItemWordbitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutUserItemWordbitBinding>inflateInternal(inflater, R.layout.layout_user_item_wordbit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserItemWordbitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no container to apply to. Use the
    // three-argument form when the item goes into a list.
    return ViewDataBinding.<LayoutUserItemWordbitBinding>inflateInternal(inflater, R.layout.layout_user_item_wordbit, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutUserItemWordbitBinding bind(@NonNull View view) {
    return (LayoutUserItemWordbitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_user_item_wordbit);
  }
}
