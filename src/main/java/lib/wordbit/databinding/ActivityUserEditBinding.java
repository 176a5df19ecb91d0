/*
 * Declares the data-binding base for the user edit layout: final references to its buttons, check
 * box, text field, image views and containers. Creation goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id activity_user_edit,
 * always with DataBindingUtil.getDefaultComponent(). The constructor is protected and only stores
 * the views it is given.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of activity_user_edit.
 */
public abstract class ActivityUserEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkShow;

  @NonNull
  public final EditText editView;

  @NonNull
  public final FrameLayout fieldAddImage;

  @NonNull
  public final LinearLayout fieldMother;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView textTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments must follow this order
   * exactly, because the three Buttons and two ImageViews share types and a swap would compile yet
   * bind the wrong view.
   */
  protected ActivityUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel,
      Button btnDelete,
      Button btnSave,
      CheckBox checkShow,
      EditText editView,
      FrameLayout fieldAddImage,
      LinearLayout fieldMother,
      ImageView imgDelete,
      ImageView imgView,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.checkShow = checkShow;
    this.editView = editView;
    this.fieldAddImage = fieldAddImage;
    this.fieldMother = fieldMother;
    this.imgDelete = imgDelete;
    this.imgView = imgView;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot through to the inflation along with the default component.
    return ViewDataBinding.<ActivityUserEditBinding>inflateInternal(inflater, R.layout.activity_user_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null root and no attaching.
    return ViewDataBinding.<ActivityUserEditBinding>inflateInternal(inflater, R.layout.activity_user_edit, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserEditBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from activity_user_edit; unlike inflate, no
    // @NonNull is promised.
    return (ActivityUserEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_edit);
  }
}
