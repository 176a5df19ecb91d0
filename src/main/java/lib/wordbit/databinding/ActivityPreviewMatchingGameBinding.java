/*
 * Exposes typed references to the views of activity_preview_matching_game, including four nested
 * bindings for included sub-layouts, plus factories that inflate the layout or attach to an
 * existing tree. A subclass sets every reference once through the protected constructor, and none
 * changes afterwards. The class declares no variable setters and holds no state beyond these
 * references.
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
 * Data binding of activity_preview_matching_game.
 */
public abstract class ActivityPreviewMatchingGameBinding extends ViewDataBinding {
  /**
   * This binding type comes from another package's databinding classes. The included banner's own
   * views are reached through this object, not by searching the root.
   */
  @NonNull
  public final lib.page.core.databinding.ContainerBannerBinding adView;

  @NonNull
  public final android.widget.ImageButton btnHint;

  @NonNull
  public final android.widget.ImageButton btnResponseSound;

  /**
   * Typed as a ConstraintLayout rather than a Button, so any click listener sits on the container
   * itself. btnSwitch below is likewise a LinearLayout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnSetting;

  @NonNull
  public final android.widget.LinearLayout btnSwitch;

  /**
   * A CheckBox keeps its own checked state, so code reading it sees whatever the user last
   * toggled.
   */
  @NonNull
  public final android.widget.CheckBox checkMatchGame;

  /**
   * Nested binding of an included sub-layout; its inner views are reached through it, scoped to
   * that include's root.
   */
  @NonNull
  public final lib.wordbit.databinding.LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerMiddle;

  @NonNull
  public final android.widget.LinearLayout containerReviewCount;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldContent;

  /**
   * fieldRestrictMode and gameTimeAttackNewSeasonBanner are also nested bindings. Each is scoped
   * to its own include root, so equal ids inside different includes resolve to different views.
   */
  @NonNull
  public final lib.wordbit.databinding.LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  @NonNull
  public final lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  /**
   * Three separate ImageView fields rather than a collection, so code that treats them as a group
   * must address heart1, heart2 and heart3 one by one.
   */
  @NonNull
  public final android.widget.ImageView heart1;

  @NonNull
  public final android.widget.ImageView heart2;

  @NonNull
  public final android.widget.ImageView heart3;

  @NonNull
  public final android.widget.ImageView iconPrayDelivery;

  @NonNull
  public final android.widget.ImageView imgDelivery;

  @NonNull
  public final android.widget.ImageView imgSwitch;

  /**
   * Held as a ConstraintLayout reference so the whole group can be reached from code as one view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutDeem;

  @NonNull
  public final android.widget.LinearLayout layoutHeart;

  @NonNull
  public final android.widget.LinearLayout layoutHintDialog;

  @NonNull
  public final android.widget.LinearLayout layoutHintMother;

  @NonNull
  public final android.widget.LinearLayout layoutMainProblem;

  /**
   * Declared with the project's own LottieAnimationContainer type, unlike lottiePreviewMatch and
   * lottieWrongStart, which use the Lottie library's LottieAnimationView.
   */
  @NonNull
  public final lib.wordbit.utils.LottieAnimationContainer lottieCatch;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottiePreviewMatch;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieWrongStart;

  /**
   * Five TextView fields follow; only their names tell them apart, so each must be set through the
   * right field.
   */
  @NonNull
  public final android.widget.TextView textDelivery;

  @NonNull
  public final android.widget.TextView textItemCount;

  @NonNull
  public final android.widget.TextView txtDeliveryTime;

  @NonNull
  public final android.widget.TextView txtScreenReviewCount;

  @NonNull
  public final android.widget.TextView txtSwitch;

  /**
   * Parameters follow the field order. Many share a type, such as the three heart ImageViews or
   * the five TextViews, so a swapped argument would still compile and silently point a field at
   * the wrong view.
   */
  protected ActivityPreviewMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adView,
      android.widget.ImageButton btnHint,
      android.widget.ImageButton btnResponseSound,
      androidx.constraintlayout.widget.ConstraintLayout btnSetting,
      android.widget.LinearLayout btnSwitch,
      android.widget.CheckBox checkMatchGame,
      lib.wordbit.databinding.LayoutDeliveryBottomActionBinding containerBottom,
      androidx.constraintlayout.widget.ConstraintLayout containerMiddle,
      android.widget.LinearLayout containerReviewCount,
      androidx.constraintlayout.widget.ConstraintLayout fieldContent,
      lib.wordbit.databinding.LayoutRestrictBannerBinding fieldRestrictMode,
      androidx.constraintlayout.widget.ConstraintLayout fieldRoot,
      lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      android.widget.ImageView heart1,
      android.widget.ImageView heart2,
      android.widget.ImageView heart3,
      android.widget.ImageView iconPrayDelivery,
      android.widget.ImageView imgDelivery,
      android.widget.ImageView imgSwitch,
      androidx.constraintlayout.widget.ConstraintLayout layoutDeem,
      android.widget.LinearLayout layoutHeart,
      android.widget.LinearLayout layoutHintDialog,
      android.widget.LinearLayout layoutHintMother,
      android.widget.LinearLayout layoutMainProblem,
      lib.wordbit.utils.LottieAnimationContainer lottieCatch,
      com.airbnb.lottie.LottieAnimationView lottiePreviewMatch,
      com.airbnb.lottie.LottieAnimationView lottieWrongStart,
      android.widget.TextView textDelivery,
      android.widget.TextView textItemCount,
      android.widget.TextView txtDeliveryTime,
      android.widget.TextView txtScreenReviewCount,
      android.widget.TextView txtSwitch) {
    // Hands _localFieldCount to the base class, which sizes its store of observed-field listeners
    // from it.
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
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgDelivery = imgDelivery;
    this.imgSwitch = imgSwitch;
    this.layoutDeem = layoutDeem;
    this.layoutHeart = layoutHeart;
    this.layoutHintDialog = layoutHintDialog;
    this.layoutHintMother = layoutHintMother;
    this.layoutMainProblem = layoutMainProblem;
    this.lottieCatch = lottieCatch;
    this.lottiePreviewMatch = lottiePreviewMatch;
    this.lottieWrongStart = lottieWrongStart;
    this.textDelivery = textDelivery;
    this.textItemCount = textItemCount;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtScreenReviewCount = txtScreenReviewCount;
    this.txtSwitch = txtSwitch;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only lends layout
   * parameters to the top view.
   */
  @NonNull
  public static ActivityPreviewMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityPreviewMatchingGameBinding>inflateInternal(inflater, R.layout.activity_preview_matching_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the top view's layout_ attributes have no parent to resolve
   * against until the view is added somewhere.
   */
  @NonNull
  public static ActivityPreviewMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPreviewMatchingGameBinding>inflateInternal(inflater, R.layout.activity_preview_matching_game, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from activity_preview_matching_game. The result is cast to this
   * type, so the view has to come from that layout.
   */
  public static ActivityPreviewMatchingGameBinding bind(@NonNull View view) {
    return (ActivityPreviewMatchingGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_preview_matching_game);
  }
}
