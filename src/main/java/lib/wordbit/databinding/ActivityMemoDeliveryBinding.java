/*
 * Declares the typed handle for the memo delivery screen: one final field for each view the code
 * uses, plus child bindings for the included layouts, all set once by the constructor. A subclass
 * supplies the binding logic. The static inflate and bind methods create or attach an instance for
 * the activity_memo_delivery layout through the data binding library. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms and otherwise behave
 * the same.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.page.core.databinding.ContainerBannerBinding;

public abstract class ActivityMemoDeliveryBinding extends ViewDataBinding {
  /**
   * Holds the binding object of an included layout rather than a view; the include's views are
   * reached through it.
   */
  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout btnDeliverySetting;

  @NonNull
  public final LinearLayout btnShowList;

  /**
   * Child binding for the back-check include; like adView, fieldRestrictMode and
   * gameTimeAttackNewSeasonBanner, it is built from the include's root view and is not observed
   * for changes.
   */
  @NonNull
  public final LayoutBackCheckBinding containerBackCheck;

  /**
   * One of the two observed child bindings, fieldEmptyItem being the other; the subclass forwards
   * invalidation, lifecycle owner and binding passes to both.
   */
  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final LinearLayout fieldAddEmojiGuide;

  @NonNull
  public final LinearLayout fieldClickEmojiGuide;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final LinearLayout fieldDeliverySettingGuide;

  @NonNull
  public final LinearLayout fieldEdit;

  /**
   * Included user-delivery layout, held as a binding whose changes the subclass tracks with flag
   * 1.
   */
  @NonNull
  public final LayoutUserDeliveryBinding fieldEmptyItem;

  @NonNull
  public final ConstraintLayout fieldExpandContinue;

  @NonNull
  public final ConstraintLayout fieldExpandDone;

  @NonNull
  public final LinearLayout fieldExtraButtons;

  @NonNull
  public final LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final ImageView iconPrayDelivery;

  @NonNull
  public final ImageView imgContinue;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final ImageView imgUserDelivery;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final RecyclerView rcDoneView;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView textClickEmojiComment;

  @NonNull
  public final TextView textClickEmojiGuide;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textEmojiComment;

  @NonNull
  public final TextView textEmojiGuide;

  @NonNull
  public final TextView textEmptyComment;

  @NonNull
  public final TextView textFingerUp;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserDelivery;

  /**
   * Receives every view and child binding already resolved; _localFieldCount tells ViewDataBinding
   * how many observed fields to track, and the subclass passes 2 for containerBottom and
   * fieldEmptyItem.
   */
  public ActivityMemoDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, ImageView btnAdd, ImageView btnBack,
      ConstraintLayout btnDeliverySetting, LinearLayout btnShowList,
      LayoutBackCheckBinding containerBackCheck,
      LayoutDeliveryBottomActionBinding containerBottom, LinearLayout fieldAddEmojiGuide,
      LinearLayout fieldClickEmojiGuide, ConstraintLayout fieldContent,
      LinearLayout fieldDeliverySettingGuide, LinearLayout fieldEdit,
      LayoutUserDeliveryBinding fieldEmptyItem, ConstraintLayout fieldExpandContinue,
      ConstraintLayout fieldExpandDone, LinearLayout fieldExtraButtons,
      LayoutRestrictBannerBinding fieldRestrictMode, ConstraintLayout fieldRoot,
      LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      ImageView iconPrayDelivery, ImageView imgContinue, ImageView imgDone, ImageView imgShuffle,
      ImageView imgUserDelivery, NestedScrollView nestScrollview, RecyclerView rcDoneView,
      RecyclerView rcView, TextView textClickEmojiComment, TextView textClickEmojiGuide,
      TextView textContinue, TextView textDone, TextView textEmojiComment, TextView textEmojiGuide,
      TextView textEmptyComment, TextView textFingerUp, TextView textTitle,
      TextView textUserDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDeliverySetting = btnDeliverySetting;
    this.btnShowList = btnShowList;
    this.containerBackCheck = containerBackCheck;
    this.containerBottom = containerBottom;
    this.fieldAddEmojiGuide = fieldAddEmojiGuide;
    this.fieldClickEmojiGuide = fieldClickEmojiGuide;
    this.fieldContent = fieldContent;
    this.fieldDeliverySettingGuide = fieldDeliverySettingGuide;
    this.fieldEdit = fieldEdit;
    this.fieldEmptyItem = fieldEmptyItem;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldExtraButtons = fieldExtraButtons;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgContinue = imgContinue;
    this.imgDone = imgDone;
    this.imgShuffle = imgShuffle;
    this.imgUserDelivery = imgUserDelivery;
    this.nestScrollview = nestScrollview;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.textClickEmojiComment = textClickEmojiComment;
    this.textClickEmojiGuide = textClickEmojiGuide;
    this.textContinue = textContinue;
    this.textDone = textDone;
    this.textEmojiComment = textEmojiComment;
    this.textEmojiGuide = textEmojiGuide;
    this.textEmptyComment = textEmptyComment;
    this.textFingerUp = textFingerUp;
    this.textTitle = textTitle;
    this.textUserDelivery = textUserDelivery;
  }

  /**
   * Inflates with no parent, using the default binding component.
   */
  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root it is inflated
   * standalone.
   */
  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_memo_delivery and returns the binding created for the
   * inflated view, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoDeliveryBinding>inflateInternal(inflater, lib.wordbit.R.layout.activity_memo_delivery, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and no attachment, so no parent supplies layout
   * params to the root view.
   */
  @NonNull
  @Deprecated
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoDeliveryBinding>inflateInternal(inflater, lib.wordbit.R.layout.activity_memo_delivery, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_memo_delivery, using the default
   * component.
   */
  public static ActivityMemoDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id; the cast relies on the view having been
   * inflated from that layout.
   */
  @Deprecated
  public static ActivityMemoDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemoDeliveryBinding)bind(component, view, lib.wordbit.R.layout.activity_memo_delivery);
  }
}
