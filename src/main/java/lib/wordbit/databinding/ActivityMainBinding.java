/*
 * Wraps the view tree inflated from the activity_main layout, whose root is a DrawerLayout, and
 * exposes each required child as a typed final field. The inflate overloads create the tree and
 * pass its root to bind. bind looks every child up by id, wraps included sub-layouts in their own
 * binding classes, and then calls the private constructor with what it found. It stops at the
 * first id it cannot find and throws a NullPointerException naming that id's resource, so a
 * returned instance has every looked-up view present.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.page.core.permission.NotiPermissionGuideView;
import lib.wordbit.R;
import lib.wordbit.search.ScrimInsetsFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot; it is the same object as layoutDrawerLayout, because
   * bind casts the root rather than searching for it.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Binding for an included sub-layout, built by bind from the view found under the actionbar id,
   * so its own fields point into that subtree.
   */
  @NonNull
  public final LayoutActionBarBinding actionbar;

  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final View bgField;

  @NonNull
  public final View bgMatchField;

  @NonNull
  public final View bgPrevMatchField;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageButton btnMainInterval;

  @NonNull
  public final FrameLayout containerSearch;

  @NonNull
  public final ScrimInsetsFrameLayout drawerInset;

  @NonNull
  public final FrameLayout fieldBanner;

  @NonNull
  public final LinearLayout fieldCategoryGuide;

  @NonNull
  public final RelativeLayout fieldContent;

  @NonNull
  public final NotiPermissionGuideView fieldNotiBottomHelper;

  @NonNull
  public final NotiPermissionGuideView fieldNotiHelper;

  @NonNull
  public final LayoutRestrictBannerBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutFloatingDeliveryAnimBinding floatingDelivery;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final ImageView imgDog;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final ImageView imgPrevDog;

  @NonNull
  public final RelativeLayout intervalField;

  /**
   * Not found by id: bind assigns the root view itself here, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final DrawerLayout layoutDrawerLayout;

  @NonNull
  public final RelativeLayout matchField;

  @NonNull
  public final ImageView prevImgMatch;

  @NonNull
  public final RelativeLayout prevMatchField;

  @NonNull
  public final LinearLayout textField;

  @NonNull
  public final LinearLayout textMatchField;

  @NonNull
  public final LinearLayout textPrevMatchField;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TutorialAdView2Binding tutorialAdView;

  @NonNull
  public final TextView txtFlagComment;

  @NonNull
  public final TextView txtIntervalCount;

  @NonNull
  public final TextView txtMatchComment;

  @NonNull
  public final TextView txtPrevMatchComment;

  @NonNull
  public final TextView txtPrevTimeComment;

  @NonNull
  public final TextView txtTimeComment;

  /**
   * Private, so instances only come from bind; it stores each argument unchecked and relies on
   * bind having already rejected any missing view. The argument order must match the call in bind
   * exactly, because many adjacent parameters share a type and a swap would still compile.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutActionBarBinding actionbar, @NonNull ContainerBannerBinding adView,
      @NonNull View bgField, @NonNull View bgMatchField, @NonNull View bgPrevMatchField,
      @NonNull Guideline bottomGuideline, @NonNull ImageButton btnMainInterval,
      @NonNull FrameLayout containerSearch, @NonNull ScrimInsetsFrameLayout drawerInset,
      @NonNull FrameLayout fieldBanner, @NonNull LinearLayout fieldCategoryGuide,
      @NonNull RelativeLayout fieldContent, @NonNull NotiPermissionGuideView fieldNotiBottomHelper,
      @NonNull NotiPermissionGuideView fieldNotiHelper,
      @NonNull LayoutRestrictBannerBinding fieldRestrictMode, @NonNull ConstraintLayout fieldRoot,
      @NonNull LayoutFloatingDeliveryAnimBinding floatingDelivery,
      @NonNull FrameLayout fragmentContainer,
      @NonNull LayoutGameTimeAttackNewSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      @NonNull ImageView imgDog, @NonNull ImageView imgMatch, @NonNull ImageView imgPrevDog,
      @NonNull RelativeLayout intervalField, @NonNull DrawerLayout layoutDrawerLayout,
      @NonNull RelativeLayout matchField, @NonNull ImageView prevImgMatch,
      @NonNull RelativeLayout prevMatchField, @NonNull LinearLayout textField,
      @NonNull LinearLayout textMatchField, @NonNull LinearLayout textPrevMatchField,
      @NonNull Guideline topGuideline, @NonNull TutorialAdView2Binding tutorialAdView,
      @NonNull TextView txtFlagComment, @NonNull TextView txtIntervalCount,
      @NonNull TextView txtMatchComment, @NonNull TextView txtPrevMatchComment,
      @NonNull TextView txtPrevTimeComment, @NonNull TextView txtTimeComment) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.adView = adView;
    this.bgField = bgField;
    this.bgMatchField = bgMatchField;
    this.bgPrevMatchField = bgPrevMatchField;
    this.bottomGuideline = bottomGuideline;
    this.btnMainInterval = btnMainInterval;
    this.containerSearch = containerSearch;
    this.drawerInset = drawerInset;
    this.fieldBanner = fieldBanner;
    this.fieldCategoryGuide = fieldCategoryGuide;
    this.fieldContent = fieldContent;
    this.fieldNotiBottomHelper = fieldNotiBottomHelper;
    this.fieldNotiHelper = fieldNotiHelper;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.floatingDelivery = floatingDelivery;
    this.fragmentContainer = fragmentContainer;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.imgDog = imgDog;
    this.imgMatch = imgMatch;
    this.imgPrevDog = imgPrevDog;
    this.intervalField = intervalField;
    this.layoutDrawerLayout = layoutDrawerLayout;
    this.matchField = matchField;
    this.prevImgMatch = prevImgMatch;
    this.prevMatchField = prevMatchField;
    this.textField = textField;
    this.textMatchField = textMatchField;
    this.textPrevMatchField = textPrevMatchField;
    this.topGuideline = topGuideline;
    this.tutorialAdView = tutorialAdView;
    this.txtFlagComment = txtFlagComment;
    this.txtIntervalCount = txtIntervalCount;
    this.txtMatchComment = txtMatchComment;
    this.txtPrevMatchComment = txtPrevMatchComment;
    this.txtPrevTimeComment = txtPrevTimeComment;
    this.txtTimeComment = txtTimeComment;
  }

  /**
   * Satisfies ViewBinding by returning the root kept from bind, typed as DrawerLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root is detached and its XML layout
   * parameters are not resolved against any parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the returned view is the layout root rather than the parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and fails on the first absent one. For example, if both
   * bg_field and img_dog were missing, the message names only bg_field, because its lookup comes
   * first. The root must be a DrawerLayout; otherwise the later cast throws ClassCastException
   * once the earlier lookups succeed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the failed resource
    // id, skipping the return. The only normal exit is the return at its end.
    missingId: {
      id = R.id.actionbar;
      // Looks up the view with this id below the root; null sends control to the error path with
      // this id recorded.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The included sub-layout's root is wrapped in its own binding right away. The same
      // find-then-bind pattern applies to ad_view, field_restrict_mode, floating_delivery,
      // game_time_attack_new_season_banner and tutorial_ad_view, whose raw views are not kept as
      // fields.
      LayoutActionBarBinding binding_actionbar = LayoutActionBarBinding.bind(actionbar);

      id = R.id.ad_view;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      ContainerBannerBinding binding_adView = ContainerBannerBinding.bind(adView);

      id = R.id.bg_field;
      View bgField = ViewBindings.findChildViewById(rootView, id);
      if (bgField == null) {
        break missingId;
      }

      id = R.id.bg_match_field;
      View bgMatchField = ViewBindings.findChildViewById(rootView, id);
      if (bgMatchField == null) {
        break missingId;
      }

      id = R.id.bg_prev_match_field;
      View bgPrevMatchField = ViewBindings.findChildViewById(rootView, id);
      if (bgPrevMatchField == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      // The generic lookup takes its type from the assignment target, so a view with this id but
      // another type fails with ClassCastException rather than taking the null path.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btn_main_interval;
      ImageButton btnMainInterval = ViewBindings.findChildViewById(rootView, id);
      if (btnMainInterval == null) {
        break missingId;
      }

      id = R.id.container_search;
      FrameLayout containerSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerSearch == null) {
        break missingId;
      }

      id = R.id.drawer_inset;
      ScrimInsetsFrameLayout drawerInset = ViewBindings.findChildViewById(rootView, id);
      if (drawerInset == null) {
        break missingId;
      }

      id = R.id.field_banner;
      FrameLayout fieldBanner = ViewBindings.findChildViewById(rootView, id);
      if (fieldBanner == null) {
        break missingId;
      }

      id = R.id.field_category_guide;
      LinearLayout fieldCategoryGuide = ViewBindings.findChildViewById(rootView, id);
      if (fieldCategoryGuide == null) {
        break missingId;
      }

      id = R.id.field_content;
      RelativeLayout fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_noti_bottom_helper;
      NotiPermissionGuideView fieldNotiBottomHelper = ViewBindings.findChildViewById(rootView, id);
      if (fieldNotiBottomHelper == null) {
        break missingId;
      }

      id = R.id.field_noti_helper;
      NotiPermissionGuideView fieldNotiHelper = ViewBindings.findChildViewById(rootView, id);
      if (fieldNotiHelper == null) {
        break missingId;
      }

      id = R.id.field_restrict_mode;
      View fieldRestrictMode = ViewBindings.findChildViewById(rootView, id);
      if (fieldRestrictMode == null) {
        break missingId;
      }
      LayoutRestrictBannerBinding binding_fieldRestrictMode = LayoutRestrictBannerBinding.bind(fieldRestrictMode);

      id = R.id.field_root;
      ConstraintLayout fieldRoot = ViewBindings.findChildViewById(rootView, id);
      if (fieldRoot == null) {
        break missingId;
      }

      id = R.id.floating_delivery;
      View floatingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (floatingDelivery == null) {
        break missingId;
      }
      LayoutFloatingDeliveryAnimBinding binding_floatingDelivery = LayoutFloatingDeliveryAnimBinding.bind(floatingDelivery);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.game_time_attack_new_season_banner;
      View gameTimeAttackNewSeasonBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeAttackNewSeasonBanner == null) {
        break missingId;
      }
      LayoutGameTimeAttackNewSeasonBannerBinding binding_gameTimeAttackNewSeasonBanner = LayoutGameTimeAttackNewSeasonBannerBinding.bind(gameTimeAttackNewSeasonBanner);

      id = R.id.img_dog;
      ImageView imgDog = ViewBindings.findChildViewById(rootView, id);
      if (imgDog == null) {
        break missingId;
      }

      id = R.id.img_match;
      ImageView imgMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgMatch == null) {
        break missingId;
      }

      id = R.id.img_prev_dog;
      ImageView imgPrevDog = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevDog == null) {
        break missingId;
      }

      id = R.id.interval_field;
      RelativeLayout intervalField = ViewBindings.findChildViewById(rootView, id);
      if (intervalField == null) {
        break missingId;
      }

      // No lookup here, since the root itself is used: no id is recorded and this step cannot
      // reach the missing-view path. A root that is not a DrawerLayout throws ClassCastException
      // instead.
      DrawerLayout layoutDrawerLayout = (DrawerLayout) rootView;

      id = R.id.match_field;
      RelativeLayout matchField = ViewBindings.findChildViewById(rootView, id);
      if (matchField == null) {
        break missingId;
      }

      id = R.id.prev_img_match;
      ImageView prevImgMatch = ViewBindings.findChildViewById(rootView, id);
      if (prevImgMatch == null) {
        break missingId;
      }

      id = R.id.prev_match_field;
      RelativeLayout prevMatchField = ViewBindings.findChildViewById(rootView, id);
      if (prevMatchField == null) {
        break missingId;
      }

      id = R.id.text_field;
      LinearLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.text_match_field;
      LinearLayout textMatchField = ViewBindings.findChildViewById(rootView, id);
      if (textMatchField == null) {
        break missingId;
      }

      id = R.id.text_prev_match_field;
      LinearLayout textPrevMatchField = ViewBindings.findChildViewById(rootView, id);
      if (textPrevMatchField == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tutorial_ad_view;
      View tutorialAdView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAdView == null) {
        break missingId;
      }
      TutorialAdView2Binding binding_tutorialAdView = TutorialAdView2Binding.bind(tutorialAdView);

      id = R.id.txt_flag_comment;
      TextView txtFlagComment = ViewBindings.findChildViewById(rootView, id);
      if (txtFlagComment == null) {
        break missingId;
      }

      id = R.id.txt_interval_count;
      TextView txtIntervalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtIntervalCount == null) {
        break missingId;
      }

      id = R.id.txt_match_comment;
      TextView txtMatchComment = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchComment == null) {
        break missingId;
      }

      id = R.id.txt_prev_match_comment;
      TextView txtPrevMatchComment = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevMatchComment == null) {
        break missingId;
      }

      id = R.id.txt_prev_time_comment;
      TextView txtPrevTimeComment = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevTimeComment == null) {
        break missingId;
      }

      id = R.id.txt_time_comment;
      TextView txtTimeComment = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeComment == null) {
        break missingId;
      }

      // Passes the nested bindings, not their raw views, for the five included layouts. The root
      // is cast again here, which cannot fail because the same cast already succeeded above.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_actionbar, binding_adView,
          bgField, bgMatchField, bgPrevMatchField, bottomGuideline, btnMainInterval, containerSearch,
          drawerInset, fieldBanner, fieldCategoryGuide, fieldContent, fieldNotiBottomHelper,
          fieldNotiHelper, binding_fieldRestrictMode, fieldRoot, binding_floatingDelivery,
          fragmentContainer, binding_gameTimeAttackNewSeasonBanner, imgDog, imgMatch, imgPrevDog,
          intervalField, layoutDrawerLayout, matchField, prevImgMatch, prevMatchField, textField,
          textMatchField, textPrevMatchField, topGuideline, binding_tutorialAdView, txtFlagComment,
          txtIntervalCount, txtMatchComment, txtPrevMatchComment, txtPrevTimeComment,
          txtTimeComment);
    }
    // Reached only through a break. id holds the failed lookup's resource id, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
