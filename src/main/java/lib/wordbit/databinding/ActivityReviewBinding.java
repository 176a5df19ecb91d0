/*
 * Holds typed, public final references to each view of the activity_review layout and to the
 * bindings of its included layouts, for code to use in place of findViewById. The constructor
 * stores each reference once; a concrete subclass supplies them after mapping the inflated tree.
 * The static inflate and bind methods all route to ViewDataBinding with R.layout.activity_review.
 * They differ only in whether a new tree is inflated or an existing view is wrapped, and in the
 * parent, attach flag and component they use.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;
import lib.wordbit.utils.LottieAnimationContainer;

/**
 * Abstract, so it must be subclassed; callers obtain instances through the static inflate and bind
 * methods rather than the constructor.
 */
public abstract class ActivityReviewBinding extends ViewDataBinding {
  /**
   * Five fields typed as a Binding (adView, containerBottom, fieldRestrictMode,
   * gameTimeAttackNewSeasonBanner, layoutBubbleToday) hold the bindings of included layouts; reach
   * the views inside them through those objects, not through this class.
   */
  @NonNull
  public final ContainerBannerBinding adView;

  /**
   * Field names follow the layout's view ids in camel case, so an id such as btn_hint becomes
   * btnHint; renaming an id in the layout renames the field.
   */
  @NonNull
  public final TextView btnHint;

  @NonNull
  public final LinearLayout btnMoreInterval;

  @NonNull
  public final LinearLayout btnOthers;

  @NonNull
  public final ImageButton btnResponseSound;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout btnSwitch;

  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final ConstraintLayout containerComplete;

  @NonNull
  public final LinearLayout containerContinue;

  /**
   * containerDim and hideView are typed only as View, so anything beyond View methods needs a cast
   * by the caller.
   */
  @NonNull
  public final View containerDim;

  @NonNull
  public final ConstraintLayout containerEmpty;

  @NonNull
  public final ConstraintLayout containerMiddle;

  @NonNull
  public final ConstraintLayout containerNext;

  @NonNull
  public final ConstraintLayout containerProgress;

  @NonNull
  public final LinearLayout containerReviewCount;

  @NonNull
  public final TextView emptyFavorite;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyUncertain;

  @NonNull
  public final TextView emptyUnknown;

  @NonNull
  public final TextView emptyWrong;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final View hideView;

  @NonNull
  public final ImageView iconPrayDelivery;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final ImageView imgMoreInterval;

  @NonNull
  public final ImageView imgOthers;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView labelCongrats;

  @NonNull
  public final BubbleTodayCountBinding layoutBubbleToday;

  @NonNull
  public final ConstraintLayout layoutSetting;

  /**
   * ContentLoadingProgressBar delays showing and hiding to avoid brief flashes, so drive it with
   * its show and hide methods rather than by setting visibility directly.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final ProgressBar loopProgressbar;

  /**
   * A container type from lib.wordbit.utils, whereas the two congratulation animations below are
   * plain LottieAnimationView instances.
   */
  @NonNull
  public final LottieAnimationContainer lottieCatch;

  @NonNull
  public final LottieAnimationView lottieCongrat01;

  @NonNull
  public final LottieAnimationView lottieCongrat02;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textComplete;

  @NonNull
  public final TextView titleDelivery;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtMoreInterval;

  @NonNull
  public final TextView txtOthers;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtScreenReviewCount;

  @NonNull
  public final TextView txtSessionCount;

  @NonNull
  public final TextView txtSwitch;

  @NonNull
  public final TextView txtType;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks. The
   * view arguments follow the field names in alphabetical order, and many share a type such as
   * TextView or ConstraintLayout, so a swapped argument still compiles but puts the wrong view in
   * a field.
   */
  public ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, TextView btnHint, LinearLayout btnMoreInterval,
      LinearLayout btnOthers, ImageButton btnResponseSound, ImageView btnSetting,
      LinearLayout btnSwitch, LayoutDeliveryBottomActionBinding containerBottom,
      ConstraintLayout containerComplete, LinearLayout containerContinue, View containerDim,
      ConstraintLayout containerEmpty, ConstraintLayout containerMiddle,
      ConstraintLayout containerNext, ConstraintLayout containerProgress,
      LinearLayout containerReviewCount, TextView emptyFavorite, TextView emptyTitle,
      TextView emptyUncertain, TextView emptyUnknown, TextView emptyWrong,
      ConstraintLayout fieldContent, LayoutRestrictBannerBinding fieldRestrictMode,
      ConstraintLayout fieldRoot,
      LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner, View hideView,
      ImageView iconPrayDelivery, ImageView imgDelivery, ImageView imgMoreInterval,
      ImageView imgOthers, ImageView imgSwitch, TextView labelCongrats,
      BubbleTodayCountBinding layoutBubbleToday, ConstraintLayout layoutSetting,
      ContentLoadingProgressBar loadingProgressBar, ProgressBar loopProgressbar,
      LottieAnimationContainer lottieCatch, LottieAnimationView lottieCongrat01,
      LottieAnimationView lottieCongrat02, LinearLayout messageLayout, RecyclerView recyclerView,
      TextView textComplete, TextView titleDelivery, TextView txtDate, TextView txtDeliveryTime,
      TextView txtMoreInterval, TextView txtOthers, TextView txtReviewCount,
      TextView txtScreenReviewCount, TextView txtSessionCount, TextView txtSwitch, TextView txtType) {
    // The parent call must come first and sets up observer tracking for _localFieldCount fields
    // before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is assigned here exactly once; the fields are final, so they cannot be
    // pointed at other views later.
    this.adView = adView;
    this.btnHint = btnHint;
    this.btnMoreInterval = btnMoreInterval;
    this.btnOthers = btnOthers;
    this.btnResponseSound = btnResponseSound;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.containerBottom = containerBottom;
    this.containerComplete = containerComplete;
    this.containerContinue = containerContinue;
    this.containerDim = containerDim;
    this.containerEmpty = containerEmpty;
    this.containerMiddle = containerMiddle;
    this.containerNext = containerNext;
    this.containerProgress = containerProgress;
    this.containerReviewCount = containerReviewCount;
    this.emptyFavorite = emptyFavorite;
    this.emptyTitle = emptyTitle;
    this.emptyUncertain = emptyUncertain;
    this.emptyUnknown = emptyUnknown;
    this.emptyWrong = emptyWrong;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.hideView = hideView;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgDelivery = imgDelivery;
    this.imgMoreInterval = imgMoreInterval;
    this.imgOthers = imgOthers;
    this.imgSwitch = imgSwitch;
    this.labelCongrats = labelCongrats;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutSetting = layoutSetting;
    this.loadingProgressBar = loadingProgressBar;
    this.loopProgressbar = loopProgressbar;
    this.lottieCatch = lottieCatch;
    this.lottieCongrat01 = lottieCongrat01;
    this.lottieCongrat02 = lottieCongrat02;
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.textComplete = textComplete;
    this.titleDelivery = titleDelivery;
    this.txtDate = txtDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtMoreInterval = txtMoreInterval;
    this.txtOthers = txtOthers;
    this.txtReviewCount = txtReviewCount;
    this.txtScreenReviewCount = txtScreenReviewCount;
    this.txtSessionCount = txtSessionCount;
    this.txtSwitch = txtSwitch;
    this.txtType = txtType;
  }

  /**
   * Inflates a new tree with no parent, so no parent layout parameters apply, and uses the default
   * component.
   */
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: root supplies layout parameters, and when attachToRoot is true
   * the new tree is also added to root.
   */
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers passing their own component; inflateInternal inflates R.layout.activity_review and
   * returns the binding built for it, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_review instead of inflating a new tree.
   */
  public static ActivityReviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding class to build for the view, and the result
    // is cast to this type.
    return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
  }
}
