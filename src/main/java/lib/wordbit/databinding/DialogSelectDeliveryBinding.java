/*
 * Declares the data-binding base for dialog_select_delivery: sixty-five public final view
 * references, sorted by field name, handed in through the protected constructor, together with
 * static factories. inflate builds the layout through ViewDataBinding.inflateInternal and bind
 * wraps a view already inflated from it, both with DataBindingUtil's default component and both
 * casting the generic result to this type. Screen code then works on the views through these
 * fields; nothing in this class reads or changes them after the constructor stores them.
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
 * Data binding of dialog_select_delivery.
 */
public abstract class DialogSelectDeliveryBinding extends ViewDataBinding {
  /**
   * The four btnAdd fields are ImageViews; any View takes a click listener, so no cast is needed
   * to react to taps on them.
   */
  @NonNull
  public final android.widget.ImageView btnAddGoal;

  @NonNull
  public final android.widget.ImageView btnAddNote;

  @NonNull
  public final android.widget.ImageView btnAddTodo;

  @NonNull
  public final android.widget.ImageView btnAddWish;

  /**
   * btnClose is the only Button among the references.
   */
  @NonNull
  public final android.widget.Button btnClose;

  /**
   * btnDailyDelivery and btnStudyDelivery are typed TextView, so only TextView methods are
   * available on them without a cast.
   */
  @NonNull
  public final android.widget.TextView btnDailyDelivery;

  @NonNull
  public final android.widget.TextView btnStudyDelivery;

  /**
   * A ScrollView accepts one direct child and throws IllegalStateException on a second addView, so
   * views added at run time must go into that child rather than the ScrollView; the same holds for
   * fieldStudyTab.
   */
  @NonNull
  public final android.widget.ScrollView fieldDailyTab;

  /**
   * The field LinearLayouts are plain containers; children added to them at run time stack in the
   * orientation the layout file sets.
   */
  @NonNull
  public final android.widget.LinearLayout fieldGoal;

  @NonNull
  public final android.widget.LinearLayout fieldMemoSetting;

  @NonNull
  public final android.widget.LinearLayout fieldNote;

  @NonNull
  public final android.widget.LinearLayout fieldParent;

  /**
   * fieldRoot is one of the layout's views; the binding root is whichever view the constructor was
   * given, returned by getRoot, and need not be this one.
   */
  @NonNull
  public final android.widget.LinearLayout fieldRoot;

  @NonNull
  public final android.widget.ScrollView fieldStudyTab;

  @NonNull
  public final android.widget.LinearLayout fieldTitle;

  @NonNull
  public final android.widget.LinearLayout fieldTodo;

  @NonNull
  public final android.widget.LinearLayout fieldWeather;

  @NonNull
  public final android.widget.LinearLayout fieldWeatherSetting;

  @NonNull
  public final android.widget.LinearLayout fieldWish;

  /**
   * The five header fields are TextViews, reached directly by screen code.
   */
  @NonNull
  public final android.widget.TextView headerMatchingGame;

  @NonNull
  public final android.widget.TextView headerMemo;

  @NonNull
  public final android.widget.TextView headerReport;

  @NonNull
  public final android.widget.TextView headerReview;

  @NonNull
  public final android.widget.TextView headerWeather;

  /**
   * The eleven layout fields are LinearLayouts; the class holds no link between them and the text
   * or line fields with similar names.
   */
  @NonNull
  public final android.widget.LinearLayout layoutDynamic;

  @NonNull
  public final android.widget.LinearLayout layoutInterval;

  @NonNull
  public final android.widget.LinearLayout layoutMatchingGame;

  @NonNull
  public final android.widget.LinearLayout layoutMonth;

  @NonNull
  public final android.widget.LinearLayout layoutPreviewMatchingGame;

  @NonNull
  public final android.widget.LinearLayout layoutReport;

  @NonNull
  public final android.widget.LinearLayout layoutSetting;

  @NonNull
  public final android.widget.LinearLayout layoutStudy;

  @NonNull
  public final android.widget.LinearLayout layoutToday;

  @NonNull
  public final android.widget.LinearLayout layoutWeek;

  @NonNull
  public final android.widget.LinearLayout layoutYesterday;

  /**
   * The eleven line fields are typed as bare View, so only base View calls such as setVisibility
   * apply to them.
   */
  @NonNull
  public final android.view.View lineEnd;

  @NonNull
  public final android.view.View lineInterval;

  @NonNull
  public final android.view.View lineMatch;

  @NonNull
  public final android.view.View lineMonth;

  @NonNull
  public final android.view.View lineNote;

  @NonNull
  public final android.view.View lineSetting;

  @NonNull
  public final android.view.View lineToday;

  @NonNull
  public final android.view.View lineTodo;

  @NonNull
  public final android.view.View lineWeek;

  @NonNull
  public final android.view.View lineWish;

  @NonNull
  public final android.view.View lineYesterday;

  /**
   * ContentLoadingProgressBar delays both show and hide: show waits a minimum delay before
   * appearing and hide waits until the bar has been visible for a minimum time, so a quick show
   * then hide may never display it.
   */
  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar loadingProgressBar;

  /**
   * The eighteen text fields are TextViews; with the five headers and the two btn TextViews they
   * make twenty-five TextView references.
   */
  @NonNull
  public final android.widget.TextView textGoal;

  @NonNull
  public final android.widget.TextView textInterval;

  @NonNull
  public final android.widget.TextView textMatchingGame;

  @NonNull
  public final android.widget.TextView textMemoSetting;

  @NonNull
  public final android.widget.TextView textMonth;

  @NonNull
  public final android.widget.TextView textNote;

  @NonNull
  public final android.widget.TextView textPreviewMatchingGame;

  @NonNull
  public final android.widget.TextView textReport;

  @NonNull
  public final android.widget.TextView textReviewSetting;

  @NonNull
  public final android.widget.TextView textStudy;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textToday;

  @NonNull
  public final android.widget.TextView textTodo;

  @NonNull
  public final android.widget.TextView textWeather;

  @NonNull
  public final android.widget.TextView textWeatherSetting;

  @NonNull
  public final android.widget.TextView textWeek;

  @NonNull
  public final android.widget.TextView textWish;

  @NonNull
  public final android.widget.TextView textYesterday;

  /**
   * Each argument is stored unchanged in the field of the same name; arguments must come in this
   * alphabetical order, since swapping two of the same type would silently bind the wrong view.
   */
  protected DialogSelectDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnAddGoal,
      android.widget.ImageView btnAddNote,
      android.widget.ImageView btnAddTodo,
      android.widget.ImageView btnAddWish,
      android.widget.Button btnClose,
      android.widget.TextView btnDailyDelivery,
      android.widget.TextView btnStudyDelivery,
      android.widget.ScrollView fieldDailyTab,
      android.widget.LinearLayout fieldGoal,
      android.widget.LinearLayout fieldMemoSetting,
      android.widget.LinearLayout fieldNote,
      android.widget.LinearLayout fieldParent,
      android.widget.LinearLayout fieldRoot,
      android.widget.ScrollView fieldStudyTab,
      android.widget.LinearLayout fieldTitle,
      android.widget.LinearLayout fieldTodo,
      android.widget.LinearLayout fieldWeather,
      android.widget.LinearLayout fieldWeatherSetting,
      android.widget.LinearLayout fieldWish,
      android.widget.TextView headerMatchingGame,
      android.widget.TextView headerMemo,
      android.widget.TextView headerReport,
      android.widget.TextView headerReview,
      android.widget.TextView headerWeather,
      android.widget.LinearLayout layoutDynamic,
      android.widget.LinearLayout layoutInterval,
      android.widget.LinearLayout layoutMatchingGame,
      android.widget.LinearLayout layoutMonth,
      android.widget.LinearLayout layoutPreviewMatchingGame,
      android.widget.LinearLayout layoutReport,
      android.widget.LinearLayout layoutSetting,
      android.widget.LinearLayout layoutStudy,
      android.widget.LinearLayout layoutToday,
      android.widget.LinearLayout layoutWeek,
      android.widget.LinearLayout layoutYesterday,
      android.view.View lineEnd,
      android.view.View lineInterval,
      android.view.View lineMatch,
      android.view.View lineMonth,
      android.view.View lineNote,
      android.view.View lineSetting,
      android.view.View lineToday,
      android.view.View lineTodo,
      android.view.View lineWeek,
      android.view.View lineWish,
      android.view.View lineYesterday,
      androidx.core.widget.ContentLoadingProgressBar loadingProgressBar,
      android.widget.TextView textGoal,
      android.widget.TextView textInterval,
      android.widget.TextView textMatchingGame,
      android.widget.TextView textMemoSetting,
      android.widget.TextView textMonth,
      android.widget.TextView textNote,
      android.widget.TextView textPreviewMatchingGame,
      android.widget.TextView textReport,
      android.widget.TextView textReviewSetting,
      android.widget.TextView textStudy,
      android.widget.TextView textTitle,
      android.widget.TextView textToday,
      android.widget.TextView textTodo,
      android.widget.TextView textWeather,
      android.widget.TextView textWeatherSetting,
      android.widget.TextView textWeek,
      android.widget.TextView textWish,
      android.widget.TextView textYesterday) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its
    // observable-field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these assignments are their only writes; a null argument would be
    // stored as is.
    this.btnAddGoal = btnAddGoal;
    this.btnAddNote = btnAddNote;
    this.btnAddTodo = btnAddTodo;
    this.btnAddWish = btnAddWish;
    this.btnClose = btnClose;
    this.btnDailyDelivery = btnDailyDelivery;
    this.btnStudyDelivery = btnStudyDelivery;
    this.fieldDailyTab = fieldDailyTab;
    this.fieldGoal = fieldGoal;
    this.fieldMemoSetting = fieldMemoSetting;
    this.fieldNote = fieldNote;
    this.fieldParent = fieldParent;
    this.fieldRoot = fieldRoot;
    this.fieldStudyTab = fieldStudyTab;
    this.fieldTitle = fieldTitle;
    this.fieldTodo = fieldTodo;
    this.fieldWeather = fieldWeather;
    this.fieldWeatherSetting = fieldWeatherSetting;
    this.fieldWish = fieldWish;
    this.headerMatchingGame = headerMatchingGame;
    this.headerMemo = headerMemo;
    this.headerReport = headerReport;
    this.headerReview = headerReview;
    this.headerWeather = headerWeather;
    this.layoutDynamic = layoutDynamic;
    this.layoutInterval = layoutInterval;
    this.layoutMatchingGame = layoutMatchingGame;
    this.layoutMonth = layoutMonth;
    this.layoutPreviewMatchingGame = layoutPreviewMatchingGame;
    this.layoutReport = layoutReport;
    this.layoutSetting = layoutSetting;
    this.layoutStudy = layoutStudy;
    this.layoutToday = layoutToday;
    this.layoutWeek = layoutWeek;
    this.layoutYesterday = layoutYesterday;
    this.lineEnd = lineEnd;
    this.lineInterval = lineInterval;
    this.lineMatch = lineMatch;
    this.lineMonth = lineMonth;
    this.lineNote = lineNote;
    this.lineSetting = lineSetting;
    this.lineToday = lineToday;
    this.lineTodo = lineTodo;
    this.lineWeek = lineWeek;
    this.lineWish = lineWish;
    this.lineYesterday = lineYesterday;
    // The only ContentLoadingProgressBar reference and the only view type here from androidx.core.
    this.loadingProgressBar = loadingProgressBar;
    this.textGoal = textGoal;
    this.textInterval = textInterval;
    this.textMatchingGame = textMatchingGame;
    this.textMemoSetting = textMemoSetting;
    this.textMonth = textMonth;
    this.textNote = textNote;
    this.textPreviewMatchingGame = textPreviewMatchingGame;
    this.textReport = textReport;
    this.textReviewSetting = textReviewSetting;
    this.textStudy = textStudy;
    this.textTitle = textTitle;
    this.textToday = textToday;
    this.textTodo = textTodo;
    this.textWeather = textWeather;
    this.textWeatherSetting = textWeatherSetting;
    this.textWeek = textWeek;
    this.textWish = textWish;
    this.textYesterday = textYesterday;
  }

  @NonNull
  public static DialogSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add getRoot()
    // itself.
    return ViewDataBinding.<DialogSelectDeliveryBinding>inflateInternal(inflater, R.layout.dialog_select_delivery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout_ attributes on the top view are not applied at
    // inflation.
    return ViewDataBinding.<DialogSelectDeliveryBinding>inflateInternal(inflater, R.layout.dialog_select_delivery, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectDeliveryBinding bind(@NonNull View view) {
    // The cast assumes the view came from dialog_select_delivery.
    return (DialogSelectDeliveryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_delivery);
  }
}
