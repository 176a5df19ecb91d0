package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of dialog_select_list.
 */
public abstract class DialogSelectListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout containerSelection;

  @NonNull
  public final LinearLayout containerSelectionMain;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final TextView textTitle;

  protected DialogSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose,
      LinearLayout containerSelection,
      LinearLayout containerSelectionMain,
      LinearLayout layoutTitle,
      androidx.core.widget.ContentLoadingProgressBar loadingProgressBar,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.containerSelection = containerSelection;
    this.containerSelectionMain = containerSelectionMain;
    this.layoutTitle = layoutTitle;
    this.loadingProgressBar = loadingProgressBar;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSelectListBinding>inflateInternal(inflater, R.layout.dialog_select_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogSelectListBinding>inflateInternal(inflater, R.layout.dialog_select_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectListBinding bind(@NonNull View view) {
    return (DialogSelectListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_list);
  }
}
