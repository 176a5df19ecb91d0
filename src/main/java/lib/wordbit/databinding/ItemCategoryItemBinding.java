/*
 * Declares the row binding for the item_category_item layout. It exposes eight views from that
 * layout and keeps four bindable values: a CategoryItem.Normal and three callbacks, whose setters
 * a subclass supplies. The inflate and bind factories all resolve to inflateInternal or the base
 * bind with item_category_item. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.wordbit.R;
import lib.wordbit.category.dialog.CategoryItem;

public abstract class ItemCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final ConstraintLayout flexboxLayout;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final TextView meanings;

  @NonNull
  public final TextView word;

  @NonNull
  public final ConstraintLayout wordContainer;

  /**
   * Holds the item whose word, examples, favorite flag and learn level the subclass binds. It
   * stays null until setNormal runs, and getNormal returns it unchanged.
   */
  @Bindable
  protected CategoryItem.Normal mNormal;

  @Bindable
  protected Function1<CategoryItem.Normal, Unit> mOnClickFavorite;

  @Bindable
  protected Function2<Integer, CategoryItem.Normal, Unit> mOnClickLearnLevel;

  @Bindable
  protected Function1<CategoryItem.Normal, Unit> mOnItemClick;

  /**
   * The views arrive in alphabetical order of their field names. The subclass reorders its slot
   * array to match this order.
   */
  public ItemCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomContainer, ImageView detail, ConstraintLayout flexboxLayout,
      ImageView imageView20, ImageView imageView21, TextView meanings, TextView word,
      ConstraintLayout wordContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.detail = detail;
    this.flexboxLayout = flexboxLayout;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.meanings = meanings;
    this.word = word;
    this.wordContainer = wordContainer;
  }

  public abstract void setNormal(@Nullable CategoryItem.Normal normal);

  @Nullable
  public CategoryItem.Normal getNormal() {
    return mNormal;
  }

  public abstract void setOnClickFavorite(
      @Nullable Function1<CategoryItem.Normal, Unit> onClickFavorite);

  @Nullable
  public Function1<CategoryItem.Normal, Unit> getOnClickFavorite() {
    return mOnClickFavorite;
  }

  public abstract void setOnClickLearnLevel(
      @Nullable Function2<Integer, CategoryItem.Normal, Unit> onClickLearnLevel);

  @Nullable
  public Function2<Integer, CategoryItem.Normal, Unit> getOnClickLearnLevel() {
    return mOnClickLearnLevel;
  }

  public abstract void setOnItemClick(@Nullable Function1<CategoryItem.Normal, Unit> onItemClick);

  @Nullable
  public Function1<CategoryItem.Normal, Unit> getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static ItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the inflated root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_category_item and binds it with the given component in one step; the component
    // may be null.
    return ViewDataBinding.<ItemCategoryItemBinding>inflateInternal(inflater, R.layout.item_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<ItemCategoryItemBinding>inflateInternal(inflater, R.layout.item_category_item, null, false, component);
  }

  public static ItemCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_category_item layout for the base bind to yield a binding
    // of this type and the cast to succeed.
    return (ItemCategoryItemBinding)bind(component, view, R.layout.item_category_item);
  }
}
