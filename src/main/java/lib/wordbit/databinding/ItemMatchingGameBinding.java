/*
 * Abstract data binding for item_matching_game that exposes twenty-seven views as final fields:
 * three ConstraintLayouts, seven LinearLayouts, eight ImageViews, six Lottie animation views and
 * three TextViews. The concrete subclass finds them and passes them to the protected constructor,
 * which stores each in the field of the same name. Callers inflate or bind through the static
 * helpers. These supply R.layout.item_matching_game and DataBindingUtil's default component to
 * ViewDataBinding and get back the concrete binding typed as this class.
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
 * Data binding of item_matching_game.
 */
public abstract class ItemMatchingGameBinding extends ViewDataBinding {
  /**
   * One of two ConstraintLayout buttons, with btnMatchMean; each shares its name with an
   * ImageView, a TextView and a Lottie view declared below.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnMatchContent;

  /**
   * The four btnMatchContent LinearLayouts (bookmark, known, uncertain and unknown) each have an
   * ImageView under the matching imgMatchContent name.
   */
  @NonNull
  public final android.widget.LinearLayout btnMatchContentBookmark;

  @NonNull
  public final android.widget.LinearLayout btnMatchContentKnown;

  @NonNull
  public final android.widget.LinearLayout btnMatchContentUncertain;

  @NonNull
  public final android.widget.LinearLayout btnMatchContentUnknown;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnMatchMean;

  @NonNull
  public final android.widget.ImageView imgContentCorrect;

  @NonNull
  public final android.widget.ImageView imgMatchContent;

  @NonNull
  public final android.widget.ImageView imgMatchContentBookmark;

  @NonNull
  public final android.widget.ImageView imgMatchContentKnown;

  @NonNull
  public final android.widget.ImageView imgMatchContentUncertain;

  @NonNull
  public final android.widget.ImageView imgMatchContentUnknown;

  @NonNull
  public final android.widget.ImageView imgMatchMean;

  @NonNull
  public final android.widget.ImageView imgMeanCorrect;

  /**
   * layoutMylistBtnMother and its two numbered siblings are plain LinearLayouts with no ImageView
   * or TextView sharing their names.
   */
  @NonNull
  public final android.widget.LinearLayout layoutMylistBtn1;

  @NonNull
  public final android.widget.LinearLayout layoutMylistBtn2;

  @NonNull
  public final android.widget.LinearLayout layoutMylistBtnMother;

  /**
   * lottieContent, lottieMean and their numbered twins are separate from lottieMatchContent and
   * lottieMatchMean, which share names with the two ConstraintLayout buttons.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieContent2;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMatchContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMatchMean;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMean;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMean2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Three TextViews: two share names with the match buttons, and textMatchContentCategory has no
   * button of its own.
   */
  @NonNull
  public final android.widget.TextView textMatchContent;

  @NonNull
  public final android.widget.TextView textMatchContentCategory;

  @NonNull
  public final android.widget.TextView textMatchMean;

  /**
   * The twenty-seven view parameters follow the fields' alphabetical order and the subclass
   * matches them by position, so adding or renaming a view shifts every later argument.
   */
  protected ItemMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout btnMatchContent,
      android.widget.LinearLayout btnMatchContentBookmark,
      android.widget.LinearLayout btnMatchContentKnown,
      android.widget.LinearLayout btnMatchContentUncertain,
      android.widget.LinearLayout btnMatchContentUnknown,
      androidx.constraintlayout.widget.ConstraintLayout btnMatchMean,
      android.widget.ImageView imgContentCorrect,
      android.widget.ImageView imgMatchContent,
      android.widget.ImageView imgMatchContentBookmark,
      android.widget.ImageView imgMatchContentKnown,
      android.widget.ImageView imgMatchContentUncertain,
      android.widget.ImageView imgMatchContentUnknown,
      android.widget.ImageView imgMatchMean,
      android.widget.ImageView imgMeanCorrect,
      android.widget.LinearLayout layoutMylistBtn1,
      android.widget.LinearLayout layoutMylistBtn2,
      android.widget.LinearLayout layoutMylistBtnMother,
      com.airbnb.lottie.LottieAnimationView lottieContent,
      com.airbnb.lottie.LottieAnimationView lottieContent2,
      com.airbnb.lottie.LottieAnimationView lottieMatchContent,
      com.airbnb.lottie.LottieAnimationView lottieMatchMean,
      com.airbnb.lottie.LottieAnimationView lottieMean,
      com.airbnb.lottie.LottieAnimationView lottieMean2,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.TextView textMatchContent,
      android.widget.TextView textMatchContentCategory,
      android.widget.TextView textMatchMean) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will listen
    // to.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as passed; @NonNull is only an annotation, so the subclass must supply
    // every one.
    this.btnMatchContent = btnMatchContent;
    this.btnMatchContentBookmark = btnMatchContentBookmark;
    this.btnMatchContentKnown = btnMatchContentKnown;
    this.btnMatchContentUncertain = btnMatchContentUncertain;
    this.btnMatchContentUnknown = btnMatchContentUnknown;
    this.btnMatchMean = btnMatchMean;
    this.imgContentCorrect = imgContentCorrect;
    this.imgMatchContent = imgMatchContent;
    this.imgMatchContentBookmark = imgMatchContentBookmark;
    this.imgMatchContentKnown = imgMatchContentKnown;
    this.imgMatchContentUncertain = imgMatchContentUncertain;
    this.imgMatchContentUnknown = imgMatchContentUnknown;
    this.imgMatchMean = imgMatchMean;
    this.imgMeanCorrect = imgMeanCorrect;
    this.layoutMylistBtn1 = layoutMylistBtn1;
    this.layoutMylistBtn2 = layoutMylistBtn2;
    this.layoutMylistBtnMother = layoutMylistBtnMother;
    this.lottieContent = lottieContent;
    this.lottieContent2 = lottieContent2;
    this.lottieMatchContent = lottieMatchContent;
    this.lottieMatchMean = lottieMatchMean;
    this.lottieMean = lottieMean;
    this.lottieMean2 = lottieMean2;
    this.rootLayout = rootLayout;
    this.textMatchContent = textMatchContent;
    this.textMatchContentCategory = textMatchContentCategory;
    this.textMatchMean = textMatchMean;
  }

  @NonNull
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is null or attachToRoot is false, the view is returned without a parent.
    return ViewDataBinding.<ItemMatchingGameBinding>inflateInternal(inflater, R.layout.item_matching_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls ViewDataBinding directly rather than the three-argument overload, with no parent and
    // attachToRoot false.
    return ViewDataBinding.<ItemMatchingGameBinding>inflateInternal(inflater, R.layout.item_matching_game, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchingGameBinding bind(@NonNull View view) {
    // The view must come from item_matching_game; the generic result is cast to this type.
    return (ItemMatchingGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_matching_game);
  }
}
