/*
 * Binds the activity_delivery_others layout to code. Each exposed view is a final field set once
 * by the constructor, and five of them are nested bindings rather than views. Callers obtain an
 * instance through three static factories, two inflate forms and one bind, each going straight to
 * ViewDataBinding with DataBindingUtil's default component. There are no overloads taking a
 * component and no bindable variables.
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
 * Data binding of activity_delivery_others.
 */
public abstract class ActivityDeliveryOthersBinding extends ViewDataBinding {
  @NonNull
  public final lib.page.core.databinding.ContainerBannerBinding adView;

  @NonNull
  public final android.widget.ImageView bgDelivery;

  @NonNull
  public final android.widget.ImageButton btnNext;

  @NonNull
  public final android.widget.ImageButton btnPrev;

  /**
   * btnSetting is a ConstraintLayout and btnTalkType a FrameLayout, not Button widgets; btnNext
   * and btnPrev are ImageButtons.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnSetting;

  @NonNull
  public final android.widget.FrameLayout btnTalkType;

  /**
   * One of the five nested bindings; its inner views are reached through this object's own fields.
   */
  @NonNull
  public final lib.wordbit.databinding.LayoutDeliveryBottomActionBinding containerBottom;

  /**
   * A FragmentContainerView, the container that fragments are placed into; views of such a
   * fragment are not fields of this binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerFragment;

  @NonNull
  public final android.widget.LinearLayout containerUnit;

  @NonNull
  public final android.widget.LinearLayout containerUnit2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldContent;

  @NonNull
  public final lib.wordbit.databinding.LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  @NonNull
  public final lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final android.widget.ImageView iconDifficultyEasy;

  @NonNull
  public final android.widget.ImageView iconDifficultyHard;

  @NonNull
  public final android.widget.ImageView iconDifficultyNormal;

  @NonNull
  public final android.widget.ImageView iconPrayDelivery;

  @NonNull
  public final android.widget.ImageView imgDelivery;

  @NonNull
  public final android.widget.ImageButton imgTalkType;

  @NonNull
  public final lib.wordbit.databinding.BubbleTodayCountBinding layoutBubbleToday;

  @NonNull
  public final android.widget.RelativeLayout layoutButtonDifficulty;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCategoryTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutLottieTalk;

  /**
   * Typed as a plain android.view.View, so only base View methods are available on it.
   */
  @NonNull
  public final android.view.View lineDelivery;

  @NonNull
  public final android.widget.ImageView lottieBg;

  /**
   * lottieScroll, lottieTalk and lottieView are separate LottieAnimationView instances; lottieBg,
   * despite its name, is a plain ImageView.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieScroll;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieTalk;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @NonNull
  public final android.widget.LinearLayout messageLayout;

  @NonNull
  public final android.widget.TextView txtCategoryTitle;

  @NonNull
  public final android.widget.TextView txtDeliveryTime;

  @NonNull
  public final android.widget.TextView txtUnitCount;

  @NonNull
  public final android.widget.TextView txtUnitIndex;

  @NonNull
  public final android.widget.TextView txtUnitTitle;

  /**
   * The parameters are positional with many repeated types, such as the ImageViews and TextViews.
   * Argument order must follow the field list, or views would be swapped without a compile error.
   */
  protected ActivityDeliveryOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adView,
      android.widget.ImageView bgDelivery,
      android.widget.ImageButton btnNext,
      android.widget.ImageButton btnPrev,
      androidx.constraintlayout.widget.ConstraintLayout btnSetting,
      android.widget.FrameLayout btnTalkType,
      lib.wordbit.databinding.LayoutDeliveryBottomActionBinding containerBottom,
      androidx.fragment.app.FragmentContainerView containerFragment,
      android.widget.LinearLayout containerUnit,
      android.widget.LinearLayout containerUnit2,
      androidx.constraintlayout.widget.ConstraintLayout fieldContent,
      lib.wordbit.databinding.LayoutRestrictBannerBinding fieldRestrictMode,
      androidx.constraintlayout.widget.ConstraintLayout fieldRoot,
      lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      android.widget.ImageView iconDifficultyEasy,
      android.widget.ImageView iconDifficultyHard,
      android.widget.ImageView iconDifficultyNormal,
      android.widget.ImageView iconPrayDelivery,
      android.widget.ImageView imgDelivery,
      android.widget.ImageButton imgTalkType,
      lib.wordbit.databinding.BubbleTodayCountBinding layoutBubbleToday,
      android.widget.RelativeLayout layoutButtonDifficulty,
      androidx.constraintlayout.widget.ConstraintLayout layoutCategoryTitle,
      androidx.constraintlayout.widget.ConstraintLayout layoutLottieTalk,
      android.view.View lineDelivery,
      android.widget.ImageView lottieBg,
      com.airbnb.lottie.LottieAnimationView lottieScroll,
      com.airbnb.lottie.LottieAnimationView lottieTalk,
      com.airbnb.lottie.LottieAnimationView lottieView,
      android.widget.LinearLayout messageLayout,
      android.widget.TextView txtCategoryTitle,
      android.widget.TextView txtDeliveryTime,
      android.widget.TextView txtUnitCount,
      android.widget.TextView txtUnitIndex,
      android.widget.TextView txtUnitTitle) {
    // ViewDataBinding is set up with the component, root and local field count before any field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Nested bindings are stored as whole objects alongside the plain views.
    this.adView = adView;
    this.bgDelivery = bgDelivery;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSetting = btnSetting;
    this.btnTalkType = btnTalkType;
    this.containerBottom = containerBottom;
    this.containerFragment = containerFragment;
    this.containerUnit = containerUnit;
    this.containerUnit2 = containerUnit2;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgDelivery = imgDelivery;
    this.imgTalkType = imgTalkType;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.layoutCategoryTitle = layoutCategoryTitle;
    this.layoutLottieTalk = layoutLottieTalk;
    this.lineDelivery = lineDelivery;
    this.lottieBg = lottieBg;
    this.lottieScroll = lottieScroll;
    this.lottieTalk = lottieTalk;
    this.lottieView = lottieView;
    this.messageLayout = messageLayout;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtUnitCount = txtUnitCount;
    this.txtUnitIndex = txtUnitIndex;
    this.txtUnitTitle = txtUnitTitle;
  }

  @NonNull
  public static ActivityDeliveryOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes straight to inflateInternal with the default component; attachToRoot only has effect
    // when root is non-null.
    return ViewDataBinding.<ActivityDeliveryOthersBinding>inflateInternal(inflater, R.layout.activity_delivery_others, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliveryOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root view gets no container layout params until it is
    // added somewhere.
    return ViewDataBinding.<ActivityDeliveryOthersBinding>inflateInternal(inflater, R.layout.activity_delivery_others, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDeliveryOthersBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component; the cast assumes the view came
    // from activity_delivery_others, because the lookup is keyed by that layout id.
    return (ActivityDeliveryOthersBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_delivery_others);
  }
}
