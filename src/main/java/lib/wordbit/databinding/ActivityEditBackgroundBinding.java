/*
 * Holds typed references to the views of the activity_edit_background layout plus one bindable
 * EditBackgroundViewModel, and offers static factories that inflate or bind that layout. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_edit_background, so the data binding library picks the concrete subclass from
 * that layout id. The view fields are set once in the constructor and never change afterwards. The
 * view model is written only through the abstract setViewModel and read back through getViewModel.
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
import lib.wordbit.BR;

/**
 * Base binding for the activity_edit_background layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ActivityEditBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonClose;

  @NonNull
  public final android.widget.ImageView buttonDeleteAll;

  @NonNull
  public final android.widget.Button buttonPickAlbum;

  @NonNull
  public final android.widget.Button buttonPickPhoto;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcPhoto;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textTotalCount;

  /**
   * Only subclasses write this, through setViewModel. It stays null until one is set, which is why
   * getViewModel is marked Nullable.
   */
  @Bindable
  protected lib.wordbit.games.EditBackgroundViewModel mViewModel;

  protected ActivityEditBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button buttonClose,
      android.widget.ImageView buttonDeleteAll,
      android.widget.Button buttonPickAlbum,
      android.widget.Button buttonPickPhoto,
      androidx.recyclerview.widget.RecyclerView rcPhoto,
      android.widget.TextView textTitle,
      android.widget.TextView textTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonPickAlbum = buttonPickAlbum;
    this.buttonPickPhoto = buttonPickPhoto;
    this.rcPhoto = rcPhoto;
    this.textTitle = textTitle;
    this.textTotalCount = textTotalCount;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.EditBackgroundViewModel viewModel);

  @Nullable
  public lib.wordbit.games.EditBackgroundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, so callers without a custom component need
    // not supply one. attachToRoot is handed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityEditBackgroundBinding>inflateInternal(inflater, R.layout.activity_edit_background, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the inflated root gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityEditBackgroundBinding>inflateInternal(inflater, R.layout.activity_edit_background, null, false, component);
  }

  public static ActivityEditBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from activity_edit_background, since bind resolves the
    // binding class from that layout id.
    return (ActivityEditBackgroundBinding)bind(component, view, R.layout.activity_edit_background);
  }
}
