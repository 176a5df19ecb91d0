/*
 * Gives typed references to the views of the learn screen layout, so callers avoid looking each
 * one up by ID. Instances come only from inflate or bind. inflate builds the view tree from the
 * layout resource, attaches it to a parent when asked, and then passes the root to bind. bind
 * resolves every required child by ID, wraps four included views in their own binding classes, and
 * fails on the first ID it cannot find. After that the binding keeps no other state, and its
 * fields never change.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.BottomNavigator;
import lib.wordbit.R;

/**
 * Holds one public final field per required view. The root is private and is exposed through
 * getRoot, as the ViewBinding interface requires.
 */
public final class FragmentLearnBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout. It is set only when that cast
   * succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiChatbotButton;

  @NonNull
  public final LottieAnimationView aiChatbotLottie;

  @NonNull
  public final LottieAnimationView animFlipGuide;

  @NonNull
  public final LottieAnimationView animFlipMoreGuide;

  /**
   * Typed as plain View, so any view class with this ID is accepted here.
   */
  @NonNull
  public final View animSlideBg;

  @NonNull
  public final ConstraintLayout bgLearning;

  @NonNull
  public final ImageButton btnMatchGame;

  @NonNull
  public final LottieAnimationView btnPlayGame;

  @NonNull
  public final TextView btnRepeat;

  @NonNull
  public final ConstraintLayout btnStartAiChatbot;

  @NonNull
  public final ConstraintLayout bubbleContinue;

  @NonNull
  public final LinearLayout bubbleGameHelp;

  /**
   * A nested binding built from the included view rather than the view itself; the included
   * layout's children are reached through it.
   */
  @NonNull
  public final BubbleTodayCountBinding bubbleTodayCount;

  @NonNull
  public final ImageButton buttonCoupang;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageView categoryBadge;

  @NonNull
  public final ConstraintLayout categoryContainer;

  @NonNull
  public final ConstraintLayout fieldCategoryGuide;

  @NonNull
  public final ConstraintLayout fieldDim;

  /**
   * Also a nested binding, not a raw view.
   */
  @NonNull
  public final LayoutLearnlevelButtonsBinding fieldLearnlevelButtons;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout groupCategory;

  @NonNull
  public final ConstraintLayout groupCategoryPosition;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupMain;

  /**
   * A guideline is an invisible positioning helper; other views constrain against it.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ImageView imgCategoryPosition;

  @NonNull
  public final ImageView imgPin;

  /**
   * Nested binding for the included cover layout.
   */
  @NonNull
  public final LayoutCoverBinding layoutCover;

  @NonNull
  public final BottomNavigator learnNavigator;

  @NonNull
  public final LottieAnimationView lottiPrevNudgeEnd;

  @NonNull
  public final LottieAnimationView lottiPrevNudgeStart;

  @NonNull
  public final TextView notiCoupang;

  @NonNull
  public final ImageButton popupFavorite;

  /**
   * Nested binding; the included root is found under this ID and passed to that class's bind.
   */
  @NonNull
  public final DialogDiamondLottieBinding popupLottie;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textCategoryPosition;

  @NonNull
  public final TextView textCategoryTooltip;

  @NonNull
  public final TextView textFlipGuide;

  @NonNull
  public final TextView textFlipMoreGuide;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ConstraintLayout tooltip;

  /**
   * Private so that only bind creates instances, after it has checked that every argument is
   * non-null. It stores the references and does nothing else.
   */
  private FragmentLearnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiChatbotButton,
      @NonNull LottieAnimationView aiChatbotLottie, @NonNull LottieAnimationView animFlipGuide,
      @NonNull LottieAnimationView animFlipMoreGuide, @NonNull View animSlideBg,
      @NonNull ConstraintLayout bgLearning, @NonNull ImageButton btnMatchGame,
      @NonNull LottieAnimationView btnPlayGame, @NonNull TextView btnRepeat,
      @NonNull ConstraintLayout btnStartAiChatbot, @NonNull ConstraintLayout bubbleContinue,
      @NonNull LinearLayout bubbleGameHelp, @NonNull BubbleTodayCountBinding bubbleTodayCount,
      @NonNull ImageButton buttonCoupang, @NonNull ImageButton buttonFavorite,
      @NonNull ImageView categoryBadge, @NonNull ConstraintLayout categoryContainer,
      @NonNull ConstraintLayout fieldCategoryGuide, @NonNull ConstraintLayout fieldDim,
      @NonNull LayoutLearnlevelButtonsBinding fieldLearnlevelButtons,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout groupCategory,
      @NonNull ConstraintLayout groupCategoryPosition, @NonNull Group groupMain,
      @NonNull Guideline guidelineVertical, @NonNull ImageView imageView13,
      @NonNull ImageView imageView4, @NonNull ImageView imgCategory,
      @NonNull ImageView imgCategoryPosition, @NonNull ImageView imgPin,
      @NonNull LayoutCoverBinding layoutCover, @NonNull BottomNavigator learnNavigator,
      @NonNull LottieAnimationView lottiPrevNudgeEnd,
      @NonNull LottieAnimationView lottiPrevNudgeStart, @NonNull TextView notiCoupang,
      @NonNull ImageButton popupFavorite, @NonNull DialogDiamondLottieBinding popupLottie,
      @NonNull TextView textCategory, @NonNull TextView textCategoryPosition,
      @NonNull TextView textCategoryTooltip, @NonNull TextView textFlipGuide,
      @NonNull TextView textFlipMoreGuide, @NonNull TextView textView11,
      @NonNull ConstraintLayout tooltip) {
    this.rootView = rootView;
    this.aiChatbotButton = aiChatbotButton;
    this.aiChatbotLottie = aiChatbotLottie;
    this.animFlipGuide = animFlipGuide;
    this.animFlipMoreGuide = animFlipMoreGuide;
    this.animSlideBg = animSlideBg;
    this.bgLearning = bgLearning;
    this.btnMatchGame = btnMatchGame;
    this.btnPlayGame = btnPlayGame;
    this.btnRepeat = btnRepeat;
    this.btnStartAiChatbot = btnStartAiChatbot;
    this.bubbleContinue = bubbleContinue;
    this.bubbleGameHelp = bubbleGameHelp;
    this.bubbleTodayCount = bubbleTodayCount;
    this.buttonCoupang = buttonCoupang;
    this.buttonFavorite = buttonFavorite;
    this.categoryBadge = categoryBadge;
    this.categoryContainer = categoryContainer;
    this.fieldCategoryGuide = fieldCategoryGuide;
    this.fieldDim = fieldDim;
    this.fieldLearnlevelButtons = fieldLearnlevelButtons;
    this.fragmentContainer = fragmentContainer;
    this.groupCategory = groupCategory;
    this.groupCategoryPosition = groupCategoryPosition;
    this.groupMain = groupMain;
    this.guidelineVertical = guidelineVertical;
    this.imageView13 = imageView13;
    this.imageView4 = imageView4;
    this.imgCategory = imgCategory;
    this.imgCategoryPosition = imgCategoryPosition;
    this.imgPin = imgPin;
    this.layoutCover = layoutCover;
    this.learnNavigator = learnNavigator;
    this.lottiPrevNudgeEnd = lottiPrevNudgeEnd;
    this.lottiPrevNudgeStart = lottiPrevNudgeStart;
    this.notiCoupang = notiCoupang;
    this.popupFavorite = popupFavorite;
    this.popupLottie = popupLottie;
    this.textCategory = textCategory;
    this.textCategoryPosition = textCategoryPosition;
    this.textCategoryTooltip = textCategoryTooltip;
    this.textFlipGuide = textFlipGuide;
    this.textFlipMoreGuide = textFlipMoreGuide;
    this.textView11 = textView11;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; this is the view a host displays.
    return rootView;
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against a parent and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches here, so the parent can still generate layout
    // params for the root. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same lookup, so a layout without a required ID fails
    // here instead of later at first use.
    return bind(root);
  }

  /**
   * Looks up each view under rootView with ViewBindings.findChildViewById. The generic result is
   * cast to each local's declared type, so a view with the right ID but a different class throws
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives all lookups one exit. Each break leaves id holding the failed ID,
    // and the code after the block runs only after a break, since the block otherwise returns.
    missingId: {
      // The ID is stored before each lookup so that, on a failed lookup, id names the view that
      // was missing.
      id = R.id.ai_chatbot_button;
      ImageView aiChatbotButton = ViewBindings.findChildViewById(rootView, id);
      if (aiChatbotButton == null) {
        break missingId;
      }

      id = R.id.ai_chatbot_lottie;
      LottieAnimationView aiChatbotLottie = ViewBindings.findChildViewById(rootView, id);
      if (aiChatbotLottie == null) {
        break missingId;
      }

      id = R.id.anim_flip_guide;
      LottieAnimationView animFlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (animFlipGuide == null) {
        break missingId;
      }

      id = R.id.anim_flip_more_guide;
      LottieAnimationView animFlipMoreGuide = ViewBindings.findChildViewById(rootView, id);
      if (animFlipMoreGuide == null) {
        break missingId;
      }

      id = R.id.anim_slide_bg;
      // Kept as plain View to match the field's type, so no narrower cast applies.
      View animSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (animSlideBg == null) {
        break missingId;
      }

      id = R.id.bg_learning;
      ConstraintLayout bgLearning = ViewBindings.findChildViewById(rootView, id);
      if (bgLearning == null) {
        break missingId;
      }

      id = R.id.btn_match_game;
      ImageButton btnMatchGame = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchGame == null) {
        break missingId;
      }

      id = R.id.btn_play_game;
      LottieAnimationView btnPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGame == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      TextView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btn_start_ai_chatbot;
      ConstraintLayout btnStartAiChatbot = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAiChatbot == null) {
        break missingId;
      }

      id = R.id.bubble_continue;
      ConstraintLayout bubbleContinue = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContinue == null) {
        break missingId;
      }

      id = R.id.bubble_game_help;
      LinearLayout bubbleGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGameHelp == null) {
        break missingId;
      }

      id = R.id.bubble_today_count;
      // Found as a plain View first, so this null check covers only the root of the included
      // layout.
      View bubbleTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTodayCount == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here unchanged and skips this
      // method's own error path.
      BubbleTodayCountBinding bindingBubbleTodayCount = BubbleTodayCountBinding.bind(bubbleTodayCount);

      id = R.id.button_coupang;
      ImageButton buttonCoupang = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoupang == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.category_badge;
      ImageView categoryBadge = ViewBindings.findChildViewById(rootView, id);
      if (categoryBadge == null) {
        break missingId;
      }

      id = R.id.category_container;
      ConstraintLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.field_category_guide;
      ConstraintLayout fieldCategoryGuide = ViewBindings.findChildViewById(rootView, id);
      if (fieldCategoryGuide == null) {
        break missingId;
      }

      id = R.id.field_dim;
      ConstraintLayout fieldDim = ViewBindings.findChildViewById(rootView, id);
      if (fieldDim == null) {
        break missingId;
      }

      id = R.id.field_learnlevel_buttons;
      View fieldLearnlevelButtons = ViewBindings.findChildViewById(rootView, id);
      if (fieldLearnlevelButtons == null) {
        break missingId;
      }
      // Same pattern: the included root is checked here, and the nested binding handles its own
      // children.
      LayoutLearnlevelButtonsBinding bindingFieldLearnlevelButtons = LayoutLearnlevelButtonsBinding.bind(fieldLearnlevelButtons);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_category;
      ConstraintLayout groupCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.group_category_position;
      ConstraintLayout groupCategoryPosition = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryPosition == null) {
        break missingId;
      }

      id = R.id.group_main;
      // Group is a helper, not a drawn view, yet it is still required and looked up like the
      // others.
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_category;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.img_category_position;
      ImageView imgCategoryPosition = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryPosition == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      View layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }
      // Wraps the included cover view; any failure inside the nested bind propagates as is.
      LayoutCoverBinding bindingLayoutCover = LayoutCoverBinding.bind(layoutCover);

      id = R.id.learn_navigator;
      // BottomNavigator is this app's own view class, so the layout must declare that class under
      // this ID or the assignment cast fails.
      BottomNavigator learnNavigator = ViewBindings.findChildViewById(rootView, id);
      if (learnNavigator == null) {
        break missingId;
      }

      id = R.id.lotti_prev_nudge_end;
      LottieAnimationView lottiPrevNudgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (lottiPrevNudgeEnd == null) {
        break missingId;
      }

      id = R.id.lotti_prev_nudge_start;
      LottieAnimationView lottiPrevNudgeStart = ViewBindings.findChildViewById(rootView, id);
      if (lottiPrevNudgeStart == null) {
        break missingId;
      }

      id = R.id.noti_coupang;
      TextView notiCoupang = ViewBindings.findChildViewById(rootView, id);
      if (notiCoupang == null) {
        break missingId;
      }

      id = R.id.popup_favorite;
      ImageButton popupFavorite = ViewBindings.findChildViewById(rootView, id);
      if (popupFavorite == null) {
        break missingId;
      }

      id = R.id.popup_lottie;
      View popupLottie = ViewBindings.findChildViewById(rootView, id);
      if (popupLottie == null) {
        break missingId;
      }
      // The field stores this nested binding; the raw view found above is not kept.
      DialogDiamondLottieBinding bindingPopupLottie = DialogDiamondLottieBinding.bind(popupLottie);

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_category_position;
      TextView textCategoryPosition = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryPosition == null) {
        break missingId;
      }

      id = R.id.text_category_tooltip;
      TextView textCategoryTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTooltip == null) {
        break missingId;
      }

      id = R.id.text_flip_guide;
      TextView textFlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (textFlipGuide == null) {
        break missingId;
      }

      id = R.id.text_flip_more_guide;
      TextView textFlipMoreGuide = ViewBindings.findChildViewById(rootView, id);
      if (textFlipMoreGuide == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tooltip;
      ConstraintLayout tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the given root is not a ConstraintLayout. Arguments are positional and many share a
      // type, so swapping two of the same type still compiles but binds the wrong views.
      return new FragmentLearnBinding((ConstraintLayout) rootView, aiChatbotButton, aiChatbotLottie,
          animFlipGuide, animFlipMoreGuide, animSlideBg, bgLearning, btnMatchGame, btnPlayGame,
          btnRepeat, btnStartAiChatbot, bubbleContinue, bubbleGameHelp, bindingBubbleTodayCount,
          buttonCoupang, buttonFavorite, categoryBadge, categoryContainer, fieldCategoryGuide,
          fieldDim, bindingFieldLearnlevelButtons, fragmentContainer, groupCategory,
          groupCategoryPosition, groupMain, guidelineVertical, imageView13, imageView4, imgCategory,
          imgCategoryPosition, imgPin, bindingLayoutCover, learnNavigator, lottiPrevNudgeEnd,
          lottiPrevNudgeStart, notiCoupang, popupFavorite, bindingPopupLottie, textCategory,
          textCategoryPosition, textCategoryTooltip, textFlipGuide, textFlipMoreGuide, textView11,
          tooltip);
    }
    // Reached only through a break. getResourceName turns the integer ID into a name of the form
    // package:id/entry; for example, a failed tooltip lookup reports a name ending in id/tooltip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so the non-null fields are never left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
