/*
 * Connects the views of the fragment_learn_word layout to typed fields so callers can reach them
 * without their own id lookups. Either inflate method builds the view tree and then hands its root
 * to bind, which finds every required child by id and fails at the first one that is absent. Two
 * included layouts are wrapped in their own binding classes rather than kept as bare views. The
 * root itself must be a ScrollView, and both the rootView and scrollView fields hold that same
 * root object.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Holds final references to views found once by bind, so a fragment can keep one instance for the
 * life of its view tree and read fields instead of searching the hierarchy again.
 */
public final class FragmentLearnWordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnSwitchExampleType;

  @NonNull
  public final LinearLayout buttonMoreWord;

  /**
   * Wraps the view with id button_report_error_word in ButtonReportBinding, so its inner views are
   * reached through this nested binding rather than through this class.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorWord;

  @NonNull
  public final LinearLayout containerWordInfobox;

  /**
   * Like buttonReportErrorWord, the field_examples view is exposed only through
   * LayoutItemExamplesBinding, which bind creates for it.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  @NonNull
  public final LinearLayout fieldSwitchExample;

  @NonNull
  public final ConstraintLayout fieldTip;

  @NonNull
  public final ImageView iconTtsWord;

  @NonNull
  public final ImageView imgExampleStart;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgSwitchExample;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDetailWord;

  @NonNull
  public final LinearLayout layoutExampleGame;

  @NonNull
  public final LinearLayout layoutGrammerWord;

  @NonNull
  public final LinearLayout layoutMainWord;

  @NonNull
  public final LinearLayout layoutMeanWord;

  @NonNull
  public final LinearLayout layoutTtsWord;

  @NonNull
  public final View lineSwitchExample;

  /**
   * Not found by id: bind casts the root to ScrollView and passes it here as well as in rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sentenceAiExplanation;

  @NonNull
  public final LinearLayout sentenceAiExplanationContainer;

  @NonNull
  public final TextView textEmojiGuide;

  @NonNull
  public final TextView textExampleStart;

  @NonNull
  public final TextView textExampleType;

  @NonNull
  public final TextView textGrammerWord;

  @NonNull
  public final TextView textMainWord;

  @NonNull
  public final TextView textMeanWord;

  @NonNull
  public final TextView textMoreWord;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTtsWord;

  @NonNull
  public final TextView textVoice2SymbolWord;

  private FragmentLearnWordBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnSwitchExampleType, @NonNull LinearLayout buttonMoreWord,
      @NonNull ButtonReportBinding buttonReportErrorWord,
      @NonNull LinearLayout containerWordInfobox, @NonNull LayoutItemExamplesBinding fieldExamples,
      @NonNull LinearLayout fieldSwitchExample, @NonNull ConstraintLayout fieldTip,
      @NonNull ImageView iconTtsWord, @NonNull ImageView imgExampleStart,
      @NonNull ImageView imgMain, @NonNull ImageView imgSwitchExample,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutDetailWord,
      @NonNull LinearLayout layoutExampleGame, @NonNull LinearLayout layoutGrammerWord,
      @NonNull LinearLayout layoutMainWord, @NonNull LinearLayout layoutMeanWord,
      @NonNull LinearLayout layoutTtsWord, @NonNull View lineSwitchExample,
      @NonNull ScrollView scrollView, @NonNull TextView sentenceAiExplanation,
      @NonNull LinearLayout sentenceAiExplanationContainer, @NonNull TextView textEmojiGuide,
      @NonNull TextView textExampleStart, @NonNull TextView textExampleType,
      @NonNull TextView textGrammerWord, @NonNull TextView textMainWord,
      @NonNull TextView textMeanWord, @NonNull TextView textMoreWord, @NonNull TextView textTip,
      @NonNull TextView textTtsWord, @NonNull TextView textVoice2SymbolWord) {
    this.rootView = rootView;
    this.btnSwitchExampleType = btnSwitchExampleType;
    this.buttonMoreWord = buttonMoreWord;
    this.buttonReportErrorWord = buttonReportErrorWord;
    this.containerWordInfobox = containerWordInfobox;
    this.fieldExamples = fieldExamples;
    this.fieldSwitchExample = fieldSwitchExample;
    this.fieldTip = fieldTip;
    this.iconTtsWord = iconTtsWord;
    this.imgExampleStart = imgExampleStart;
    this.imgMain = imgMain;
    this.imgSwitchExample = imgSwitchExample;
    this.layoutContent = layoutContent;
    this.layoutDetailWord = layoutDetailWord;
    this.layoutExampleGame = layoutExampleGame;
    this.layoutGrammerWord = layoutGrammerWord;
    this.layoutMainWord = layoutMainWord;
    this.layoutMeanWord = layoutMeanWord;
    this.layoutTtsWord = layoutTtsWord;
    this.lineSwitchExample = lineSwitchExample;
    this.scrollView = scrollView;
    this.sentenceAiExplanation = sentenceAiExplanation;
    this.sentenceAiExplanationContainer = sentenceAiExplanationContainer;
    this.textEmojiGuide = textEmojiGuide;
    this.textExampleStart = textExampleStart;
    this.textExampleType = textExampleType;
    this.textGrammerWord = textGrammerWord;
    this.textMainWord = textMainWord;
    this.textMeanWord = textMeanWord;
    this.textMoreWord = textMoreWord;
    this.textTip = textTip;
    this.textTtsWord = textTtsWord;
    this.textVoice2SymbolWord = textVoice2SymbolWord;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Gives back the layout's outermost view, which a fragment would return as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentLearnWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no parent to resolve its layout_ attributes against,
    // so Android drops them; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root and
    // not the parent, which is what bind needs. Passing the parent still lets the root's layout
    // params be built for that container. If attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_learn_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below, with id still set to the one that was not found.
    missingId: {
      id = R.id.btn_switch_example_type;
      // The lookup returns null when no view with this id is found under rootView, and that null
      // is what sends control to the failure path.
      LinearLayout btnSwitchExampleType = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchExampleType == null) {
        break missingId;
      }

      id = R.id.button_more_word;
      LinearLayout buttonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreWord == null) {
        break missingId;
      }

      id = R.id.button_report_error_word;
      View buttonReportErrorWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorWord == null) {
        break missingId;
      }
      // The nested bind runs only after the null check. It looks up the included layout's own
      // children and may fail on its own before any lookups that come after this one.
      ButtonReportBinding binding_buttonReportErrorWord = ButtonReportBinding.bind(buttonReportErrorWord);

      id = R.id.container_word_infobox;
      LinearLayout containerWordInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerWordInfobox == null) {
        break missingId;
      }

      id = R.id.field_examples;
      View fieldExamples = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamples == null) {
        break missingId;
      }
      // Same pattern as for the report button: the included view is checked for null and then
      // wrapped, so the field never holds an unbound view.
      LayoutItemExamplesBinding binding_fieldExamples = LayoutItemExamplesBinding.bind(fieldExamples);

      id = R.id.field_switch_example;
      LinearLayout fieldSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (fieldSwitchExample == null) {
        break missingId;
      }

      id = R.id.field_tip;
      ConstraintLayout fieldTip = ViewBindings.findChildViewById(rootView, id);
      if (fieldTip == null) {
        break missingId;
      }

      id = R.id.icon_tts_word;
      ImageView iconTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsWord == null) {
        break missingId;
      }

      id = R.id.img_example_start;
      ImageView imgExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (imgExampleStart == null) {
        break missingId;
      }

      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.img_switch_example;
      ImageView imgSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchExample == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_detail_word;
      LinearLayout layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWord == null) {
        break missingId;
      }

      id = R.id.layout_example_game;
      LinearLayout layoutExampleGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleGame == null) {
        break missingId;
      }

      id = R.id.layout_grammer_word;
      LinearLayout layoutGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammerWord == null) {
        break missingId;
      }

      id = R.id.layout_main_word;
      LinearLayout layoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWord == null) {
        break missingId;
      }

      id = R.id.layout_mean_word;
      LinearLayout layoutMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeanWord == null) {
        break missingId;
      }

      id = R.id.layout_tts_word;
      LinearLayout layoutTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsWord == null) {
        break missingId;
      }

      id = R.id.line_switch_example;
      View lineSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (lineSwitchExample == null) {
        break missingId;
      }

      // No lookup or null check here; if the inflated root is not a ScrollView this cast throws
      // ClassCastException instead of the missing-view message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sentence_ai_explanation;
      TextView sentenceAiExplanation = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAiExplanation == null) {
        break missingId;
      }

      id = R.id.sentence_ai_explanation_container;
      LinearLayout sentenceAiExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAiExplanationContainer == null) {
        break missingId;
      }

      id = R.id.text_emoji_guide;
      TextView textEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (textEmojiGuide == null) {
        break missingId;
      }

      id = R.id.text_example_start;
      TextView textExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (textExampleStart == null) {
        break missingId;
      }

      id = R.id.text_example_type;
      TextView textExampleType = ViewBindings.findChildViewById(rootView, id);
      if (textExampleType == null) {
        break missingId;
      }

      id = R.id.text_grammer_word;
      TextView textGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (textGrammerWord == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }

      id = R.id.text_mean_word;
      TextView textMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (textMeanWord == null) {
        break missingId;
      }

      id = R.id.text_more_word;
      TextView textMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (textMoreWord == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_tts_word;
      TextView textTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (textTtsWord == null) {
        break missingId;
      }

      // The last lookup; once it passes, every required view has been found and the constructor
      // can run.
      id = R.id.text_voice2_symbol_word;
      TextView textVoice2SymbolWord = ViewBindings.findChildViewById(rootView, id);
      if (textVoice2SymbolWord == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type, such as many TextViews in a row, so a swap would still compile but would wire the
      // wrong view to a field.
      return new FragmentLearnWordBinding((ScrollView) rootView, btnSwitchExampleType,
          buttonMoreWord, binding_buttonReportErrorWord, containerWordInfobox,
          binding_fieldExamples, fieldSwitchExample, fieldTip, iconTtsWord, imgExampleStart,
          imgMain, imgSwitchExample, layoutContent, layoutDetailWord, layoutExampleGame,
          layoutGrammerWord, layoutMainWord, layoutMeanWord, layoutTtsWord, lineSwitchExample,
          scrollView, sentenceAiExplanation, sentenceAiExplanationContainer, textEmojiGuide,
          textExampleStart, textExampleType, textGrammerWord, textMainWord, textMeanWord,
          textMoreWord, textTip, textTtsWord, textVoice2SymbolWord);
    }
    // Runs only after a break. getResourceName turns the saved id into the package:type/entry
    // form, so if text_tip were the absent view, the message would end in lib.wordbit:id/text_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a binding with a null field. This
    // means a missing view shows up at bind time, not later when some code first reads that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
