/*
 * Gives typed access to the views of activity_review_notify_setting, among them eight nested
 * bindings of one included item layout, plus static factories to inflate the layout or bind an
 * existing view. A subclass supplies every reference once through the protected constructor. After
 * that, the fields are fixed for the life of the binding.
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
 * Data binding of activity_review_notify_setting.
 */
public abstract class ActivityReviewNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDone;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.LinearLayout containerDone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldNotiBottom;

  @NonNull
  public final android.widget.LinearLayout fieldNotiContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldNotiImages;

  /**
   * Two header text views, distinguished only by their 01 and 02 suffixes.
   */
  @NonNull
  public final android.widget.TextView headerNoti01;

  @NonNull
  public final android.widget.TextView headerNoti02;

  /**
   * Six ImageView fields named by spelled-out numbers. They are declared alphabetically, so the
   * order here is Five, Four, One, Six, Three, Two, not numeric order.
   */
  @NonNull
  public final android.widget.ImageView imgNotiFive;

  @NonNull
  public final android.widget.ImageView imgNotiFour;

  @NonNull
  public final android.widget.ImageView imgNotiOne;

  @NonNull
  public final android.widget.ImageView imgNotiSix;

  @NonNull
  public final android.widget.ImageView imgNotiThree;

  @NonNull
  public final android.widget.ImageView imgNotiTwo;

  /**
   * imgType and imgWord are separate from the six numbered images and are set through their own
   * fields.
   */
  @NonNull
  public final android.widget.ImageView imgType;

  @NonNull
  public final android.widget.ImageView imgWord;

  /**
   * Eight bindings of the single ItemReviewSettingBinding type, one per include. Each is scoped to
   * its own include root, so the shared child ids resolve to a different view in every item.
   */
  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemInterval;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemMatchingGame;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemMonth;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemStudy;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemToday;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemUnknownCertain;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemWeek;

  @NonNull
  public final lib.wordbit.databinding.ItemReviewSettingBinding itemYesterday;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  /**
   * The ScrollView has a field of its own even though it is a container, so its scroll position
   * can be read or set from code.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView textMainContent;

  @NonNull
  public final android.widget.TextView textMean;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Argument order is tied to the field list. The eight ItemReviewSettingBinding parameters share
   * a type, so mixing two of them up compiles but wires each field to another include.
   */
  protected ActivityReviewNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDone,
      android.widget.LinearLayout container,
      android.widget.LinearLayout containerDone,
      androidx.constraintlayout.widget.ConstraintLayout fieldNotiBottom,
      android.widget.LinearLayout fieldNotiContent,
      androidx.constraintlayout.widget.ConstraintLayout fieldNotiImages,
      android.widget.TextView headerNoti01,
      android.widget.TextView headerNoti02,
      android.widget.ImageView imgNotiFive,
      android.widget.ImageView imgNotiFour,
      android.widget.ImageView imgNotiOne,
      android.widget.ImageView imgNotiSix,
      android.widget.ImageView imgNotiThree,
      android.widget.ImageView imgNotiTwo,
      android.widget.ImageView imgType,
      android.widget.ImageView imgWord,
      lib.wordbit.databinding.ItemReviewSettingBinding itemInterval,
      lib.wordbit.databinding.ItemReviewSettingBinding itemMatchingGame,
      lib.wordbit.databinding.ItemReviewSettingBinding itemMonth,
      lib.wordbit.databinding.ItemReviewSettingBinding itemStudy,
      lib.wordbit.databinding.ItemReviewSettingBinding itemToday,
      lib.wordbit.databinding.ItemReviewSettingBinding itemUnknownCertain,
      lib.wordbit.databinding.ItemReviewSettingBinding itemWeek,
      lib.wordbit.databinding.ItemReviewSettingBinding itemYesterday,
      android.widget.LinearLayout layoutTitle,
      android.widget.ScrollView scrollView,
      android.widget.TextView textMainContent,
      android.widget.TextView textMean,
      android.widget.TextView textTitle) {
    // _localFieldCount goes to the base class, which uses it to size its observer storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.container = container;
    this.containerDone = containerDone;
    this.fieldNotiBottom = fieldNotiBottom;
    this.fieldNotiContent = fieldNotiContent;
    this.fieldNotiImages = fieldNotiImages;
    this.headerNoti01 = headerNoti01;
    this.headerNoti02 = headerNoti02;
    this.imgNotiFive = imgNotiFive;
    this.imgNotiFour = imgNotiFour;
    this.imgNotiOne = imgNotiOne;
    this.imgNotiSix = imgNotiSix;
    this.imgNotiThree = imgNotiThree;
    this.imgNotiTwo = imgNotiTwo;
    this.imgType = imgType;
    this.imgWord = imgWord;
    this.itemInterval = itemInterval;
    this.itemMatchingGame = itemMatchingGame;
    this.itemMonth = itemMonth;
    this.itemStudy = itemStudy;
    this.itemToday = itemToday;
    this.itemUnknownCertain = itemUnknownCertain;
    this.itemWeek = itemWeek;
    this.itemYesterday = itemYesterday;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.textMainContent = textMainContent;
    this.textMean = textMean;
    this.textTitle = textTitle;
  }

  /**
   * Delegates to the binding library with the default component. attachToRoot decides whether the
   * new tree is added to root or only takes its layout parameters.
   */
  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, R.layout.activity_review_notify_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() to a container
   * afterwards.
   */
  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, R.layout.activity_review_notify_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout. The cast fails if the library returns a
   * binding for a different layout.
   */
  public static ActivityReviewNotifySettingBinding bind(@NonNull View view) {
    return (ActivityReviewNotifySettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_review_notify_setting);
  }
}
