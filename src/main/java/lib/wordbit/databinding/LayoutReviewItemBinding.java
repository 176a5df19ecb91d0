/*
 * Declares the abstract data binding for the review-item layout: eleven typed view fields plus a
 * bindable ReviewHolderItem that a concrete subclass applies to the views. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.layout_review_item.
 * DataBindingUtil's default component is filled in when the caller gives none, and the object the
 * data-binding runtime returns is cast to this type.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import lib.wordbit.delivery.review.ReviewHolderItem;

public abstract class LayoutReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnLearned;

  @NonNull
  public final ImageView btnUncertain;

  @NonNull
  public final ImageView btnUnknown;

  @NonNull
  public final LinearLayout containerBtnStudy;

  @NonNull
  public final ImageView coverMean;

  @NonNull
  public final ImageView coverWord;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMean;

  @NonNull
  public final TextView textWord;

  /**
   * Holds the last item passed to setHolderItem and is what getHolderItem returns; it is null
   * until an item is set.
   */
  @Bindable
  protected ReviewHolderItem mHolderItem;

  /**
   * Receives the child views already located by the concrete subclass and stores them. The
   * component, root and local field count go up to ViewDataBinding.
   */
  public LayoutReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFavorite, ImageView btnLearned, ImageView btnUncertain, ImageView btnUnknown,
      LinearLayout containerBtnStudy, ImageView coverMean, ImageView coverWord,
      ImageView imageNext, TextView textDate, TextView textMean, TextView textWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavorite = btnFavorite;
    this.btnLearned = btnLearned;
    this.btnUncertain = btnUncertain;
    this.btnUnknown = btnUnknown;
    this.containerBtnStudy = containerBtnStudy;
    this.coverMean = coverMean;
    this.coverWord = coverWord;
    this.imageNext = imageNext;
    this.textDate = textDate;
    this.textMean = textMean;
    this.textWord = textWord;
  }

  /**
   * Implemented by the subclass, which stores the item, marks it dirty and schedules a rebind so
   * the views reflect it.
   */
  public abstract void setHolderItem(@Nullable ReviewHolderItem holderItem);

  @Nullable
  public ReviewHolderItem getHolderItem() {
    return mHolderItem;
  }

  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; the four-argument
    // overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component step for the parentless case, which leads to inflateInternal with a
    // null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID fixes which layout is inflated; root and attachToRoot pass straight through to
    // the inflation.
    return ViewDataBinding.<LayoutReviewItemBinding>inflateInternal(inflater, R.layout.layout_review_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReviewItemBinding>inflateInternal(inflater, R.layout.layout_review_item, null, false, component);
  }

  public static LayoutReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the runtime produces for this view under R.layout.layout_review_item to
    // this type.
    return (LayoutReviewItemBinding)bind(component, view, R.layout.layout_review_item);
  }
}
