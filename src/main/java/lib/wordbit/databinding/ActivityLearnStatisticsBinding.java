/*
 * Holds typed references to the views of the activity_learn_statistics layout, plus one bindable
 * StaticsData property, so screen code can reach each view directly instead of looking it up by
 * id. A caller gets an instance either from an inflate overload, which builds the layout, or from
 * bind, which attaches to a view already built from that layout. Both paths end in ViewDataBinding
 * static helpers keyed by R.layout.activity_learn_statistics. The constructor fills every final
 * view field exactly once, so the references stay fixed for the life of the binding. Data goes in
 * through the abstract setStaticdata, and getStaticdata reads back whatever mStaticdata holds,
 * which is null until something assigns it.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;
import lib.wordbit.delivery.review.PercentCircleView;
import lib.wordbit.learnstatistics.StaticsData;

/**
 * Declared abstract because setStaticdata has no body here, so a concrete subclass must supply it.
 * The static factory methods hand that instance back typed as this class, which lets callers use
 * the view fields and the StaticsData accessors without knowing the subclass.
 */
public abstract class ActivityLearnStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final ContainerBannerBinding adView;

  /**
   * Typed as a LinearLayout, not a Button, so click handling for it goes through the general
   * View.setOnClickListener rather than any Button-specific API.
   */
  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final ImageButton btnLearnStatisticsNext;

  @NonNull
  public final ImageButton btnLearnStatisticsPre;

  @NonNull
  public final ImageButton buttonLearnStatisticsDownload;

  @NonNull
  public final ImageButton buttonLearnStatisticsShare;

  /**
   * One PercentCircleView per period suffix: Monthago, Mylist, Today, Weekago and Yesterday. Each
   * is paired by name with a layoutLearnStatisticsReview container and a textLearnStatisticsReview
   * text field carrying the same suffix. That shared suffix is the only link between the three in
   * this class.
   */
  @NonNull
  public final PercentCircleView circleViewMonthago;

  @NonNull
  public final PercentCircleView circleViewMylist;

  @NonNull
  public final PercentCircleView circleViewToday;

  @NonNull
  public final PercentCircleView circleViewWeekago;

  @NonNull
  public final PercentCircleView circleViewYesterday;

  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  /**
   * Guideline views draw nothing; they act only as anchors that other constrained views in the
   * same ConstraintLayout position against. Moving or removing one shifts every view constrained
   * to it.
   */
  @NonNull
  public final Guideline guideLearnStatistics;

  @NonNull
  public final Guideline guideLearnStatistics2;

  @NonNull
  public final ImageView imageLearnStaticsDiamond;

  @NonNull
  public final ImageView imageLearnStatistics;

  @NonNull
  public final ImageView imageLearnStatistics2;

  @NonNull
  public final ImageView imageLearnStatistics3;

  @NonNull
  public final ImageView imageLearnStatistics4;

  @NonNull
  public final ImageView imageLearnStatistics5;

  @NonNull
  public final ImageView imageLearnStatisticsDelivery;

  @NonNull
  public final ImageView imageLearnStatisticsLogo;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgBtnDone;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final LinearLayout inlayoutLearnStatisticsQuiz;

  @NonNull
  public final BubbleTodayCountBinding layoutBubbleToday;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsBookmark;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsDelivery;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsKnown;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsListchange;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsMain;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsMode;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsQuiz;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReview;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReviewMonthago;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReviewMylist;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReviewToday;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReviewWeekago;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReviewYesterday;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsReviewmode;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsScreen;

  @NonNull
  public final ScrollView layoutLearnStatisticsScroll;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsSearchwords;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsToday;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsUncertain;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsUnknown;

  @NonNull
  public final ConstraintLayout layoutLearnStatisticsWrong;

  @NonNull
  public final TextView learnStatisticsListchangeTitle;

  /**
   * The binding only holds this reference. The RecyclerView shows no rows until an adapter and a
   * layout manager are set on it from outside this class.
   */
  @NonNull
  public final RecyclerView learnStatisticsRecycler;

  /**
   * Despite the near-identical names, lineLearnStatistics3 is a TextView while
   * lineLearnStatisticsIst3 is an ImageView. Code that reaches either must use the API of its own
   * type.
   */
  @NonNull
  public final TextView lineLearnStatistics3;

  @NonNull
  public final ImageView lineLearnStatisticsIst3;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * From here on, the Bookmark, Confuse, Curious, Known and Wronglist categories each get a Total
   * and a Change text view. The known pair is spelled textLearnStatisticsKnowTotal and
   * textLearnStatisticsKnownChange, so a search by one spelling misses the other.
   */
  @NonNull
  public final TextView textLearnStatisticsAllTotal;

  @NonNull
  public final TextView textLearnStatisticsBookmarkChange;

  @NonNull
  public final TextView textLearnStatisticsBookmarkTotal;

  @NonNull
  public final TextView textLearnStatisticsConfuseChange;

  @NonNull
  public final TextView textLearnStatisticsConfuseTotal;

  @NonNull
  public final TextView textLearnStatisticsCuriousChange;

  @NonNull
  public final TextView textLearnStatisticsCuriousTotal;

  @NonNull
  public final TextView textLearnStatisticsDelivery;

  @NonNull
  public final TextView textLearnStatisticsKnowTotal;

  @NonNull
  public final TextView textLearnStatisticsKnownChange;

  @NonNull
  public final TextView textLearnStatisticsLaunch;

  @NonNull
  public final TextView textLearnStatisticsQuizCount;

  @NonNull
  public final TextView textLearnStatisticsQuizSubtitle;

  @NonNull
  public final TextView textLearnStatisticsQuizTitle;

  @NonNull
  public final TextView textLearnStatisticsReviewCount;

  @NonNull
  public final TextView textLearnStatisticsReviewMonthago;

  @NonNull
  public final TextView textLearnStatisticsReviewMylist;

  @NonNull
  public final TextView textLearnStatisticsReviewTitle;

  @NonNull
  public final TextView textLearnStatisticsReviewToday;

  @NonNull
  public final TextView textLearnStatisticsReviewWeekago;

  @NonNull
  public final TextView textLearnStatisticsReviewYesterday;

  @NonNull
  public final TextView textLearnStatisticsSearch;

  @NonNull
  public final TextView textLearnStatisticsSearchCount2;

  @NonNull
  public final TextView textLearnStatisticsStudyMode;

  @NonNull
  public final TextView textLearnStatisticsStudyModeMain;

  @NonNull
  public final TextView textLearnStatisticsSubtitle;

  @NonNull
  public final TextView textLearnStatisticsTitle;

  @NonNull
  public final TextView textLearnStatisticsTitle2;

  @NonNull
  public final TextView textLearnStatisticsTodayCount;

  @NonNull
  public final TextView textLearnStatisticsTodaySubtext;

  @NonNull
  public final TextView textLearnStatisticsTodayTitle;

  @NonNull
  public final TextView textLearnStatisticsWronglistChange;

  @NonNull
  public final TextView textLearnStatisticsWronglistTotal;

  @NonNull
  public final TextView txtBtnDone;

  @NonNull
  public final TextView txtDeliveryState;

  @Bindable
  protected StaticsData mStaticdata;

  /**
   * Receives three arguments for the ViewDataBinding base: the binding component, the root view
   * and the count of observed local fields. After those come one argument per view field, in the
   * same order the fields are declared. Many neighbouring arguments share a type, such as runs of
   * TextView or ConstraintLayout, so swapping two of the same type would still compile and would
   * silently bind the wrong view to a field.
   */
  public ActivityLearnStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, LinearLayout btnDone, ImageButton btnLearnStatisticsNext,
      ImageButton btnLearnStatisticsPre, ImageButton buttonLearnStatisticsDownload,
      ImageButton buttonLearnStatisticsShare, PercentCircleView circleViewMonthago,
      PercentCircleView circleViewMylist, PercentCircleView circleViewToday,
      PercentCircleView circleViewWeekago, PercentCircleView circleViewYesterday,
      LayoutDeliveryBottomActionBinding containerBottom, ConstraintLayout fieldContent,
      LayoutRestrictBannerBinding fieldRestrictMode, ConstraintLayout fieldRoot,
      LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      Guideline guideLearnStatistics, Guideline guideLearnStatistics2,
      ImageView imageLearnStaticsDiamond, ImageView imageLearnStatistics,
      ImageView imageLearnStatistics2, ImageView imageLearnStatistics3,
      ImageView imageLearnStatistics4, ImageView imageLearnStatistics5,
      ImageView imageLearnStatisticsDelivery, ImageView imageLearnStatisticsLogo,
      ImageView imgAppIcon, ImageView imgBtnDone, ImageView imgDelivery,
      LinearLayout inlayoutLearnStatisticsQuiz, BubbleTodayCountBinding layoutBubbleToday,
      ConstraintLayout layoutLearnStatisticsBookmark, ConstraintLayout layoutLearnStatisticsDelivery,
      ConstraintLayout layoutLearnStatisticsKnown, ConstraintLayout layoutLearnStatisticsListchange,
      ConstraintLayout layoutLearnStatisticsMain, ConstraintLayout layoutLearnStatisticsMode,
      ConstraintLayout layoutLearnStatisticsQuiz, ConstraintLayout layoutLearnStatisticsReview,
      ConstraintLayout layoutLearnStatisticsReviewMonthago,
      ConstraintLayout layoutLearnStatisticsReviewMylist,
      ConstraintLayout layoutLearnStatisticsReviewToday,
      ConstraintLayout layoutLearnStatisticsReviewWeekago,
      ConstraintLayout layoutLearnStatisticsReviewYesterday,
      ConstraintLayout layoutLearnStatisticsReviewmode,
      ConstraintLayout layoutLearnStatisticsScreen, ScrollView layoutLearnStatisticsScroll,
      ConstraintLayout layoutLearnStatisticsSearchwords,
      ConstraintLayout layoutLearnStatisticsToday,
      ConstraintLayout layoutLearnStatisticsUncertain,
      ConstraintLayout layoutLearnStatisticsUnknown, ConstraintLayout layoutLearnStatisticsWrong,
      TextView learnStatisticsListchangeTitle, RecyclerView learnStatisticsRecycler,
      TextView lineLearnStatistics3, ImageView lineLearnStatisticsIst3,
      LinearLayout messageLayout, TextView textLearnStatisticsAllTotal,
      TextView textLearnStatisticsBookmarkChange, TextView textLearnStatisticsBookmarkTotal,
      TextView textLearnStatisticsConfuseChange, TextView textLearnStatisticsConfuseTotal,
      TextView textLearnStatisticsCuriousChange, TextView textLearnStatisticsCuriousTotal,
      TextView textLearnStatisticsDelivery, TextView textLearnStatisticsKnowTotal,
      TextView textLearnStatisticsKnownChange, TextView textLearnStatisticsLaunch,
      TextView textLearnStatisticsQuizCount, TextView textLearnStatisticsQuizSubtitle,
      TextView textLearnStatisticsQuizTitle, TextView textLearnStatisticsReviewCount,
      TextView textLearnStatisticsReviewMonthago, TextView textLearnStatisticsReviewMylist,
      TextView textLearnStatisticsReviewTitle, TextView textLearnStatisticsReviewToday,
      TextView textLearnStatisticsReviewWeekago, TextView textLearnStatisticsReviewYesterday,
      TextView textLearnStatisticsSearch, TextView textLearnStatisticsSearchCount2,
      TextView textLearnStatisticsStudyMode, TextView textLearnStatisticsStudyModeMain,
      TextView textLearnStatisticsSubtitle, TextView textLearnStatisticsTitle,
      TextView textLearnStatisticsTitle2, TextView textLearnStatisticsTodayCount,
      TextView textLearnStatisticsTodaySubtext, TextView textLearnStatisticsTodayTitle,
      TextView textLearnStatisticsWronglistChange, TextView textLearnStatisticsWronglistTotal,
      TextView txtBtnDone, TextView txtDeliveryState) {
    // Java requires the superclass constructor to run first. The root passed here is the view
    // later returned by getRoot(), which a caller hands to the activity or fragment as its
    // content.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name. Because the fields are
    // final, this constructor is the only place they can be set, and none can be swapped for
    // another view afterwards.
    this.adView = adView;
    this.btnDone = btnDone;
    this.btnLearnStatisticsNext = btnLearnStatisticsNext;
    this.btnLearnStatisticsPre = btnLearnStatisticsPre;
    this.buttonLearnStatisticsDownload = buttonLearnStatisticsDownload;
    this.buttonLearnStatisticsShare = buttonLearnStatisticsShare;
    this.circleViewMonthago = circleViewMonthago;
    this.circleViewMylist = circleViewMylist;
    this.circleViewToday = circleViewToday;
    this.circleViewWeekago = circleViewWeekago;
    this.circleViewYesterday = circleViewYesterday;
    this.containerBottom = containerBottom;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.guideLearnStatistics = guideLearnStatistics;
    this.guideLearnStatistics2 = guideLearnStatistics2;
    this.imageLearnStaticsDiamond = imageLearnStaticsDiamond;
    this.imageLearnStatistics = imageLearnStatistics;
    this.imageLearnStatistics2 = imageLearnStatistics2;
    this.imageLearnStatistics3 = imageLearnStatistics3;
    this.imageLearnStatistics4 = imageLearnStatistics4;
    this.imageLearnStatistics5 = imageLearnStatistics5;
    this.imageLearnStatisticsDelivery = imageLearnStatisticsDelivery;
    this.imageLearnStatisticsLogo = imageLearnStatisticsLogo;
    this.imgAppIcon = imgAppIcon;
    this.imgBtnDone = imgBtnDone;
    this.imgDelivery = imgDelivery;
    this.inlayoutLearnStatisticsQuiz = inlayoutLearnStatisticsQuiz;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutLearnStatisticsBookmark = layoutLearnStatisticsBookmark;
    this.layoutLearnStatisticsDelivery = layoutLearnStatisticsDelivery;
    this.layoutLearnStatisticsKnown = layoutLearnStatisticsKnown;
    this.layoutLearnStatisticsListchange = layoutLearnStatisticsListchange;
    this.layoutLearnStatisticsMain = layoutLearnStatisticsMain;
    this.layoutLearnStatisticsMode = layoutLearnStatisticsMode;
    this.layoutLearnStatisticsQuiz = layoutLearnStatisticsQuiz;
    this.layoutLearnStatisticsReview = layoutLearnStatisticsReview;
    this.layoutLearnStatisticsReviewMonthago = layoutLearnStatisticsReviewMonthago;
    this.layoutLearnStatisticsReviewMylist = layoutLearnStatisticsReviewMylist;
    this.layoutLearnStatisticsReviewToday = layoutLearnStatisticsReviewToday;
    this.layoutLearnStatisticsReviewWeekago = layoutLearnStatisticsReviewWeekago;
    this.layoutLearnStatisticsReviewYesterday = layoutLearnStatisticsReviewYesterday;
    this.layoutLearnStatisticsReviewmode = layoutLearnStatisticsReviewmode;
    this.layoutLearnStatisticsScreen = layoutLearnStatisticsScreen;
    this.layoutLearnStatisticsScroll = layoutLearnStatisticsScroll;
    this.layoutLearnStatisticsSearchwords = layoutLearnStatisticsSearchwords;
    this.layoutLearnStatisticsToday = layoutLearnStatisticsToday;
    this.layoutLearnStatisticsUncertain = layoutLearnStatisticsUncertain;
    this.layoutLearnStatisticsUnknown = layoutLearnStatisticsUnknown;
    this.layoutLearnStatisticsWrong = layoutLearnStatisticsWrong;
    this.learnStatisticsListchangeTitle = learnStatisticsListchangeTitle;
    this.learnStatisticsRecycler = learnStatisticsRecycler;
    this.lineLearnStatistics3 = lineLearnStatistics3;
    this.lineLearnStatisticsIst3 = lineLearnStatisticsIst3;
    this.messageLayout = messageLayout;
    this.textLearnStatisticsAllTotal = textLearnStatisticsAllTotal;
    this.textLearnStatisticsBookmarkChange = textLearnStatisticsBookmarkChange;
    this.textLearnStatisticsBookmarkTotal = textLearnStatisticsBookmarkTotal;
    this.textLearnStatisticsConfuseChange = textLearnStatisticsConfuseChange;
    this.textLearnStatisticsConfuseTotal = textLearnStatisticsConfuseTotal;
    this.textLearnStatisticsCuriousChange = textLearnStatisticsCuriousChange;
    this.textLearnStatisticsCuriousTotal = textLearnStatisticsCuriousTotal;
    this.textLearnStatisticsDelivery = textLearnStatisticsDelivery;
    this.textLearnStatisticsKnowTotal = textLearnStatisticsKnowTotal;
    this.textLearnStatisticsKnownChange = textLearnStatisticsKnownChange;
    this.textLearnStatisticsLaunch = textLearnStatisticsLaunch;
    this.textLearnStatisticsQuizCount = textLearnStatisticsQuizCount;
    this.textLearnStatisticsQuizSubtitle = textLearnStatisticsQuizSubtitle;
    this.textLearnStatisticsQuizTitle = textLearnStatisticsQuizTitle;
    this.textLearnStatisticsReviewCount = textLearnStatisticsReviewCount;
    this.textLearnStatisticsReviewMonthago = textLearnStatisticsReviewMonthago;
    this.textLearnStatisticsReviewMylist = textLearnStatisticsReviewMylist;
    this.textLearnStatisticsReviewTitle = textLearnStatisticsReviewTitle;
    this.textLearnStatisticsReviewToday = textLearnStatisticsReviewToday;
    this.textLearnStatisticsReviewWeekago = textLearnStatisticsReviewWeekago;
    this.textLearnStatisticsReviewYesterday = textLearnStatisticsReviewYesterday;
    this.textLearnStatisticsSearch = textLearnStatisticsSearch;
    this.textLearnStatisticsSearchCount2 = textLearnStatisticsSearchCount2;
    this.textLearnStatisticsStudyMode = textLearnStatisticsStudyMode;
    this.textLearnStatisticsStudyModeMain = textLearnStatisticsStudyModeMain;
    this.textLearnStatisticsSubtitle = textLearnStatisticsSubtitle;
    this.textLearnStatisticsTitle = textLearnStatisticsTitle;
    this.textLearnStatisticsTitle2 = textLearnStatisticsTitle2;
    this.textLearnStatisticsTodayCount = textLearnStatisticsTodayCount;
    this.textLearnStatisticsTodaySubtext = textLearnStatisticsTodaySubtext;
    this.textLearnStatisticsTodayTitle = textLearnStatisticsTodayTitle;
    this.textLearnStatisticsWronglistChange = textLearnStatisticsWronglistChange;
    this.textLearnStatisticsWronglistTotal = textLearnStatisticsWronglistTotal;
    this.txtBtnDone = txtBtnDone;
    this.txtDeliveryState = txtDeliveryState;
  }

  public abstract void setStaticdata(@Nullable StaticsData staticdata);

  /**
   * Returns the reference held in mStaticdata without copying it, so changes made through the
   * returned object act on the same instance the binding holds. It returns null before any value
   * has been stored.
   */
  @Nullable
  public StaticsData getStaticdata() {
    return mStaticdata;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload.
   * Under LayoutInflater rules, attachToRoot true adds the inflated layout to root. With false,
   * root only provides layout parameters, and root may be null.
   */
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards with the default component to the two-argument overload. That overload calls
   * inflateInternal with a null parent and attachToRoot false, so the result is a detached view
   * tree whose root the caller must place itself.
   */
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component argument. This overload and the
   * other three entry points are where R.layout.activity_learn_statistics is fixed.
   * inflateInternal inflates that layout and returns the binding already typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLearnStatisticsBinding>inflateInternal(inflater, R.layout.activity_learn_statistics, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form, but it always passes a null parent and attachToRoot false. For
   * example, inflate(inflater) ends here and gets a view tree not yet attached to anything.
   */
  @Deprecated
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLearnStatisticsBinding>inflateInternal(inflater, R.layout.activity_learn_statistics, null, false, component);
  }

  /**
   * For a view tree that already exists, for example one created from activity_learn_statistics
   * without going through inflate here. Passes the default component to the two-argument bind.
   */
  public static ActivityLearnStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the static ViewDataBinding.bind(Object, View, int) with this layout id, then casts the
   * result to this class. The cast assumes the view really came from activity_learn_statistics, so
   * a view from another layout should not be passed.
   */
  @Deprecated
  public static ActivityLearnStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLearnStatisticsBinding)bind(component, view, R.layout.activity_learn_statistics);
  }
}
