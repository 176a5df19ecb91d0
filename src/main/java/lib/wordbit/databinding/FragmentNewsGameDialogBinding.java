/*
 * Declares the abstract data-binding type for fragment_news_game_dialog, holding the two child
 * views as final fields. The static factories inflate or bind through ViewDataBinding using the
 * default binding component, so the layout's concrete binding class is what actually gets
 * returned.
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
 * Base binding for the fragment_news_game_dialog layout.
 */
public abstract class FragmentNewsGameDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final android.widget.TextView goEvent;

  protected FragmentNewsGameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeBtn,
      android.widget.TextView goEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.goEvent = goEvent;
  }

  @NonNull
  public static FragmentNewsGameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and builds its binding; attachToRoot behaves as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentNewsGameDialogBinding>inflateInternal(inflater, R.layout.fragment_news_game_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentNewsGameDialogBinding>inflateInternal(inflater, R.layout.fragment_news_game_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewsGameDialogBinding bind(@NonNull View view) {
    return (FragmentNewsGameDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_news_game_dialog);
  }
}
