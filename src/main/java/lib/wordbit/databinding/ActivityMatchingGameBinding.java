/*
 * Declares typed view fields for the activity_matching_game layout on top of ViewDataBinding and
 * leaves the concrete binding work to a subclass that calls the public constructor. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's resource id. Both bind
 * overloads go through ViewDataBinding's bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned only in the
 * constructor.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;
import lib.wordbit.utils.LottieAnimationContainer;

public abstract class ActivityMatchingGameBinding extends ViewDataBinding {
  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final ImageButton btnHint;

  @NonNull
  public final ImageButton btnResponseSound;

  @NonNull
  public final ConstraintLayout btnSetting;

  @NonNull
  public final LinearLayout btnSwitch;

  @NonNull
  public final CheckBox checkMatchGame;

  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final ConstraintLayout containerMiddle;

  @NonNull
  public final LinearLayout containerReviewCount;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final ImageView iconPrayDelivery;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ConstraintLayout layoutDeem;

  @NonNull
  public final LinearLayout layoutHintDialog;

  @NonNull
  public final LinearLayout layoutHintMother;

  @NonNull
  public final LinearLayout layoutMainProblem;

  @NonNull
  public final LottieAnimationContainer lottieCatch;

  @NonNull
  public final LottieAnimationView lottieWrongStart;

  @NonNull
  public final TextView textDelivery;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtScreenReviewCount;

  @NonNull
  public final TextView txtSwitch;

  public ActivityMatchingGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContainerBannerBinding adView, ImageButton btnHint,
      ImageButton btnResponseSound, ConstraintLayout btnSetting, LinearLayout btnSwitch,
      CheckBox checkMatchGame, LayoutDeliveryBottomActionBinding containerBottom,
      ConstraintLayout containerMiddle, LinearLayout containerReviewCount,
      ConstraintLayout fieldContent, LayoutRestrictBannerBinding fieldRestrictMode,
      ConstraintLayout fieldRoot,
      LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      ImageView iconPrayDelivery, ImageView imgDelivery, ImageView imgSwitch,
      ConstraintLayout layoutDeem, LinearLayout layoutHintDialog, LinearLayout layoutHintMother,
      LinearLayout layoutMainProblem, LottieAnimationContainer lottieCatch,
      LottieAnimationView lottieWrongStart, TextView textDelivery, TextView txtDeliveryTime,
      TextView txtScreenReviewCount, TextView txtSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnHint = btnHint;
    this.btnResponseSound = btnResponseSound;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.checkMatchGame = checkMatchGame;
    this.containerBottom = containerBottom;
    this.containerMiddle = containerMiddle;
    this.containerReviewCount = containerReviewCount;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgDelivery = imgDelivery;
    this.imgSwitch = imgSwitch;
    this.layoutDeem = layoutDeem;
    this.layoutHintDialog = layoutHintDialog;
    this.layoutHintMother = layoutHintMother;
    this.layoutMainProblem = layoutMainProblem;
    this.lottieCatch = lottieCatch;
    this.lottieWrongStart = lottieWrongStart;
    this.textDelivery = textDelivery;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtScreenReviewCount = txtScreenReviewCount;
    this.txtSwitch = txtSwitch;
  }

  @NonNull
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component first and then delegates, so this overload and the deprecated
    // one share a single inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the generic result as this class. The layout id is the same
    // one bind uses, so inflated and bound instances describe the same layout.
    return ViewDataBinding.<ActivityMatchingGameBinding>inflateInternal(inflater, R.layout.activity_matching_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment through the component overload, so the returned binding's
    // root starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id and component handling as the parent-taking overload, with the parent fixed
    // to null and attachToRoot to false.
    return ViewDataBinding.<ActivityMatchingGameBinding>inflateInternal(inflater, R.layout.activity_matching_game, null, false, component);
  }

  public static ActivityMatchingGameBinding bind(@NonNull View view) {
    // Supplies the default component so that callers without one reach the same bind path as the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchingGameBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind returns the general type, so the result is cast here, keyed by this
    // class's layout id.
    return (ActivityMatchingGameBinding)bind(component, view, R.layout.activity_matching_game);
  }
}
