/*
 * Declares the views and variables of a selected-image tile: a delete icon, the image itself, the
 * image URL, and two callbacks that each take a String. The setters are abstract, so a subclass
 * decides how a change is scheduled, while the getters return the stored fields. inflate and bind
 * reach the layout through the data binding runtime with the default component.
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
 * Base binding for the item_selected_image layout.
 */
public abstract class ItemSelectedImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView delete;

  @NonNull
  public final android.widget.ImageView image;

  /**
   * The field is protected so the subclass setters can write it; it is nullable until it is set.
   */
  @Bindable
  protected java.lang.String mUrl;

  @Bindable
  protected kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> mOnClickDelete;

  @Bindable
  protected kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> mOnClickExpand;

  protected ItemSelectedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView delete,
      android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.image = image;
  }

  /**
   * The implementation in this package stores the value in mUrl, which getUrl reads back.
   */
  public abstract void setUrl(@Nullable java.lang.String url);

  @Nullable
  public java.lang.String getUrl() {
    return mUrl;
  }

  public abstract void setOnClickDelete(@Nullable kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> onClickDelete);

  @Nullable
  public kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> getOnClickDelete() {
    return mOnClickDelete;
  }

  public abstract void setOnClickExpand(@Nullable kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> onClickExpand);

  @Nullable
  public kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> getOnClickExpand() {
    return mOnClickExpand;
  }

  @NonNull
  public static ItemSelectedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSelectedImageBinding>inflateInternal(inflater, R.layout.item_selected_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSelectedImageBinding>inflateInternal(inflater, R.layout.item_selected_image, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_selected_image.
   */
  public static ItemSelectedImageBinding bind(@NonNull View view) {
    return (ItemSelectedImageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_selected_image);
  }
}
