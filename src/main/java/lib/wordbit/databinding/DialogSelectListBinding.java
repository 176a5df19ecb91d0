/*
 * Declares the data-binding base for dialog_select_list: six public final view references set once
 * by the protected constructor, with static factories that inflate the layout or wrap an existing
 * view via ViewDataBinding and DataBindingUtil's default component. Callers reach the close
 * Button, two LinearLayout containers, the title LinearLayout and TextView and a
 * ContentLoadingProgressBar directly through the fields.
 */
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
  public final android.widget.Button btnClose;

  /**
   * containerSelection and containerSelectionMain are both LinearLayouts; views added to either
   * stack in the orientation the layout sets.
   */
  @NonNull
  public final android.widget.LinearLayout containerSelection;

  @NonNull
  public final android.widget.LinearLayout containerSelectionMain;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  /**
   * show and hide on a ContentLoadingProgressBar take effect only after a minimum delay or minimum
   * shown time, so a brief load may never show the bar.
   */
  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Arguments are stored in the same-named fields; parameter order follows field names
   * alphabetically and must be kept.
   */
  protected DialogSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnClose,
      android.widget.LinearLayout containerSelection,
      android.widget.LinearLayout containerSelectionMain,
      android.widget.LinearLayout layoutTitle,
      androidx.core.widget.ContentLoadingProgressBar loadingProgressBar,
      android.widget.TextView textTitle) {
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
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return ViewDataBinding.<DialogSelectListBinding>inflateInternal(inflater, R.layout.dialog_select_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller places the returned root itself.
    return ViewDataBinding.<DialogSelectListBinding>inflateInternal(inflater, R.layout.dialog_select_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectListBinding bind(@NonNull View view) {
    // The cast assumes view came from dialog_select_list.
    return (DialogSelectListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_list);
  }
}
