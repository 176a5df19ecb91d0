/*
 * Abstract binding for the share-success dialog layout. It keeps the layout's one text view in
 * textView36 and offers inflate and bind entry points that create a binding for
 * R.layout.fragment_game_share_success_dialog, or attach one to an existing view, with the default
 * binding component.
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
 * Base binding for the fragment_game_share_success_dialog layout.
 */
public abstract class FragmentGameShareSuccessDialogBinding extends ViewDataBinding {
  /**
   * Final and set once from the constructor argument; the subclass passes the view it mapped into
   * slot 1.
   */
  @NonNull
  public final android.widget.TextView textView36;

  protected FragmentGameShareSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textView36) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView36 = textView36;
  }

  @NonNull
  public static FragmentGameShareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGameShareSuccessDialogBinding>inflateInternal(inflater, R.layout.fragment_game_share_success_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameShareSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentGameShareSuccessDialogBinding>inflateInternal(inflater, R.layout.fragment_game_share_success_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view belongs to fragment_game_share_success_dialog.
   */
  public static FragmentGameShareSuccessDialogBinding bind(@NonNull View view) {
    return (FragmentGameShareSuccessDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_game_share_success_dialog);
  }
}
