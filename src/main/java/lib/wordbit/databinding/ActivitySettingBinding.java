/*
 * Binds the settings screen with the view-binding helpers only, with no rebind cycle. bind looks
 * up every required child of a ScrollView root by id and wraps each included sub-layout in its own
 * nested binding. It then either builds the instance or throws, naming the first id it could not
 * find. Both inflate methods funnel into bind, so a layout lacking any listed id fails during
 * inflation rather than later. An instance only stores references and keeps no other state.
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
 * View binding for activity_setting: the settings screen: the study counts, then the panels (start mode, general, review notices, pronunciation, others, app info), each a header over its rows.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts whatever root it is given to
   * ScrollView before storing it.
   */
  @NonNull
  private final android.widget.ScrollView rootView;

  /**
   * A nested binding rather than a plain view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutSettingLearnInfoBinding fieldLearnInfo;

  /**
   * Plain LinearLayout references to whole panel containers, unlike the item fields below, which
   * are bindings of included rows.
   */
  @NonNull
  public final android.widget.LinearLayout fieldPronunciation;

  @NonNull
  public final android.widget.LinearLayout fieldSelectMode;

  /**
   * Six header TextViews, each looked up in bind and each required.
   */
  @NonNull
  public final android.widget.TextView headerAppInfo;

  @NonNull
  public final android.widget.TextView headerGeneral;

  @NonNull
  public final android.widget.TextView headerNoti;

  @NonNull
  public final android.widget.TextView headerOthers;

  @NonNull
  public final android.widget.TextView headerPronunciation;

  @NonNull
  public final android.widget.TextView headerSelectMode;

  /**
   * Every item field except itemSelectMode is a LayoutSettingItemBinding, so all those rows share
   * one child structure. Each is scoped to its own include, so equal child ids never collide.
   */
  @NonNull
  public final LayoutSettingItemBinding itemAiHistory;

  @NonNull
  public final LayoutSettingItemBinding itemAppInfo;

  @NonNull
  public final LayoutSettingItemBinding itemAutoTts;

  @NonNull
  public final LayoutSettingItemBinding itemButtonSwap;

  @NonNull
  public final LayoutSettingItemBinding itemChoiceVoice;

  @NonNull
  public final LayoutSettingItemBinding itemContentClick;

  @NonNull
  public final LayoutSettingItemBinding itemDeleteHistory;

  @NonNull
  public final LayoutSettingItemBinding itemFavorite;

  @NonNull
  public final LayoutSettingItemBinding itemFontPhrase;

  @NonNull
  public final LayoutSettingItemBinding itemFontVocb;

  @NonNull
  public final LayoutSettingItemBinding itemGoogleBackup;

  @NonNull
  public final LayoutSettingItemBinding itemGoogleSync;

  @NonNull
  public final LayoutSettingItemBinding itemInstallTts;

  @NonNull
  public final LayoutSettingItemBinding itemNotiColor;

  @NonNull
  public final LayoutSettingItemBinding itemOffApp;

  @NonNull
  public final LayoutSettingItemBinding itemOffForAlarm;

  @NonNull
  public final LayoutSettingItemBinding itemOkButtonNext;

  @NonNull
  public final LayoutSettingItemBinding itemPincodeSetting;

  @NonNull
  public final LayoutSettingItemBinding itemReviewNotiSetting;

  /**
   * The one item bound with LayoutSettingSelectModeBinding; its children follow that layout, not
   * the shared row layout.
   */
  @NonNull
  public final LayoutSettingSelectModeBinding itemSelectMode;

  @NonNull
  public final LayoutSettingItemBinding itemShowMeaning;

  @NonNull
  public final LayoutSettingItemBinding itemSortWords;

  /**
   * The field is itemStressMarkNSyllable while its id is item_stress_mark_nsyllable; bind links
   * the two.
   */
  @NonNull
  public final LayoutSettingItemBinding itemStressMarkNSyllable;

  @NonNull
  public final LayoutSettingItemBinding itemTheme;

  @NonNull
  public final LayoutSettingItemBinding itemTtsSetting;

  @NonNull
  public final LayoutSettingItemBinding itemTtsSystem;

  @NonNull
  public final LayoutSettingItemBinding itemTtsWeb;

  @NonNull
  public final LayoutSettingItemBinding itemUseMarks;

  @NonNull
  public final LayoutSettingItemBinding itemWrongAnswers;

  /**
   * Private, so instances come only from bind, which has already found every argument. Order
   * follows the field list, and many arguments share LayoutSettingItemBinding, so a swap would
   * compile and mislabel rows.
   */
  private ActivitySettingBinding(@NonNull android.widget.ScrollView rootView, @NonNull LayoutSettingLearnInfoBinding fieldLearnInfo, @NonNull android.widget.LinearLayout fieldPronunciation, @NonNull android.widget.LinearLayout fieldSelectMode, @NonNull android.widget.TextView headerAppInfo, @NonNull android.widget.TextView headerGeneral, @NonNull android.widget.TextView headerNoti, @NonNull android.widget.TextView headerOthers, @NonNull android.widget.TextView headerPronunciation, @NonNull android.widget.TextView headerSelectMode, @NonNull LayoutSettingItemBinding itemAiHistory, @NonNull LayoutSettingItemBinding itemAppInfo, @NonNull LayoutSettingItemBinding itemAutoTts, @NonNull LayoutSettingItemBinding itemButtonSwap, @NonNull LayoutSettingItemBinding itemChoiceVoice, @NonNull LayoutSettingItemBinding itemContentClick, @NonNull LayoutSettingItemBinding itemDeleteHistory, @NonNull LayoutSettingItemBinding itemFavorite, @NonNull LayoutSettingItemBinding itemFontPhrase, @NonNull LayoutSettingItemBinding itemFontVocb, @NonNull LayoutSettingItemBinding itemGoogleBackup, @NonNull LayoutSettingItemBinding itemGoogleSync, @NonNull LayoutSettingItemBinding itemInstallTts, @NonNull LayoutSettingItemBinding itemNotiColor, @NonNull LayoutSettingItemBinding itemOffApp, @NonNull LayoutSettingItemBinding itemOffForAlarm, @NonNull LayoutSettingItemBinding itemOkButtonNext, @NonNull LayoutSettingItemBinding itemPincodeSetting, @NonNull LayoutSettingItemBinding itemReviewNotiSetting, @NonNull LayoutSettingSelectModeBinding itemSelectMode, @NonNull LayoutSettingItemBinding itemShowMeaning, @NonNull LayoutSettingItemBinding itemSortWords, @NonNull LayoutSettingItemBinding itemStressMarkNSyllable, @NonNull LayoutSettingItemBinding itemTheme, @NonNull LayoutSettingItemBinding itemTtsSetting, @NonNull LayoutSettingItemBinding itemTtsSystem, @NonNull LayoutSettingItemBinding itemTtsWeb, @NonNull LayoutSettingItemBinding itemUseMarks, @NonNull LayoutSettingItemBinding itemWrongAnswers) {
    // Only stores references; no view is configured here.
    this.rootView = rootView;
    this.fieldLearnInfo = fieldLearnInfo;
    this.fieldPronunciation = fieldPronunciation;
    this.fieldSelectMode = fieldSelectMode;
    this.headerAppInfo = headerAppInfo;
    this.headerGeneral = headerGeneral;
    this.headerNoti = headerNoti;
    this.headerOthers = headerOthers;
    this.headerPronunciation = headerPronunciation;
    this.headerSelectMode = headerSelectMode;
    this.itemAiHistory = itemAiHistory;
    this.itemAppInfo = itemAppInfo;
    this.itemAutoTts = itemAutoTts;
    this.itemButtonSwap = itemButtonSwap;
    this.itemChoiceVoice = itemChoiceVoice;
    this.itemContentClick = itemContentClick;
    this.itemDeleteHistory = itemDeleteHistory;
    this.itemFavorite = itemFavorite;
    this.itemFontPhrase = itemFontPhrase;
    this.itemFontVocb = itemFontVocb;
    this.itemGoogleBackup = itemGoogleBackup;
    this.itemGoogleSync = itemGoogleSync;
    this.itemInstallTts = itemInstallTts;
    this.itemNotiColor = itemNotiColor;
    this.itemOffApp = itemOffApp;
    this.itemOffForAlarm = itemOffForAlarm;
    this.itemOkButtonNext = itemOkButtonNext;
    this.itemPincodeSetting = itemPincodeSetting;
    this.itemReviewNotiSetting = itemReviewNotiSetting;
    this.itemSelectMode = itemSelectMode;
    this.itemShowMeaning = itemShowMeaning;
    this.itemSortWords = itemSortWords;
    this.itemStressMarkNSyllable = itemStressMarkNSyllable;
    this.itemTheme = itemTheme;
    this.itemTtsSetting = itemTtsSetting;
    this.itemTtsSystem = itemTtsSystem;
    this.itemTtsWeb = itemTtsWeb;
    this.itemUseMarks = itemUseMarks;
    this.itemWrongAnswers = itemWrongAnswers;
  }

  /**
   * Returns the same ScrollView instance on every call, the top of the inflated tree.
   */
  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and no attaching.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would return parent instead
    // of the layout's own top view, and bind needs that ScrollView. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as bind's exception. By then the view has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up 38 required children in a fixed order. Before each lookup it stores the id in id, so
   * the failure path knows which lookup came back null.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: break missingId skips every remaining lookup and lands on the throw after
    // the block, while full success returns from inside it.
    missingId: {
      id = R.id.field_learn_info;
      // findChildViewById searches the root's descendants; a null result means the id is absent
      // from the inflated tree.
      View fieldLearnInfo = ViewBindings.findChildViewById(rootView, id);
      if (fieldLearnInfo == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then passed to the nested type's bind,
      // which resolves that sub-layout's own children.
      LayoutSettingLearnInfoBinding binding_fieldLearnInfo = LayoutSettingLearnInfoBinding.bind(fieldLearnInfo);

      id = R.id.field_pronunciation;
      // A typed lookup: the generic result is assigned to LinearLayout, so a view of another class
      // under this id would fail with a ClassCastException here.
      android.widget.LinearLayout fieldPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (fieldPronunciation == null) {
        break missingId;
      }

      id = R.id.field_select_mode;
      android.widget.LinearLayout fieldSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (fieldSelectMode == null) {
        break missingId;
      }

      // The header lookups run in alphabetical order of their ids, which sets which one is
      // reported if several are missing.
      id = R.id.header_app_info;
      android.widget.TextView headerAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerAppInfo == null) {
        break missingId;
      }

      id = R.id.header_general;
      android.widget.TextView headerGeneral = ViewBindings.findChildViewById(rootView, id);
      if (headerGeneral == null) {
        break missingId;
      }

      id = R.id.header_noti;
      android.widget.TextView headerNoti = ViewBindings.findChildViewById(rootView, id);
      if (headerNoti == null) {
        break missingId;
      }

      id = R.id.header_others;
      android.widget.TextView headerOthers = ViewBindings.findChildViewById(rootView, id);
      if (headerOthers == null) {
        break missingId;
      }

      id = R.id.header_pronunciation;
      android.widget.TextView headerPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (headerPronunciation == null) {
        break missingId;
      }

      // The last header lookup; from here on every id is an include wrapped in a nested binding.
      id = R.id.header_select_mode;
      android.widget.TextView headerSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (headerSelectMode == null) {
        break missingId;
      }

      id = R.id.item_ai_history;
      View itemAiHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemAiHistory == null) {
        break missingId;
      }
      // The wrapping happens right after each lookup, before the next id is tried, so nested
      // binding of an earlier row runs even if a later row is missing.
      LayoutSettingItemBinding binding_itemAiHistory = LayoutSettingItemBinding.bind(itemAiHistory);

      id = R.id.item_app_info;
      View itemAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemAppInfo == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemAppInfo = LayoutSettingItemBinding.bind(itemAppInfo);

      id = R.id.item_auto_tts;
      View itemAutoTts = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoTts == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemAutoTts = LayoutSettingItemBinding.bind(itemAutoTts);

      id = R.id.item_button_swap;
      View itemButtonSwap = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonSwap == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemButtonSwap = LayoutSettingItemBinding.bind(itemButtonSwap);

      id = R.id.item_choice_voice;
      View itemChoiceVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemChoiceVoice == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemChoiceVoice = LayoutSettingItemBinding.bind(itemChoiceVoice);

      id = R.id.item_content_click;
      View itemContentClick = ViewBindings.findChildViewById(rootView, id);
      if (itemContentClick == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemContentClick = LayoutSettingItemBinding.bind(itemContentClick);

      id = R.id.item_delete_history;
      View itemDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteHistory == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemDeleteHistory = LayoutSettingItemBinding.bind(itemDeleteHistory);

      id = R.id.item_favorite;
      View itemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (itemFavorite == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemFavorite = LayoutSettingItemBinding.bind(itemFavorite);

      id = R.id.item_font_phrase;
      View itemFontPhrase = ViewBindings.findChildViewById(rootView, id);
      if (itemFontPhrase == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemFontPhrase = LayoutSettingItemBinding.bind(itemFontPhrase);

      id = R.id.item_font_vocb;
      View itemFontVocb = ViewBindings.findChildViewById(rootView, id);
      if (itemFontVocb == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemFontVocb = LayoutSettingItemBinding.bind(itemFontVocb);

      id = R.id.item_google_backup;
      View itemGoogleBackup = ViewBindings.findChildViewById(rootView, id);
      if (itemGoogleBackup == null) {
        break missingId;
      }
      // Each row is checked and wrapped before the next lookup. If two ids were missing, only the
      // earlier one in this order would be named in the error.
      LayoutSettingItemBinding binding_itemGoogleBackup = LayoutSettingItemBinding.bind(itemGoogleBackup);

      id = R.id.item_google_sync;
      View itemGoogleSync = ViewBindings.findChildViewById(rootView, id);
      if (itemGoogleSync == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemGoogleSync = LayoutSettingItemBinding.bind(itemGoogleSync);

      id = R.id.item_install_tts;
      View itemInstallTts = ViewBindings.findChildViewById(rootView, id);
      if (itemInstallTts == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemInstallTts = LayoutSettingItemBinding.bind(itemInstallTts);

      id = R.id.item_noti_color;
      View itemNotiColor = ViewBindings.findChildViewById(rootView, id);
      if (itemNotiColor == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemNotiColor = LayoutSettingItemBinding.bind(itemNotiColor);

      id = R.id.item_off_app;
      View itemOffApp = ViewBindings.findChildViewById(rootView, id);
      if (itemOffApp == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemOffApp = LayoutSettingItemBinding.bind(itemOffApp);

      id = R.id.item_off_for_alarm;
      View itemOffForAlarm = ViewBindings.findChildViewById(rootView, id);
      if (itemOffForAlarm == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemOffForAlarm = LayoutSettingItemBinding.bind(itemOffForAlarm);

      id = R.id.item_ok_button_next;
      View itemOkButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (itemOkButtonNext == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemOkButtonNext = LayoutSettingItemBinding.bind(itemOkButtonNext);

      id = R.id.item_pincode_setting;
      View itemPincodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemPincodeSetting == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemPincodeSetting = LayoutSettingItemBinding.bind(itemPincodeSetting);

      id = R.id.item_review_noti_setting;
      View itemReviewNotiSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewNotiSetting == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemReviewNotiSetting = LayoutSettingItemBinding.bind(itemReviewNotiSetting);

      // The select-mode row sits among the others in alphabetical order, but the line below binds
      // it with its own type.
      id = R.id.item_select_mode;
      View itemSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectMode == null) {
        break missingId;
      }
      LayoutSettingSelectModeBinding binding_itemSelectMode = LayoutSettingSelectModeBinding.bind(itemSelectMode);

      id = R.id.item_show_meaning;
      View itemShowMeaning = ViewBindings.findChildViewById(rootView, id);
      if (itemShowMeaning == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemShowMeaning = LayoutSettingItemBinding.bind(itemShowMeaning);

      id = R.id.item_sort_words;
      View itemSortWords = ViewBindings.findChildViewById(rootView, id);
      if (itemSortWords == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemSortWords = LayoutSettingItemBinding.bind(itemSortWords);

      // Worked case: if item_stress_mark_nsyllable were absent, id would still hold that value
      // when the break fires, and the message would end with its id/item_stress_mark_nsyllable
      // resource name.
      id = R.id.item_stress_mark_nsyllable;
      View itemStressMarkNSyllable = ViewBindings.findChildViewById(rootView, id);
      if (itemStressMarkNSyllable == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemStressMarkNSyllable = LayoutSettingItemBinding.bind(itemStressMarkNSyllable);

      id = R.id.item_theme;
      View itemTheme = ViewBindings.findChildViewById(rootView, id);
      if (itemTheme == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemTheme = LayoutSettingItemBinding.bind(itemTheme);

      id = R.id.item_tts_setting;
      View itemTtsSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemTtsSetting == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemTtsSetting = LayoutSettingItemBinding.bind(itemTtsSetting);

      id = R.id.item_tts_system;
      View itemTtsSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemTtsSystem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemTtsSystem = LayoutSettingItemBinding.bind(itemTtsSystem);

      // Lookups continue alphabetically; the item_tts rows come after item_theme.
      id = R.id.item_tts_web;
      View itemTtsWeb = ViewBindings.findChildViewById(rootView, id);
      if (itemTtsWeb == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemTtsWeb = LayoutSettingItemBinding.bind(itemTtsWeb);

      id = R.id.item_use_marks;
      View itemUseMarks = ViewBindings.findChildViewById(rootView, id);
      if (itemUseMarks == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_itemUseMarks = LayoutSettingItemBinding.bind(itemUseMarks);

      id = R.id.item_wrong_answers;
      View itemWrongAnswers = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongAnswers == null) {
        break missingId;
      }
      // The last required lookup; reaching the next line means all 38 children were found.
      LayoutSettingItemBinding binding_itemWrongAnswers = LayoutSettingItemBinding.bind(itemWrongAnswers);

      // Casts the root to ScrollView; a root of another class throws a ClassCastException even
      // when every id was present.
      return new ActivitySettingBinding((android.widget.ScrollView) rootView, binding_fieldLearnInfo, fieldPronunciation, fieldSelectMode, headerAppInfo, headerGeneral, headerNoti, headerOthers, headerPronunciation, headerSelectMode, binding_itemAiHistory, binding_itemAppInfo, binding_itemAutoTts, binding_itemButtonSwap, binding_itemChoiceVoice, binding_itemContentClick, binding_itemDeleteHistory, binding_itemFavorite, binding_itemFontPhrase, binding_itemFontVocb, binding_itemGoogleBackup, binding_itemGoogleSync, binding_itemInstallTts, binding_itemNotiColor, binding_itemOffApp, binding_itemOffForAlarm, binding_itemOkButtonNext, binding_itemPincodeSetting, binding_itemReviewNotiSetting, binding_itemSelectMode, binding_itemShowMeaning, binding_itemSortWords, binding_itemStressMarkNSyllable, binding_itemTheme, binding_itemTtsSetting, binding_itemTtsSystem, binding_itemTtsWeb, binding_itemUseMarks, binding_itemWrongAnswers);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if header_noti were absent, the message would read Missing required view with ID:
    // followed by a name ending in :id/header_noti.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
