/*
 * Binds dialog_delivery_setting: a LinearLayout root, one Button, eleven TextViews, three
 * LinearLayout containers and nine included rows, each wrapped in its own
 * LayoutSettingItemBinding. inflate creates the tree detached, optionally attaches it, and calls
 * bind. bind finds the twenty-four children by id in alphabetical order of id name; for each
 * included row it finds the row's root view first and hands that view to
 * LayoutSettingItemBinding.bind. Construction happens only after all twenty-four lookups succeed;
 * otherwise a NullPointerException names the first id that found nothing. Views inside a row are
 * reached through the nested binding, not through fields of this class.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * View binding for dialog_delivery_setting: the delivery settings: the review deliveries with their times, the review size, the daily report, the matching games and the other deliveries.
 */
public final class DialogDeliverySettingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnDone;

  /**
   * The five review-count entries are typed TextView, not Button, so only TextView members are
   * available on them; their order 10, 100, 20, 3, 5 follows the text of the ids rather than their
   * numeric values.
   */
  @NonNull
  public final android.widget.TextView btnReviewcount10;

  @NonNull
  public final android.widget.TextView btnReviewcount100;

  @NonNull
  public final android.widget.TextView btnReviewcount20;

  @NonNull
  public final android.widget.TextView btnReviewcount3;

  @NonNull
  public final android.widget.TextView btnReviewcount5;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.LinearLayout dynamicContainer;

  @NonNull
  public final android.widget.TextView headerDaily;

  @NonNull
  public final android.widget.TextView headerMatchingGame;

  @NonNull
  public final android.widget.TextView headerReview;

  /**
   * Unlike the plain view fields, each item* field is a nested binding built from an included
   * layout's root; itemReport's own children, for example, are reached through itemReport rather
   * than through lookups on this root.
   */
  @NonNull
  public final LayoutSettingItemBinding itemInterval;

  @NonNull
  public final LayoutSettingItemBinding itemMatchingGame;

  @NonNull
  public final LayoutSettingItemBinding itemMonth;

  @NonNull
  public final LayoutSettingItemBinding itemPreviewMatchingGame;

  @NonNull
  public final LayoutSettingItemBinding itemReport;

  @NonNull
  public final LayoutSettingItemBinding itemStudy;

  @NonNull
  public final LayoutSettingItemBinding itemToday;

  @NonNull
  public final LayoutSettingItemBinding itemWeek;

  @NonNull
  public final LayoutSettingItemBinding itemYesterday;

  @NonNull
  public final android.widget.TextView labelIntervalNoti;

  @NonNull
  public final android.widget.TextView labelReviewCount;

  @NonNull
  public final android.widget.TextView labelTip;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  /**
   * Takes twenty-five arguments, the root first and then the children in field order; only bind
   * calls it, after every view and nested binding exists.
   */
  private DialogDeliverySettingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnDone, @NonNull android.widget.TextView btnReviewcount10, @NonNull android.widget.TextView btnReviewcount100, @NonNull android.widget.TextView btnReviewcount20, @NonNull android.widget.TextView btnReviewcount3, @NonNull android.widget.TextView btnReviewcount5, @NonNull android.widget.LinearLayout container, @NonNull android.widget.LinearLayout dynamicContainer, @NonNull android.widget.TextView headerDaily, @NonNull android.widget.TextView headerMatchingGame, @NonNull android.widget.TextView headerReview, @NonNull LayoutSettingItemBinding itemInterval, @NonNull LayoutSettingItemBinding itemMatchingGame, @NonNull LayoutSettingItemBinding itemMonth, @NonNull LayoutSettingItemBinding itemPreviewMatchingGame, @NonNull LayoutSettingItemBinding itemReport, @NonNull LayoutSettingItemBinding itemStudy, @NonNull LayoutSettingItemBinding itemToday, @NonNull LayoutSettingItemBinding itemWeek, @NonNull LayoutSettingItemBinding itemYesterday, @NonNull android.widget.TextView labelIntervalNoti, @NonNull android.widget.TextView labelReviewCount, @NonNull android.widget.TextView labelTip, @NonNull android.widget.LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReviewcount10 = btnReviewcount10;
    this.btnReviewcount100 = btnReviewcount100;
    this.btnReviewcount20 = btnReviewcount20;
    this.btnReviewcount3 = btnReviewcount3;
    this.btnReviewcount5 = btnReviewcount5;
    this.container = container;
    this.dynamicContainer = dynamicContainer;
    this.headerDaily = headerDaily;
    this.headerMatchingGame = headerMatchingGame;
    this.headerReview = headerReview;
    this.itemInterval = itemInterval;
    this.itemMatchingGame = itemMatchingGame;
    this.itemMonth = itemMonth;
    this.itemPreviewMatchingGame = itemPreviewMatchingGame;
    this.itemReport = itemReport;
    this.itemStudy = itemStudy;
    this.itemToday = itemToday;
    this.itemWeek = itemWeek;
    this.itemYesterday = itemYesterday;
    this.labelIntervalNoti = labelIntervalNoti;
    this.labelReviewCount = labelReviewCount;
    this.labelTip = labelTip;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned View the layout root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_delivery_setting, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliverySettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id naming that view; a layout that loses several of these
    // ids reports only the first in this order, e.g. if label_tip and layout_title are both gone,
    // the message names label_tip.
    missingId: {
      id = R.id.btn_done;
      android.widget.Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_reviewcount10;
      android.widget.TextView btnReviewcount10 = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewcount10 == null) {
        break missingId;
      }

      id = R.id.btn_reviewcount100;
      android.widget.TextView btnReviewcount100 = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewcount100 == null) {
        break missingId;
      }

      id = R.id.btn_reviewcount20;
      android.widget.TextView btnReviewcount20 = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewcount20 == null) {
        break missingId;
      }

      id = R.id.btn_reviewcount3;
      android.widget.TextView btnReviewcount3 = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewcount3 == null) {
        break missingId;
      }

      id = R.id.btn_reviewcount5;
      android.widget.TextView btnReviewcount5 = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewcount5 == null) {
        break missingId;
      }

      id = R.id.container;
      android.widget.LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dynamic_container;
      android.widget.LinearLayout dynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = R.id.header_daily;
      android.widget.TextView headerDaily = ViewBindings.findChildViewById(rootView, id);
      if (headerDaily == null) {
        break missingId;
      }

      id = R.id.header_matching_game;
      android.widget.TextView headerMatchingGame = ViewBindings.findChildViewById(rootView, id);
      if (headerMatchingGame == null) {
        break missingId;
      }

      id = R.id.header_review;
      android.widget.TextView headerReview = ViewBindings.findChildViewById(rootView, id);
      if (headerReview == null) {
        break missingId;
      }

      id = R.id.item_interval;
      // Included rows are fetched as a plain View, since what this class stores for them is a
      // nested binding built from that view, not the view itself.
      View itemInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemInterval == null) {
        break missingId;
      }
      // The nested binding is built right after its row is found; each of the following eight
      // item_* rows repeats this find-then-bind pair, and only the wrapped bindings reach the
      // constructor.
      LayoutSettingItemBinding binding_itemInterval = LayoutSettingItemBinding.bind(itemInterval);

      id = R.id.item_matching_game;
      View itemMatchingGame = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchingGame == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemMatchingGame = LayoutSettingItemBinding.bind(itemMatchingGame);

      id = R.id.item_month;
      View itemMonth = ViewBindings.findChildViewById(rootView, id);
      if (itemMonth == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemMonth = LayoutSettingItemBinding.bind(itemMonth);

      id = R.id.item_preview_matching_game;
      View itemPreviewMatchingGame = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewMatchingGame == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemPreviewMatchingGame = LayoutSettingItemBinding.bind(itemPreviewMatchingGame);

      id = R.id.item_report;
      View itemReport = ViewBindings.findChildViewById(rootView, id);
      if (itemReport == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemReport = LayoutSettingItemBinding.bind(itemReport);

      id = R.id.item_study;
      View itemStudy = ViewBindings.findChildViewById(rootView, id);
      if (itemStudy == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemStudy = LayoutSettingItemBinding.bind(itemStudy);

      id = R.id.item_today;
      View itemToday = ViewBindings.findChildViewById(rootView, id);
      if (itemToday == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemToday = LayoutSettingItemBinding.bind(itemToday);

      id = R.id.item_week;
      View itemWeek = ViewBindings.findChildViewById(rootView, id);
      if (itemWeek == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemWeek = LayoutSettingItemBinding.bind(itemWeek);

      id = R.id.item_yesterday;
      View itemYesterday = ViewBindings.findChildViewById(rootView, id);
      if (itemYesterday == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemYesterday = LayoutSettingItemBinding.bind(itemYesterday);

      // After the nine rows, the three label TextViews and layout_title complete the lookups.
      id = R.id.label_interval_noti;
      android.widget.TextView labelIntervalNoti = ViewBindings.findChildViewById(rootView, id);
      if (labelIntervalNoti == null) {
        break missingId;
      }

      id = R.id.label_review_count;
      android.widget.TextView labelReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (labelReviewCount == null) {
        break missingId;
      }

      id = R.id.label_tip;
      android.widget.TextView labelTip = ViewBindings.findChildViewById(rootView, id);
      if (labelTip == null) {
        break missingId;
      }

      id = R.id.layout_title;
      android.widget.LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, with the rows passed as their
      // binding_* objects; the cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogDeliverySettingBinding((android.widget.LinearLayout) rootView, btnDone, btnReviewcount10, btnReviewcount100, btnReviewcount20, btnReviewcount3, btnReviewcount5, container, dynamicContainer, headerDaily, headerMatchingGame, headerReview, binding_itemInterval, binding_itemMatchingGame, binding_itemMonth, binding_itemPreviewMatchingGame, binding_itemReport, binding_itemStudy, binding_itemToday, binding_itemWeek, binding_itemYesterday, labelIntervalNoti, labelReviewCount, labelTip, layoutTitle);
    }
    // Reached only through a break above; the int id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
