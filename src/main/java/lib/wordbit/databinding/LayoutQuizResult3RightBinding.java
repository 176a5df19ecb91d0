/*
 * Gives typed, direct access to the named children of the layout_quiz_result_3_right view tree, so
 * callers need not call findViewById themselves. The inflate overloads turn the layout resource
 * into views and pass the root to bind. bind finds every required child by ID, wraps each included
 * sub-layout in its own binding object, and hands them all to the private constructor. If any
 * child cannot be found, binding stops with a NullPointerException that names its resource, so a
 * returned object has every field filled. All fields are final and set once, so nothing in the
 * object changes after bind returns.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.ad.nativead.rect.NativeAdmobView;
import lib.wordbit.R;

/**
 * As a ViewBinding it exposes its root through getRoot, and the root is declared as LinearLayout
 * because bind casts the view it is given to that class.
 */
public final class LayoutQuizResult3RightBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; it is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonAiExplanationRight;

  @NonNull
  public final ImageButton buttonFavoriteRight;

  /**
   * Holds a binding object for an included sub-layout, not a raw view. Its own fields reach that
   * sub-layout's children, and its root is the view found under button_report_error_right.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorRight;

  @NonNull
  public final LinearLayout buttonSkipSimpleRight;

  @NonNull
  public final CheckBox checkSkipSimpleRight;

  @NonNull
  public final LinearLayout comboLayout;

  /**
   * The four container detail fields are nested bindings of the same kind, each built from the
   * view found under its own ID; this class sets no visibility on any of them.
   */
  @NonNull
  public final LayoutQuizResultDetailPatternBinding containerDetailPattern;

  @NonNull
  public final LayoutQuizResultDetailSentenceBinding containerDetailSentence;

  @NonNull
  public final LayoutQuizResultDetailWordBinding containerDetailWord;

  @NonNull
  public final LayoutQuizResultDetailWordImageBinding containerDetailWordImage;

  @NonNull
  public final View dividerOther;

  @NonNull
  public final TextView guideCheckSkipSimpleRight;

  @NonNull
  public final ImageView iconDragHandleRight;

  @NonNull
  public final ImageView iconTts3;

  @NonNull
  public final ImageView iconUserAnswerRight;

  @NonNull
  public final ConstraintLayout layoutDetailContent3;

  @NonNull
  public final LinearLayout layoutMainContentRight;

  @NonNull
  public final LayoutQuizResultOthersBinding layoutOthers;

  @NonNull
  public final LinearLayout layoutResultRight;

  @NonNull
  public final RelativeLayout layoutSimpleInfoRight;

  @NonNull
  public final LinearLayout layoutTts3;

  @NonNull
  public final LayoutLearnlevelButtonsBinding learnlevelButtons;

  /**
   * The declared type here decides what bind accepts: the view under rect_native_ad_view must be a
   * NativeAdmobView or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NativeAdmobView rectNativeAdView;

  @NonNull
  public final ScrollView scrollDetail;

  @NonNull
  public final TextView textAiExplanationRight;

  @NonNull
  public final TextView textComboRight;

  @NonNull
  public final TextView textMainContentRight;

  @NonNull
  public final TextView textMainMean3;

  @NonNull
  public final TextView textTts3;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given and
   * checks nothing, because bind has already rejected every null lookup.
   */
  private LayoutQuizResult3RightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonAiExplanationRight, @NonNull ImageButton buttonFavoriteRight,
      @NonNull ButtonReportBinding buttonReportErrorRight,
      @NonNull LinearLayout buttonSkipSimpleRight, @NonNull CheckBox checkSkipSimpleRight,
      @NonNull LinearLayout comboLayout,
      @NonNull LayoutQuizResultDetailPatternBinding containerDetailPattern,
      @NonNull LayoutQuizResultDetailSentenceBinding containerDetailSentence,
      @NonNull LayoutQuizResultDetailWordBinding containerDetailWord,
      @NonNull LayoutQuizResultDetailWordImageBinding containerDetailWordImage,
      @NonNull View dividerOther, @NonNull TextView guideCheckSkipSimpleRight,
      @NonNull ImageView iconDragHandleRight, @NonNull ImageView iconTts3,
      @NonNull ImageView iconUserAnswerRight, @NonNull ConstraintLayout layoutDetailContent3,
      @NonNull LinearLayout layoutMainContentRight, @NonNull LayoutQuizResultOthersBinding layoutOthers,
      @NonNull LinearLayout layoutResultRight, @NonNull RelativeLayout layoutSimpleInfoRight,
      @NonNull LinearLayout layoutTts3, @NonNull LayoutLearnlevelButtonsBinding learnlevelButtons,
      @NonNull NativeAdmobView rectNativeAdView, @NonNull ScrollView scrollDetail,
      @NonNull TextView textAiExplanationRight, @NonNull TextView textComboRight,
      @NonNull TextView textMainContentRight, @NonNull TextView textMainMean3,
      @NonNull TextView textTts3) {
    this.rootView = rootView;
    this.buttonAiExplanationRight = buttonAiExplanationRight;
    this.buttonFavoriteRight = buttonFavoriteRight;
    this.buttonReportErrorRight = buttonReportErrorRight;
    this.buttonSkipSimpleRight = buttonSkipSimpleRight;
    this.checkSkipSimpleRight = checkSkipSimpleRight;
    this.comboLayout = comboLayout;
    this.containerDetailPattern = containerDetailPattern;
    this.containerDetailSentence = containerDetailSentence;
    this.containerDetailWord = containerDetailWord;
    this.containerDetailWordImage = containerDetailWordImage;
    this.dividerOther = dividerOther;
    this.guideCheckSkipSimpleRight = guideCheckSkipSimpleRight;
    this.iconDragHandleRight = iconDragHandleRight;
    this.iconTts3 = iconTts3;
    this.iconUserAnswerRight = iconUserAnswerRight;
    this.layoutDetailContent3 = layoutDetailContent3;
    this.layoutMainContentRight = layoutMainContentRight;
    this.layoutOthers = layoutOthers;
    this.layoutResultRight = layoutResultRight;
    this.layoutSimpleInfoRight = layoutSimpleInfoRight;
    this.layoutTts3 = layoutTts3;
    this.learnlevelButtons = learnlevelButtons;
    this.rectNativeAdView = rectNativeAdView;
    this.scrollDetail = scrollDetail;
    this.textAiExplanationRight = textAiExplanationRight;
    this.textComboRight = textComboRight;
    this.textMainContentRight = textMainContentRight;
    this.textMainMean3 = textMainMean3;
    this.textTts3 = textTts3;
  }

  /**
   * Returns the same view on every call, namely the one given to bind, whether it came from
   * inflate or from the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent; the result is
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutQuizResult3RightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static LayoutQuizResult3RightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // while leaving the attach to the explicit addView below. This way inflate returns the
    // layout's own root rather than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.layout_quiz_result_3_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, but its lookups search only below root, so attaching does not
    // change what they find.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, as long as it is a LinearLayout whose
   * descendants carry every ID looked up below.
   */
  @NonNull
  public static LayoutQuizResult3RightBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets a failed lookup jump straight past the constructor call to the throw.
    // id is assigned before every lookup, so at the jump it still holds the ID of the view that
    // was not found.
    missingId: {
      // Lookups run in alphabetical order of ID. When several views are missing, the error names
      // the first one in that order: if both combo_layout and text_tts3 are absent, combo_layout
      // is reported.
      id = R.id.button_ai_explanation_right;
      // The local's declared type works as a check. findChildViewById returns whatever type is
      // asked for, so a view under this ID that is not a LinearLayout throws ClassCastException
      // here, not NullPointerException.
      LinearLayout buttonAiExplanationRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonAiExplanationRight == null) {
        break missingId;
      }

      id = R.id.button_favorite_right;
      ImageButton buttonFavoriteRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavoriteRight == null) {
        break missingId;
      }

      id = R.id.button_report_error_right;
      View buttonReportErrorRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorRight == null) {
        break missingId;
      }
      // For an included layout, the found view goes to that layout's own bind. Nothing here
      // catches what that call throws, so a failure inside the sub-layout ends this bind too.
      ButtonReportBinding binding_buttonReportErrorRight = ButtonReportBinding.bind(buttonReportErrorRight);

      id = R.id.button_skip_simple_right;
      LinearLayout buttonSkipSimpleRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipSimpleRight == null) {
        break missingId;
      }

      id = R.id.check_skip_simple_right;
      CheckBox checkSkipSimpleRight = ViewBindings.findChildViewById(rootView, id);
      if (checkSkipSimpleRight == null) {
        break missingId;
      }

      id = R.id.combo_layout;
      LinearLayout comboLayout = ViewBindings.findChildViewById(rootView, id);
      if (comboLayout == null) {
        break missingId;
      }

      id = R.id.container_detail_pattern;
      View containerDetailPattern = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailPattern == null) {
        break missingId;
      }
      LayoutQuizResultDetailPatternBinding binding_containerDetailPattern = LayoutQuizResultDetailPatternBinding.bind(containerDetailPattern);

      id = R.id.container_detail_sentence;
      View containerDetailSentence = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailSentence == null) {
        break missingId;
      }
      LayoutQuizResultDetailSentenceBinding binding_containerDetailSentence = LayoutQuizResultDetailSentenceBinding.bind(containerDetailSentence);

      id = R.id.container_detail_word;
      View containerDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailWord == null) {
        break missingId;
      }
      LayoutQuizResultDetailWordBinding binding_containerDetailWord = LayoutQuizResultDetailWordBinding.bind(containerDetailWord);

      id = R.id.container_detail_word_image;
      View containerDetailWordImage = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailWordImage == null) {
        break missingId;
      }
      LayoutQuizResultDetailWordImageBinding binding_containerDetailWordImage = LayoutQuizResultDetailWordImageBinding.bind(containerDetailWordImage);

      id = R.id.divider_other;
      View dividerOther = ViewBindings.findChildViewById(rootView, id);
      if (dividerOther == null) {
        break missingId;
      }

      id = R.id.guide_check_skip_simple_right;
      TextView guideCheckSkipSimpleRight = ViewBindings.findChildViewById(rootView, id);
      if (guideCheckSkipSimpleRight == null) {
        break missingId;
      }

      id = R.id.icon_drag_handle_right;
      ImageView iconDragHandleRight = ViewBindings.findChildViewById(rootView, id);
      if (iconDragHandleRight == null) {
        break missingId;
      }

      id = R.id.icon_tts3;
      ImageView iconTts3 = ViewBindings.findChildViewById(rootView, id);
      if (iconTts3 == null) {
        break missingId;
      }

      id = R.id.icon_user_answer_right;
      ImageView iconUserAnswerRight = ViewBindings.findChildViewById(rootView, id);
      if (iconUserAnswerRight == null) {
        break missingId;
      }

      id = R.id.layout_detail_content3;
      ConstraintLayout layoutDetailContent3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailContent3 == null) {
        break missingId;
      }

      id = R.id.layout_main_content_right;
      LinearLayout layoutMainContentRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContentRight == null) {
        break missingId;
      }

      id = R.id.layout_others;
      View layoutOthers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOthers == null) {
        break missingId;
      }
      LayoutQuizResultOthersBinding binding_layoutOthers = LayoutQuizResultOthersBinding.bind(layoutOthers);

      id = R.id.layout_result_right;
      LinearLayout layoutResultRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultRight == null) {
        break missingId;
      }

      id = R.id.layout_simple_info_right;
      RelativeLayout layoutSimpleInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimpleInfoRight == null) {
        break missingId;
      }

      id = R.id.layout_tts3;
      LinearLayout layoutTts3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTts3 == null) {
        break missingId;
      }

      id = R.id.learnlevel_buttons;
      View learnlevelButtons = ViewBindings.findChildViewById(rootView, id);
      if (learnlevelButtons == null) {
        break missingId;
      }
      LayoutLearnlevelButtonsBinding binding_learnlevelButtons = LayoutLearnlevelButtonsBinding.bind(learnlevelButtons);

      id = R.id.rect_native_ad_view;
      NativeAdmobView rectNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (rectNativeAdView == null) {
        break missingId;
      }

      id = R.id.scroll_detail;
      ScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.text_ai_explanation_right;
      TextView textAiExplanationRight = ViewBindings.findChildViewById(rootView, id);
      if (textAiExplanationRight == null) {
        break missingId;
      }

      id = R.id.text_combo_right;
      TextView textComboRight = ViewBindings.findChildViewById(rootView, id);
      if (textComboRight == null) {
        break missingId;
      }

      id = R.id.text_main_content_right;
      TextView textMainContentRight = ViewBindings.findChildViewById(rootView, id);
      if (textMainContentRight == null) {
        break missingId;
      }

      id = R.id.text_main_mean3;
      TextView textMainMean3 = ViewBindings.findChildViewById(rootView, id);
      if (textMainMean3 == null) {
        break missingId;
      }

      id = R.id.text_tts3;
      TextView textTts3 = ViewBindings.findChildViewById(rootView, id);
      if (textTts3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a LinearLayout, even though all of its children were found.
      return new LayoutQuizResult3RightBinding((LinearLayout) rootView, buttonAiExplanationRight,
          buttonFavoriteRight, binding_buttonReportErrorRight, buttonSkipSimpleRight,
          checkSkipSimpleRight, comboLayout, binding_containerDetailPattern,
          binding_containerDetailSentence, binding_containerDetailWord,
          binding_containerDetailWordImage, dividerOther, guideCheckSkipSimpleRight,
          iconDragHandleRight, iconTts3, iconUserAnswerRight, layoutDetailContent3,
          layoutMainContentRight, binding_layoutOthers, layoutResultRight, layoutSimpleInfoRight,
          layoutTts3, binding_learnlevelButtons, rectNativeAdView, scrollDetail,
          textAiExplanationRight, textComboRight, textMainContentRight, textMainMean3, textTts3);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its
    // package:type/entry name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding; either every field is set or this exception is
    // thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
