/*
 * Declares the row binding for the item_category_in_dialog layout. It exposes four views found in
 * that layout and keeps three bindable values, a CategoryInDialog and two click callbacks, whose
 * setters a subclass supplies. Its inflate and bind factories all end at inflateInternal or the
 * base bind with that layout. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.wordbit.R;
import lib.wordbit.category.CategoryInDialog;

public abstract class ItemCategoryInDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fieldStart;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView tag;

  /**
   * This field is written only by the subclass setter, so getCategory returns null until
   * setCategory has run.
   */
  @Bindable
  protected CategoryInDialog mCategory;

  @Bindable
  protected Function1<CategoryInDialog, Unit> mOnClickCategory;

  @Bindable
  protected Function2<Integer, Integer, Unit> mOnClickItemCount;

  /**
   * _localFieldCount is passed straight to the base class; the subclass shown passes 0.
   */
  public ItemCategoryInDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fieldStart, ImageView imageView19, LinearLayout linearLayout11, TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldStart = fieldStart;
    this.imageView19 = imageView19;
    this.linearLayout11 = linearLayout11;
    this.tag = tag;
  }

  public abstract void setCategory(@Nullable CategoryInDialog category);

  @Nullable
  public CategoryInDialog getCategory() {
    return mCategory;
  }

  public abstract void setOnClickCategory(
      @Nullable Function1<CategoryInDialog, Unit> onClickCategory);

  @Nullable
  public Function1<CategoryInDialog, Unit> getOnClickCategory() {
    return mOnClickCategory;
  }

  public abstract void setOnClickItemCount(
      @Nullable Function2<Integer, Integer, Unit> onClickItemCount);

  @Nullable
  public Function2<Integer, Integer, Unit> getOnClickItemCount() {
    return mOnClickItemCount;
  }

  @NonNull
  public static ItemCategoryInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_category_in_dialog and binds it with the given component in one step; the
    // component may be null.
    return ViewDataBinding.<ItemCategoryInDialogBinding>inflateInternal(inflater, R.layout.item_category_in_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCategoryInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ItemCategoryInDialogBinding>inflateInternal(inflater, R.layout.item_category_in_dialog, null, false, component);
  }

  public static ItemCategoryInDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryInDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_category_in_dialog layout for the base bind to return a
    // binding of this type and the cast to succeed.
    return (ItemCategoryInDialogBinding)bind(component, view, R.layout.item_category_in_dialog);
  }
}
