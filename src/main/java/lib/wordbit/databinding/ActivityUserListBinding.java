/*
 * Declares the data-binding base for the user list layout. It holds final references to its add,
 * cancel, delete and done buttons, a user spinner, two RecyclerView lists with their expand and
 * empty-state views, and title views. The static inflate and bind methods all pass
 * DataBindingUtil.getDefaultComponent() with the layout id activity_user_list to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor only stores
 * the views it receives, in declared order.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import lib.wordbit.R;

/**
 * Data binding of activity_user_list.
 */
public abstract class ActivityUserListBinding extends ViewDataBinding {
  /**
   * An ImageButton, unlike btnCancel, btnDelete and btnDone, which are plain Buttons.
   */
  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout fieldExpandContinue;

  @NonNull
  public final LinearLayout fieldExpandDone;

  @NonNull
  public final LinearLayout fieldNoItem;

  @NonNull
  public final LinearLayout fieldRcContinue;

  @NonNull
  public final LinearLayout fieldRcDone;

  @NonNull
  public final LinearLayout fieldSort;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout layoutSettingTitle;

  /**
   * rcDoneView and rcView are separate lists; each has its own container, fieldRcDone and
   * fieldRcContinue, and its own empty-state text.
   */
  @NonNull
  public final RecyclerView rcDoneView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final Spinner spinnerUser;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textContinueNoItem;

  @NonNull
  public final TextView textDoneNoItem;

  @NonNull
  public final TextView textExpand;

  @NonNull
  public final TextView textTitle;

  /**
   * The argument list follows the field order; seven LinearLayouts, six TextViews, three Buttons,
   * three ImageViews and two RecyclerViews share types, so passing two of them in swapped
   * positions would compile but bind the wrong views.
   */
  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAdd,
      Button btnCancel,
      Button btnDelete,
      Button btnDone,
      LinearLayout fieldExpandContinue,
      LinearLayout fieldExpandDone,
      LinearLayout fieldNoItem,
      LinearLayout fieldRcContinue,
      LinearLayout fieldRcDone,
      LinearLayout fieldSort,
      ImageView imgContinue,
      ImageView imgExpand,
      ImageView imgTitle,
      LinearLayout layoutSettingTitle,
      RecyclerView rcDoneView,
      RecyclerView rcView,
      Spinner spinnerUser,
      TextView textContinue,
      TextView textContinueNoItem,
      TextView textDoneNoItem,
      TextView textExpand,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldNoItem = fieldNoItem;
    this.fieldRcContinue = fieldRcContinue;
    this.fieldRcDone = fieldRcDone;
    this.fieldSort = fieldSort;
    this.imgContinue = imgContinue;
    this.imgExpand = imgExpand;
    this.imgTitle = imgTitle;
    this.layoutSettingTitle = layoutSettingTitle;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.spinnerUser = spinnerUser;
    this.textContinue = textContinue;
    this.textContinueNoItem = textContinueNoItem;
    this.textDoneNoItem = textDoneNoItem;
    this.textExpand = textExpand;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot go straight to the inflation with the default component.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent and no attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserListBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from activity_user_list; no @NonNull is promised
    // for the result.
    return (ActivityUserListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_list);
  }
}
