/*
 * Declares the view references and the bindable SelectCategoryViewModel for the
 * dialog_select_view_in layout, along with the static factories that create such a binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind
 * overloads end in the library bind call with the same id. The overloads without a component
 * argument fill in DataBindingUtil's default component. A concrete subclass supplies setViewModel,
 * and the constructor only stores the views it is given, so each field gets whatever the caller
 * passes in that parameter position.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import lib.wordbit.category.SelectCategoryViewModel;

public abstract class DialogSelectViewInBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout fieldViewInAlphabet;

  @NonNull
  public final ConstraintLayout fieldViewInOrder;

  @NonNull
  public final ConstraintLayout fieldViewInRandom;

  @NonNull
  public final ConstraintLayout fieldViewInTurns;

  @NonNull
  public final ImageView imgAlphabet;

  @NonNull
  public final ImageView imgCheckViewInAlphabet;

  @NonNull
  public final ImageView imgCheckViewInOrder;

  @NonNull
  public final ImageView imgCheckViewInRandom;

  @NonNull
  public final ImageView imgCheckViewInTurns;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final ImageView imgRandom;

  @NonNull
  public final ImageView imgTurns;

  @NonNull
  public final TextView txtTitleViewInAlphabet;

  @NonNull
  public final TextView txtTitleViewInOrder;

  @NonNull
  public final TextView txtTitleViewInRandom;

  @NonNull
  public final TextView txtTitleViewInTurns;

  @Bindable
  protected SelectCategoryViewModel mViewModel;

  /**
   * Stores the views as given, by parameter position. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  public DialogSelectViewInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, CardView cardView, ConstraintLayout fieldViewInAlphabet,
      ConstraintLayout fieldViewInOrder, ConstraintLayout fieldViewInRandom,
      ConstraintLayout fieldViewInTurns, ImageView imgAlphabet, ImageView imgCheckViewInAlphabet,
      ImageView imgCheckViewInOrder, ImageView imgCheckViewInRandom,
      ImageView imgCheckViewInTurns, ImageView imgOrder, ImageView imgRandom, ImageView imgTurns,
      TextView txtTitleViewInAlphabet, TextView txtTitleViewInOrder, TextView txtTitleViewInRandom,
      TextView txtTitleViewInTurns) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.fieldViewInAlphabet = fieldViewInAlphabet;
    this.fieldViewInOrder = fieldViewInOrder;
    this.fieldViewInRandom = fieldViewInRandom;
    this.fieldViewInTurns = fieldViewInTurns;
    this.imgAlphabet = imgAlphabet;
    this.imgCheckViewInAlphabet = imgCheckViewInAlphabet;
    this.imgCheckViewInOrder = imgCheckViewInOrder;
    this.imgCheckViewInRandom = imgCheckViewInRandom;
    this.imgCheckViewInTurns = imgCheckViewInTurns;
    this.imgOrder = imgOrder;
    this.imgRandom = imgRandom;
    this.imgTurns = imgTurns;
    this.txtTitleViewInAlphabet = txtTitleViewInAlphabet;
    this.txtTitleViewInOrder = txtTitleViewInOrder;
    this.txtTitleViewInRandom = txtTitleViewInRandom;
    this.txtTitleViewInTurns = txtTitleViewInTurns;
  }

  /**
   * Implemented by the concrete binding. getViewModel returns whatever mViewModel holds, which is
   * null until it is assigned.
   */
  public abstract void setViewModel(@Nullable SelectCategoryViewModel viewModel);

  @Nullable
  public SelectCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static DialogSelectViewInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters, and attachToRoot decides whether the inflated view is
   * added to it.
   */
  @NonNull
  public static DialogSelectViewInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component straight to inflateInternal together with this layout's id.
   */
  @Deprecated
  @NonNull
  public static DialogSelectViewInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectViewInBinding>inflateInternal(inflater, R.layout.dialog_select_view_in, root, attachToRoot, component);
  }

  /**
   * Same as the parentless overload but with an explicit component; root is null and attachToRoot
   * is false.
   */
  @Deprecated
  @NonNull
  public static DialogSelectViewInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectViewInBinding>inflateInternal(inflater, R.layout.dialog_select_view_in, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_select_view_in, using the default component.
   */
  public static DialogSelectViewInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectViewInBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectViewInBinding)bind(component, view, R.layout.dialog_select_view_in);
  }
}
