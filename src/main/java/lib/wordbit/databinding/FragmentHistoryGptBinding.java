/*
 * Declares the typed base for the question history screen. Its constructor stores each of the
 * layout's views in a public final field. It also holds three bindable values: an int, an item
 * decoration and a QuestionHistoryViewModel. A subclass must supply the setters for these values.
 * Instances come only from the static inflate and bind helpers, which all reach ViewDataBinding
 * with this layout id; the overloads without a component argument fill in the default component.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.wordbit.R;
import lib.wordbit.aichat.ui.QuestionHistoryViewModel;

/**
 * Base for the fragment_history_gpt layout: the question history list with its header and the
 * edit buttons. The subclass implements the setters.
 */
public abstract class FragmentHistoryGptBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageButton buttonDeleteAll;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final View dividerButton;

  @NonNull
  public final LinearLayout fieldBottom;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView iconHeader;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout noItem;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textNoItem;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final View underline;

  /**
   * A plain int, so it reads 0 until setImgHistoryEmpty is called.
   */
  @Bindable
  protected int mImgHistoryEmpty;

  /**
   * Null until setRecyclerViewItemDecoration is called; the getter returns it unchanged.
   */
  @Bindable
  protected RecyclerView.ItemDecoration mRecyclerViewItemDecoration;

  @Bindable
  protected QuestionHistoryViewModel mViewModel;

  /**
   * The argument order must match the order the subclass passes. Several views share a type, such
   * as the three Buttons, so swapping two of them would still compile but bind the wrong view.
   */
  public FragmentHistoryGptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, ImageButton buttonDeleteAll, Button buttonEdit, Button buttonOk,
      View dividerButton, LinearLayout fieldBottom, RelativeLayout header, ImageView iconHeader,
      LinearLayout layoutButtons, LinearLayout noItem, RecyclerView recycler, TextView textNoItem,
      TextView titleHeader, View underline) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonEdit = buttonEdit;
    this.buttonOk = buttonOk;
    this.dividerButton = dividerButton;
    this.fieldBottom = fieldBottom;
    this.header = header;
    this.iconHeader = iconHeader;
    this.layoutButtons = layoutButtons;
    this.noItem = noItem;
    this.recycler = recycler;
    this.textNoItem = textNoItem;
    this.titleHeader = titleHeader;
    this.underline = underline;
  }

  /**
   * Only declared here; callers set values through these and read them back through the getters
   * below, which return the protected fields.
   */
  public abstract void setImgHistoryEmpty(int imgHistoryEmpty);

  public abstract void setRecyclerViewItemDecoration(@Nullable RecyclerView.ItemDecoration recyclerViewItemDecoration);

  public abstract void setViewModel(@Nullable QuestionHistoryViewModel viewModel);

  public int getImgHistoryEmpty() {
    return mImgHistoryEmpty;
  }

  @Nullable
  public RecyclerView.ItemDecoration getRecyclerViewItemDecoration() {
    return mRecyclerViewItemDecoration;
  }

  @Nullable
  public QuestionHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryGptBinding>inflateInternal(inflater, R.layout.fragment_history_gpt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryGptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller adds the root view where it is
    // needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryGptBinding>inflateInternal(inflater, R.layout.fragment_history_gpt, null, false, component);
  }

  public static FragmentHistoryGptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryGptBinding bind(@NonNull View view, @Nullable Object component) {
    // The argument order differs from this method's signature: component first, then the view,
    // then the layout id.
    return (FragmentHistoryGptBinding)bind(component, view, R.layout.fragment_history_gpt);
  }
}
