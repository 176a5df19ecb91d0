/*
 * Declares the data-binding base of the user delivery layout: six view fields and two bindable
 * variables, a ViewModel and a UserContent, kept in protected fields. The setters are abstract and
 * the getters only return the stored values, so a change reaches the views only through the
 * subclass's rebind. Both inflate methods and bind go through ViewDataBinding with this layout's
 * id and the default DataBindingUtil component.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;
import lib.wordbit.userdelivery.FlowAnimationContainer;

/**
 * Data binding of layout_user_delivery.
 */
public abstract class LayoutUserDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkUse;

  @NonNull
  public final FlowAnimationContainer fieldFlowAnim;

  @NonNull
  public final ImageView imgTextExpand;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  /**
   * Typed as the general ViewModel. The subclass uses it only when it is a UserContentViewModel
   * and passes null otherwise.
   */
  @Bindable
  protected androidx.lifecycle.ViewModel mListViewModel;

  /**
   * Read by the subclass's executeBindings and handed, possibly null, to both binding adapter
   * calls.
   */
  @Bindable
  protected lib.page.core.user.UserContent mActivity;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected LayoutUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkUse,
      FlowAnimationContainer fieldFlowAnim,
      ImageView imgTextExpand,
      ImageView imgUserPhoto,
      TextView textContent,
      TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUse = checkUse;
    this.fieldFlowAnim = fieldFlowAnim;
    this.imgTextExpand = imgTextExpand;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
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
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutUserDeliveryBinding>inflateInternal(inflater, R.layout.layout_user_delivery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutUserDeliveryBinding>inflateInternal(inflater, R.layout.layout_user_delivery, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutUserDeliveryBinding bind(@NonNull View view) {
    return (LayoutUserDeliveryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_user_delivery);
  }
}
