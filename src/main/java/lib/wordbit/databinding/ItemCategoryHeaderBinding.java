/*
 * Abstract data binding for item_category_header that exposes four views and three bindable
 * variables: a Boolean, a Category.Header and a Kotlin callback that takes such a header. Its
 * setters are abstract, leaving storage and rebinding to the concrete subclass, while the getters
 * here return the protected fields directly. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default one. They forward to the deprecated overloads, which pass
 * R.layout.item_category_header to ViewDataBinding.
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

import lib.wordbit.R;
import lib.wordbit.category.Category;

/**
 * Binding for R.layout.item_category_header: a category group's header row, with the group,
 * whether it is shown in the dialog, and the click callback as variables.
 */
public abstract class ItemCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final View lineHeader;

  @NonNull
  public final ConstraintLayout linearLayout15;

  @NonNull
  public final TextView title;

  /**
   * A boxed Boolean, so it can be null until setIsOnDialog stores a value.
   */
  @Bindable
  protected Boolean mIsOnDialog;

  @Bindable
  protected Category.Header mHeader;

  /**
   * Typed as Function1 with a Unit result, so a Kotlin lambda taking a Category.Header can be
   * stored here directly.
   */
  @Bindable
  protected Function1<Category.Header, Unit> mOnClickHeader;

  public ItemCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView18, View lineHeader, ConstraintLayout linearLayout15, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView18 = imageView18;
    this.lineHeader = lineHeader;
    this.linearLayout15 = linearLayout15;
    this.title = title;
  }

  /**
   * The getter below returns mIsOnDialog, so it reflects only what the subclass's setter has
   * written there.
   */
  public abstract void setIsOnDialog(@Nullable Boolean isOnDialog);

  @Nullable
  public Boolean getIsOnDialog() {
    return mIsOnDialog;
  }

  public abstract void setHeader(@Nullable Category.Header header);

  @Nullable
  public Category.Header getHeader() {
    return mHeader;
  }

  public abstract void setOnClickHeader(@Nullable Function1<Category.Header, Unit> onClickHeader);

  @Nullable
  public Function1<Category.Header, Unit> getOnClickHeader() {
    return mOnClickHeader;
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; all inflation happens in the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_category_header; the generic result is cast to this type.
    return (ItemCategoryHeaderBinding) bind(component, view, R.layout.item_category_header);
  }

  @Deprecated
  @NonNull
  public static ItemCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryHeaderBinding>inflateInternal(inflater, R.layout.item_category_header, root, attachToRoot, component);
  }
}
