/*
 * Wraps the inflated word layout and exposes 28 typed children, each found by id below the
 * LinearLayout root: 26 plain views and two included layouts held as their own binding objects.
 * inflate builds the view tree and passes it to bind. bind fetches each id in declaration order,
 * stops at the first absent one and throws naming it, or else hands every reference to the private
 * constructor. The fields are final, so one instance always points at the same views as its root,
 * and a freshly inflated tree needs a new binding.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learning_word2.xml. */
public final class LayoutLearningWord2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is typed as LinearLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout o2HanjaTopLayout;

  @NonNull
  public final ImageButton o2HanjaSetting2;

  @NonNull
  public final ImageView o2HanjaBackground2;

  /**
   * Declared as plain View, so the lookup for this id accepts any view class in the layout. The
   * same holds for o2MainDivider1 and o2LineSwitchExample.
   */
  @NonNull
  public final View o2DummyArea1;

  @NonNull
  public final LinearLayout o2LayoutMainWord;

  @NonNull
  public final TextView o2TextVoice2SymbolWord;

  @NonNull
  public final TextView o2TextMainWord;

  @NonNull
  public final View o2MainDivider1;

  @NonNull
  public final ImageButton o2PhotoViewBtn;

  @NonNull
  public final TextView o2TextTtsWord;

  @NonNull
  public final LinearLayout o2LayoutGrammerWord;

  @NonNull
  public final TextView o2TextGrammerWord;

  @NonNull
  public final TextView o2TextMeanWord;

  @NonNull
  public final LinearLayout o2ButtonMoreWord;

  @NonNull
  public final TextView o2TextMoreWord;

  @NonNull
  public final LinearLayout o2LayoutDetailWord;

  @NonNull
  public final LinearLayout o2ContainerWordInfobox;

  /**
   * Not a view but a nested binding built from the view at id field_examples. The included
   * layout's own children are reached through that object.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  /**
   * Nested binding built from the view at id o2_button_report_error_word; its children are reached
   * through the ButtonReportBinding fields.
   */
  @NonNull
  public final ButtonReportBinding o2ButtonReportErrorWord;

  @NonNull
  public final LinearLayout o2LayoutExampleGame;

  @NonNull
  public final LinearLayout o2FieldSwitchExample;

  @NonNull
  public final LinearLayout o2BtnSwitchExampleType;

  @NonNull
  public final ImageView o2ImgSwitchExample;

  @NonNull
  public final View o2LineSwitchExample;

  @NonNull
  public final TextView o2TextExampleType;

  @NonNull
  public final TextView o2TextEmojiGuide;

  @NonNull
  public final TextView o2TextExampleStart;

  @NonNull
  public final ImageView o2ImgExampleStart;

  /**
   * Private: instances come only from bind, which has already checked every argument for null, so
   * the NonNull fields hold. The argument order must match the order bind passes them in. Several
   * arguments share a type, so a swap would compile yet wire the wrong view.
   */
  private LayoutLearningWord2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout o2HanjaTopLayout, @NonNull ImageButton o2HanjaSetting2, @NonNull ImageView o2HanjaBackground2, @NonNull View o2DummyArea1, @NonNull LinearLayout o2LayoutMainWord, @NonNull TextView o2TextVoice2SymbolWord, @NonNull TextView o2TextMainWord, @NonNull View o2MainDivider1, @NonNull ImageButton o2PhotoViewBtn, @NonNull TextView o2TextTtsWord, @NonNull LinearLayout o2LayoutGrammerWord, @NonNull TextView o2TextGrammerWord, @NonNull TextView o2TextMeanWord, @NonNull LinearLayout o2ButtonMoreWord, @NonNull TextView o2TextMoreWord, @NonNull LinearLayout o2LayoutDetailWord, @NonNull LinearLayout o2ContainerWordInfobox, @NonNull LayoutItemExamplesBinding fieldExamples, @NonNull ButtonReportBinding o2ButtonReportErrorWord, @NonNull LinearLayout o2LayoutExampleGame, @NonNull LinearLayout o2FieldSwitchExample, @NonNull LinearLayout o2BtnSwitchExampleType, @NonNull ImageView o2ImgSwitchExample, @NonNull View o2LineSwitchExample, @NonNull TextView o2TextExampleType, @NonNull TextView o2TextEmojiGuide, @NonNull TextView o2TextExampleStart, @NonNull ImageView o2ImgExampleStart) {
    this.rootView = rootView;
    this.o2HanjaTopLayout = o2HanjaTopLayout;
    this.o2HanjaSetting2 = o2HanjaSetting2;
    this.o2HanjaBackground2 = o2HanjaBackground2;
    this.o2DummyArea1 = o2DummyArea1;
    this.o2LayoutMainWord = o2LayoutMainWord;
    this.o2TextVoice2SymbolWord = o2TextVoice2SymbolWord;
    this.o2TextMainWord = o2TextMainWord;
    this.o2MainDivider1 = o2MainDivider1;
    this.o2PhotoViewBtn = o2PhotoViewBtn;
    this.o2TextTtsWord = o2TextTtsWord;
    this.o2LayoutGrammerWord = o2LayoutGrammerWord;
    this.o2TextGrammerWord = o2TextGrammerWord;
    this.o2TextMeanWord = o2TextMeanWord;
    this.o2ButtonMoreWord = o2ButtonMoreWord;
    this.o2TextMoreWord = o2TextMoreWord;
    this.o2LayoutDetailWord = o2LayoutDetailWord;
    this.o2ContainerWordInfobox = o2ContainerWordInfobox;
    this.fieldExamples = fieldExamples;
    this.o2ButtonReportErrorWord = o2ButtonReportErrorWord;
    this.o2LayoutExampleGame = o2LayoutExampleGame;
    this.o2FieldSwitchExample = o2FieldSwitchExample;
    this.o2BtnSwitchExampleType = o2BtnSwitchExampleType;
    this.o2ImgSwitchExample = o2ImgSwitchExample;
    this.o2LineSwitchExample = o2LineSwitchExample;
    this.o2TextExampleType = o2TextExampleType;
    this.o2TextEmojiGuide = o2TextEmojiGuide;
    this.o2TextExampleStart = o2TextExampleStart;
    this.o2ImgExampleStart = o2ImgExampleStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningWord2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningWord2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. parent is used only for
    // layout parameters, and any requested attachment happens through addView next.
    View root = inflater.inflate(R.layout.layout_learning_word2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLearningWord2Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a break it still names the view that was not
    // found, and the code after the labeled block turns it into the exception message.
    int id;
    missingId: {
      id = R.id.o2_hanja_top_layout;
      // findChildViewById is generic, so the result is cast to the variable's type at assignment.
      // An id that exists but belongs to a different view class throws ClassCastException here
      // rather than the missing-view exception.
      RelativeLayout o2HanjaTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (o2HanjaTopLayout == null) {
        break missingId;
      }
      id = R.id.o2_hanja_setting2;
      ImageButton o2HanjaSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (o2HanjaSetting2 == null) {
        break missingId;
      }
      id = R.id.o2_hanja_background2;
      ImageView o2HanjaBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (o2HanjaBackground2 == null) {
        break missingId;
      }
      id = R.id.o2_dummy_area1;
      View o2DummyArea1 = ViewBindings.findChildViewById(rootView, id);
      if (o2DummyArea1 == null) {
        break missingId;
      }
      id = R.id.o2_layout_main_word;
      LinearLayout o2LayoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (o2LayoutMainWord == null) {
        break missingId;
      }
      id = R.id.o2_text_voice2_symbol_word;
      TextView o2TextVoice2SymbolWord = ViewBindings.findChildViewById(rootView, id);
      if (o2TextVoice2SymbolWord == null) {
        break missingId;
      }
      id = R.id.o2_text_main_word;
      TextView o2TextMainWord = ViewBindings.findChildViewById(rootView, id);
      if (o2TextMainWord == null) {
        break missingId;
      }
      id = R.id.o2_main_divider1;
      View o2MainDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (o2MainDivider1 == null) {
        break missingId;
      }
      id = R.id.o2_photo_view_btn;
      ImageButton o2PhotoViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (o2PhotoViewBtn == null) {
        break missingId;
      }
      id = R.id.o2_text_tts_word;
      TextView o2TextTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (o2TextTtsWord == null) {
        break missingId;
      }
      id = R.id.o2_layout_grammer_word;
      LinearLayout o2LayoutGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (o2LayoutGrammerWord == null) {
        break missingId;
      }
      id = R.id.o2_text_grammer_word;
      TextView o2TextGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (o2TextGrammerWord == null) {
        break missingId;
      }
      id = R.id.o2_text_mean_word;
      TextView o2TextMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (o2TextMeanWord == null) {
        break missingId;
      }
      id = R.id.o2_button_more_word;
      LinearLayout o2ButtonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (o2ButtonMoreWord == null) {
        break missingId;
      }
      id = R.id.o2_text_more_word;
      TextView o2TextMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (o2TextMoreWord == null) {
        break missingId;
      }
      id = R.id.o2_layout_detail_word;
      LinearLayout o2LayoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (o2LayoutDetailWord == null) {
        break missingId;
      }
      id = R.id.o2_container_word_infobox;
      LinearLayout o2ContainerWordInfobox = ViewBindings.findChildViewById(rootView, id);
      if (o2ContainerWordInfobox == null) {
        break missingId;
      }
      id = R.id.field_examples;
      // The included layout's root is fetched as a plain View and then bound. The null check comes
      // first, so an absent include reports field_examples through the missing-view path.
      View fieldExamples = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamples == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged. Because it runs before the
      // remaining lookups, a problem inside the include is reported before any later missing id
      // such as o2_button_report_error_word.
      LayoutItemExamplesBinding binding_fieldExamples = LayoutItemExamplesBinding.bind(fieldExamples);
      id = R.id.o2_button_report_error_word;
      View o2ButtonReportErrorWord = ViewBindings.findChildViewById(rootView, id);
      if (o2ButtonReportErrorWord == null) {
        break missingId;
      }
      // Same pattern as field_examples: the nested binding is created as soon as its root view is
      // confirmed present.
      ButtonReportBinding binding_o2ButtonReportErrorWord = ButtonReportBinding.bind(o2ButtonReportErrorWord);
      id = R.id.o2_layout_example_game;
      LinearLayout o2LayoutExampleGame = ViewBindings.findChildViewById(rootView, id);
      if (o2LayoutExampleGame == null) {
        break missingId;
      }
      id = R.id.o2_field_switch_example;
      LinearLayout o2FieldSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (o2FieldSwitchExample == null) {
        break missingId;
      }
      id = R.id.o2_btn_switch_example_type;
      LinearLayout o2BtnSwitchExampleType = ViewBindings.findChildViewById(rootView, id);
      if (o2BtnSwitchExampleType == null) {
        break missingId;
      }
      id = R.id.o2_img_switch_example;
      ImageView o2ImgSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (o2ImgSwitchExample == null) {
        break missingId;
      }
      id = R.id.o2_line_switch_example;
      View o2LineSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (o2LineSwitchExample == null) {
        break missingId;
      }
      id = R.id.o2_text_example_type;
      TextView o2TextExampleType = ViewBindings.findChildViewById(rootView, id);
      if (o2TextExampleType == null) {
        break missingId;
      }
      id = R.id.o2_text_emoji_guide;
      TextView o2TextEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (o2TextEmojiGuide == null) {
        break missingId;
      }
      id = R.id.o2_text_example_start;
      TextView o2TextExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (o2TextExampleStart == null) {
        break missingId;
      }
      id = R.id.o2_img_example_start;
      ImageView o2ImgExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (o2ImgExampleStart == null) {
        break missingId;
      }
      // Reached only when all 28 lookups returned non-null and both nested binds returned. The
      // cast expects the layout's root element to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutLearningWord2Binding((LinearLayout) rootView, o2HanjaTopLayout, o2HanjaSetting2, o2HanjaBackground2, o2DummyArea1, o2LayoutMainWord, o2TextVoice2SymbolWord, o2TextMainWord, o2MainDivider1, o2PhotoViewBtn, o2TextTtsWord, o2LayoutGrammerWord, o2TextGrammerWord, o2TextMeanWord, o2ButtonMoreWord, o2TextMoreWord, o2LayoutDetailWord, o2ContainerWordInfobox, binding_fieldExamples, binding_o2ButtonReportErrorWord, o2LayoutExampleGame, o2FieldSwitchExample, o2BtnSwitchExampleType, o2ImgSwitchExample, o2LineSwitchExample, o2TextExampleType, o2TextEmojiGuide, o2TextExampleStart, o2ImgExampleStart);
    }
    // Only a break reaches this point, and getResourceName turns the last tried id into its full
    // resource name. For example, a missing o2_text_mean_word stops the chain before
    // o2_button_more_word, and the message names o2_text_mean_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
