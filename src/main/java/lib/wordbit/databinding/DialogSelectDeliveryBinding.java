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
  @NonNull
  public final android.widget.ImageView btnAddGoal;

  @NonNull
  public final android.widget.ImageView btnAddNote;

  @NonNull
  public final android.widget.ImageView btnAddTodo;

  @NonNull
  public final android.widget.ImageView btnAddWish;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView btnDailyDelivery;

  @NonNull
  public final TextView btnStudyDelivery;

  @NonNull
  public final ScrollView fieldDailyTab;

  @NonNull
  public final LinearLayout fieldGoal;

  @NonNull
  public final LinearLayout fieldMemoSetting;

  @NonNull
  public final LinearLayout fieldNote;

  @NonNull
  public final LinearLayout fieldParent;

  @NonNull
  public final LinearLayout fieldRoot;

  @NonNull
  public final ScrollView fieldStudyTab;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final LinearLayout fieldTodo;

  @NonNull
  public final LinearLayout fieldWeather;

  @NonNull
  public final LinearLayout fieldWeatherSetting;

  @NonNull
  public final LinearLayout fieldWish;

  @NonNull
  public final TextView headerMatchingGame;

  @NonNull
  public final TextView headerMemo;

  @NonNull
  public final TextView headerReport;

  @NonNull
  public final TextView headerReview;

  @NonNull
  public final TextView headerWeather;

  @NonNull
  public final LinearLayout layoutDynamic;

  @NonNull
  public final LinearLayout layoutInterval;

  @NonNull
  public final LinearLayout layoutMatchingGame;

  @NonNull
  public final LinearLayout layoutMonth;

  @NonNull
  public final LinearLayout layoutPreviewMatchingGame;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutStudy;

  @NonNull
  public final LinearLayout layoutToday;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final LinearLayout layoutYesterday;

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

  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final TextView textGoal;

  @NonNull
  public final TextView textInterval;

  @NonNull
  public final TextView textMatchingGame;

  @NonNull
  public final TextView textMemoSetting;

  @NonNull
  public final TextView textMonth;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textPreviewMatchingGame;

  @NonNull
  public final TextView textReport;

  @NonNull
  public final TextView textReviewSetting;

  @NonNull
  public final TextView textStudy;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final TextView textTodo;

  @NonNull
  public final TextView textWeather;

  @NonNull
  public final TextView textWeatherSetting;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final TextView textWish;

  @NonNull
  public final TextView textYesterday;

  protected DialogSelectDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnAddGoal,
      android.widget.ImageView btnAddNote,
      android.widget.ImageView btnAddTodo,
      android.widget.ImageView btnAddWish,
      Button btnClose,
      TextView btnDailyDelivery,
      TextView btnStudyDelivery,
      ScrollView fieldDailyTab,
      LinearLayout fieldGoal,
      LinearLayout fieldMemoSetting,
      LinearLayout fieldNote,
      LinearLayout fieldParent,
      LinearLayout fieldRoot,
      ScrollView fieldStudyTab,
      LinearLayout fieldTitle,
      LinearLayout fieldTodo,
      LinearLayout fieldWeather,
      LinearLayout fieldWeatherSetting,
      LinearLayout fieldWish,
      TextView headerMatchingGame,
      TextView headerMemo,
      TextView headerReport,
      TextView headerReview,
      TextView headerWeather,
      LinearLayout layoutDynamic,
      LinearLayout layoutInterval,
      LinearLayout layoutMatchingGame,
      LinearLayout layoutMonth,
      LinearLayout layoutPreviewMatchingGame,
      LinearLayout layoutReport,
      LinearLayout layoutSetting,
      LinearLayout layoutStudy,
      LinearLayout layoutToday,
      LinearLayout layoutWeek,
      LinearLayout layoutYesterday,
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
      TextView textGoal,
      TextView textInterval,
      TextView textMatchingGame,
      TextView textMemoSetting,
      TextView textMonth,
      TextView textNote,
      TextView textPreviewMatchingGame,
      TextView textReport,
      TextView textReviewSetting,
      TextView textStudy,
      TextView textTitle,
      TextView textToday,
      TextView textTodo,
      TextView textWeather,
      TextView textWeatherSetting,
      TextView textWeek,
      TextView textWish,
      TextView textYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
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
    return ViewDataBinding.<DialogSelectDeliveryBinding>inflateInternal(inflater, R.layout.dialog_select_delivery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogSelectDeliveryBinding>inflateInternal(inflater, R.layout.dialog_select_delivery, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectDeliveryBinding bind(@NonNull View view) {
    return (DialogSelectDeliveryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_select_delivery);
  }
}
