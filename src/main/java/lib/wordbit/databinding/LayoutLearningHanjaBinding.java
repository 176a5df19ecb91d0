/*
 * Binds the views of the LinearLayout-rooted layout_learning_hanja layout to typed public fields.
 * inflate creates the tree and passes its root to bind. bind looks up one ID per field in a fixed
 * order, wraps two of the found views in LayoutItemExamplesBinding and ButtonReportBinding, and
 * only then calls the private constructor. Many fields are typed as plain View, so their lookups
 * accept any view class. The TextView, ImageView, LinearLayout, WebView and Button fields require
 * a view of that class or a subclass. The first ID that is not found ends bind with a
 * NullPointerException naming it.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learning_hanja.xml. */
public final class LayoutLearningHanjaBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found at field_examples. Callers reach that sub-layout's children through this
   * binding, not through fields of this class.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  @NonNull
  public final LinearLayout containerHanjaInfobox;

  /**
   * bind only checks that a WebView with this ID exists. This class does no setup on it, so
   * settings and content loading are left to the caller.
   */
  @NonNull
  public final WebView hanja1Field;

  /**
   * Typed as plain View, so bind's lookup accepts any view class for this ID. Callers must cast to
   * use anything beyond View's API.
   */
  @NonNull
  public final View hanja1LayoutMainWord;

  @NonNull
  public final View hanja1LayoutExampleGame;

  /**
   * Holds the ButtonReportBinding built from the view at hanja1_button_report_error_word, not the
   * view itself.
   */
  @NonNull
  public final ButtonReportBinding hanja1ButtonReportErrorWord;

  @NonNull
  public final TextView hanja1TextMainWord;

  @NonNull
  public final ImageView hanja1IconTtsWord;

  @NonNull
  public final TextView hanja1TextTtsWord;

  @NonNull
  public final TextView hanja1TextVoice2SymbolWord;

  @NonNull
  public final TextView hanja1TextMeanWord;

  /**
   * Another plain View field: if this view's class changes in the layout, nothing needs to change
   * here. Typed fields, by contrast, throw ClassCastException on such a change.
   */
  @NonNull
  public final View hanja1BtnSwitchExampleType;

  @NonNull
  public final TextView hanja1TextExampleType;

  @NonNull
  public final TextView hanja1TextExampleStart;

  @NonNull
  public final ImageView hanja1ImgExampleStart;

  @NonNull
  public final LinearLayout hanja1MainLayout;

  @NonNull
  public final LinearLayout hanja1WriteLayout;

  @NonNull
  public final LinearLayout hanja1TopLayout;

  @NonNull
  public final View hanja1LayoutGrammerWord;

  @NonNull
  public final ImageView hanja1Background;

  @NonNull
  public final View hanja1Setting2;

  @NonNull
  public final ImageView hanja1Background2;

  @NonNull
  public final View hanja1FieldSwitchExample;

  /**
   * The only ID here with the hanja2 prefix. It is looked up under the same rootView as every
   * other field and is typed as plain View.
   */
  @NonNull
  public final View hanja2TextExampleType;

  @NonNull
  public final TextView hanja1TextGrammerWord;

  @NonNull
  public final TextView hanja1ExamInfo;

  @NonNull
  public final TextView hanja1TextMainHanja;

  /**
   * Second WebView in this binding, separate from hanja1Field. Both are found by ID only and left
   * unconfigured here.
   */
  @NonNull
  public final WebView hanja1WriteField;

  @NonNull
  public final TextView hanja1TextMeanHanja;

  @NonNull
  public final TextView hanja1WriteTextMean;

  @NonNull
  public final TextView hanja1StrokeCount;

  /**
   * Most of the Btn-named fields are plain View, so bind never requires a particular button class
   * for them.
   */
  @NonNull
  public final View hanja1ShowBtn;

  @NonNull
  public final View hanja1MainWriteBtn;

  /**
   * Unlike most Btn-named fields, this one is typed ImageView, so bind requires an ImageView or
   * subclass at hanja1_write_show_btn.
   */
  @NonNull
  public final ImageView hanja1WriteShowBtn;

  @NonNull
  public final View hanja1BgCover;

  @NonNull
  public final View hanja1LayoutDetailWord;

  @NonNull
  public final View hanja1TextEmojiGuide;

  @NonNull
  public final View hanja1InfoShowBtn;

  @NonNull
  public final View hanja1ButtonMoreWord;

  @NonNull
  public final View hanja1WriteClearBtn;

  @NonNull
  public final View hanja1WriteBgGrid;

  @NonNull
  public final View hanja1WriteBackground;

  @NonNull
  public final View hanja1MainDivider1;

  @NonNull
  public final View hanja1Setting;

  @NonNull
  public final View hanja1WriteCloseBtn;

  @NonNull
  public final View hanja1WriteAnimation;

  @NonNull
  public final View hanja1StopAnimation;

  @NonNull
  public final View hanja1StrokeShowBtn;

  @NonNull
  public final View hanja1MeanShowBtn;

  /**
   * The only Button-typed field. A view at hanja1_text_more_word that is not a Button makes bind
   * throw a ClassCastException.
   */
  @NonNull
  public final Button hanja1TextMoreWord;

  @NonNull
  public final View hanja1BgGrid;

  /**
   * Private, so bind is the only way to create an instance, and every field it sets has already
   * passed a null check there.
   */
  private LayoutLearningHanjaBinding(@NonNull LinearLayout rootView, @NonNull LayoutItemExamplesBinding fieldExamples, @NonNull LinearLayout containerHanjaInfobox, @NonNull WebView hanja1Field, @NonNull View hanja1LayoutMainWord, @NonNull View hanja1LayoutExampleGame, @NonNull ButtonReportBinding hanja1ButtonReportErrorWord, @NonNull TextView hanja1TextMainWord, @NonNull ImageView hanja1IconTtsWord, @NonNull TextView hanja1TextTtsWord, @NonNull TextView hanja1TextVoice2SymbolWord, @NonNull TextView hanja1TextMeanWord, @NonNull View hanja1BtnSwitchExampleType, @NonNull TextView hanja1TextExampleType, @NonNull TextView hanja1TextExampleStart, @NonNull ImageView hanja1ImgExampleStart, @NonNull LinearLayout hanja1MainLayout, @NonNull LinearLayout hanja1WriteLayout, @NonNull LinearLayout hanja1TopLayout, @NonNull View hanja1LayoutGrammerWord, @NonNull ImageView hanja1Background, @NonNull View hanja1Setting2, @NonNull ImageView hanja1Background2, @NonNull View hanja1FieldSwitchExample, @NonNull View hanja2TextExampleType, @NonNull TextView hanja1TextGrammerWord, @NonNull TextView hanja1ExamInfo, @NonNull TextView hanja1TextMainHanja, @NonNull WebView hanja1WriteField, @NonNull TextView hanja1TextMeanHanja, @NonNull TextView hanja1WriteTextMean, @NonNull TextView hanja1StrokeCount, @NonNull View hanja1ShowBtn, @NonNull View hanja1MainWriteBtn, @NonNull ImageView hanja1WriteShowBtn, @NonNull View hanja1BgCover, @NonNull View hanja1LayoutDetailWord, @NonNull View hanja1TextEmojiGuide, @NonNull View hanja1InfoShowBtn, @NonNull View hanja1ButtonMoreWord, @NonNull View hanja1WriteClearBtn, @NonNull View hanja1WriteBgGrid, @NonNull View hanja1WriteBackground, @NonNull View hanja1MainDivider1, @NonNull View hanja1Setting, @NonNull View hanja1WriteCloseBtn, @NonNull View hanja1WriteAnimation, @NonNull View hanja1StopAnimation, @NonNull View hanja1StrokeShowBtn, @NonNull View hanja1MeanShowBtn, @NonNull Button hanja1TextMoreWord, @NonNull View hanja1BgGrid) {
    this.rootView = rootView;
    this.fieldExamples = fieldExamples;
    this.containerHanjaInfobox = containerHanjaInfobox;
    this.hanja1Field = hanja1Field;
    this.hanja1LayoutMainWord = hanja1LayoutMainWord;
    this.hanja1LayoutExampleGame = hanja1LayoutExampleGame;
    this.hanja1ButtonReportErrorWord = hanja1ButtonReportErrorWord;
    this.hanja1TextMainWord = hanja1TextMainWord;
    this.hanja1IconTtsWord = hanja1IconTtsWord;
    this.hanja1TextTtsWord = hanja1TextTtsWord;
    this.hanja1TextVoice2SymbolWord = hanja1TextVoice2SymbolWord;
    this.hanja1TextMeanWord = hanja1TextMeanWord;
    this.hanja1BtnSwitchExampleType = hanja1BtnSwitchExampleType;
    this.hanja1TextExampleType = hanja1TextExampleType;
    this.hanja1TextExampleStart = hanja1TextExampleStart;
    this.hanja1ImgExampleStart = hanja1ImgExampleStart;
    this.hanja1MainLayout = hanja1MainLayout;
    this.hanja1WriteLayout = hanja1WriteLayout;
    this.hanja1TopLayout = hanja1TopLayout;
    this.hanja1LayoutGrammerWord = hanja1LayoutGrammerWord;
    this.hanja1Background = hanja1Background;
    this.hanja1Setting2 = hanja1Setting2;
    this.hanja1Background2 = hanja1Background2;
    this.hanja1FieldSwitchExample = hanja1FieldSwitchExample;
    this.hanja2TextExampleType = hanja2TextExampleType;
    this.hanja1TextGrammerWord = hanja1TextGrammerWord;
    this.hanja1ExamInfo = hanja1ExamInfo;
    this.hanja1TextMainHanja = hanja1TextMainHanja;
    this.hanja1WriteField = hanja1WriteField;
    this.hanja1TextMeanHanja = hanja1TextMeanHanja;
    this.hanja1WriteTextMean = hanja1WriteTextMean;
    this.hanja1StrokeCount = hanja1StrokeCount;
    this.hanja1ShowBtn = hanja1ShowBtn;
    this.hanja1MainWriteBtn = hanja1MainWriteBtn;
    this.hanja1WriteShowBtn = hanja1WriteShowBtn;
    this.hanja1BgCover = hanja1BgCover;
    this.hanja1LayoutDetailWord = hanja1LayoutDetailWord;
    this.hanja1TextEmojiGuide = hanja1TextEmojiGuide;
    this.hanja1InfoShowBtn = hanja1InfoShowBtn;
    this.hanja1ButtonMoreWord = hanja1ButtonMoreWord;
    this.hanja1WriteClearBtn = hanja1WriteClearBtn;
    this.hanja1WriteBgGrid = hanja1WriteBgGrid;
    this.hanja1WriteBackground = hanja1WriteBackground;
    this.hanja1MainDivider1 = hanja1MainDivider1;
    this.hanja1Setting = hanja1Setting;
    this.hanja1WriteCloseBtn = hanja1WriteCloseBtn;
    this.hanja1WriteAnimation = hanja1WriteAnimation;
    this.hanja1StopAnimation = hanja1StopAnimation;
    this.hanja1StrokeShowBtn = hanja1StrokeShowBtn;
    this.hanja1MeanShowBtn = hanja1MeanShowBtn;
    this.hanja1TextMoreWord = hanja1TextMoreWord;
    this.hanja1BgGrid = hanja1BgGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static LayoutLearningHanjaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned binding's root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningHanjaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the view returned here is the layout's own root, which bind
    // requires, rather than the parent.
    View root = inflater.inflate(R.layout.layout_learning_hanja, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: passing attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningHanjaBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Every lookup assigns id first, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.field_examples;
      View fieldExamples = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamples == null) {
        break missingId;
      }
      // Built immediately after its view is found, before any other ID is checked. The nested bind
      // runs even if a later lookup in this method fails.
      LayoutItemExamplesBinding binding_fieldExamples = LayoutItemExamplesBinding.bind(fieldExamples);
      id = R.id.container_hanja_infobox;
      LinearLayout containerHanjaInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerHanjaInfobox == null) {
        break missingId;
      }
      id = R.id.hanja1_field;
      // The generic lookup is assigned to a WebView, so a view with this ID of another class fails
      // with a ClassCastException rather than being reported as missing.
      WebView hanja1Field = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Field == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_main_word;
      // Assigning to View cannot fail the cast, so a missing ID is the only way this step can stop
      // bind.
      View hanja1LayoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutMainWord == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_example_game;
      View hanja1LayoutExampleGame = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutExampleGame == null) {
        break missingId;
      }
      id = R.id.hanja1_button_report_error_word;
      View hanja1ButtonReportErrorWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ButtonReportErrorWord == null) {
        break missingId;
      }
      // Second nested binding, built from the view at hanja1_button_report_error_word before the
      // text and icon lookups that follow.
      ButtonReportBinding binding_hanja1ButtonReportErrorWord = ButtonReportBinding.bind(hanja1ButtonReportErrorWord);
      id = R.id.hanja1_text_main_word;
      TextView hanja1TextMainWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMainWord == null) {
        break missingId;
      }
      id = R.id.hanja1_icon_tts_word;
      ImageView hanja1IconTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1IconTtsWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_tts_word;
      TextView hanja1TextTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextTtsWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_voice2_symbol_word;
      TextView hanja1TextVoice2SymbolWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextVoice2SymbolWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_mean_word;
      TextView hanja1TextMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMeanWord == null) {
        break missingId;
      }
      id = R.id.hanja1_btn_switch_example_type;
      View hanja1BtnSwitchExampleType = ViewBindings.findChildViewById(rootView, id);
      if (hanja1BtnSwitchExampleType == null) {
        break missingId;
      }
      id = R.id.hanja1_text_example_type;
      TextView hanja1TextExampleType = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextExampleType == null) {
        break missingId;
      }
      id = R.id.hanja1_text_example_start;
      TextView hanja1TextExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextExampleStart == null) {
        break missingId;
      }
      id = R.id.hanja1_img_example_start;
      ImageView hanja1ImgExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ImgExampleStart == null) {
        break missingId;
      }
      id = R.id.hanja1_main_layout;
      // hanja1_main_layout, hanja1_write_layout and hanja1_top_layout must each be a LinearLayout
      // or subclass, or this assignment throws.
      LinearLayout hanja1MainLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_write_layout;
      LinearLayout hanja1WriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_top_layout;
      LinearLayout hanja1TopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TopLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_grammer_word;
      View hanja1LayoutGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutGrammerWord == null) {
        break missingId;
      }
      id = R.id.hanja1_background;
      ImageView hanja1Background = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Background == null) {
        break missingId;
      }
      id = R.id.hanja1_setting2;
      View hanja1Setting2 = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Setting2 == null) {
        break missingId;
      }
      id = R.id.hanja1_background2;
      ImageView hanja1Background2 = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Background2 == null) {
        break missingId;
      }
      id = R.id.hanja1_field_switch_example;
      View hanja1FieldSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (hanja1FieldSwitchExample == null) {
        break missingId;
      }
      id = R.id.hanja2_text_example_type;
      // Looked up between hanja1_field_switch_example and hanja1_text_grammer_word. Order matters
      // only for which ID is reported when several are absent.
      View hanja2TextExampleType = ViewBindings.findChildViewById(rootView, id);
      if (hanja2TextExampleType == null) {
        break missingId;
      }
      id = R.id.hanja1_text_grammer_word;
      TextView hanja1TextGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextGrammerWord == null) {
        break missingId;
      }
      id = R.id.hanja1_exam_info;
      TextView hanja1ExamInfo = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ExamInfo == null) {
        break missingId;
      }
      id = R.id.hanja1_text_main_hanja;
      TextView hanja1TextMainHanja = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMainHanja == null) {
        break missingId;
      }
      id = R.id.hanja1_write_field;
      // Same check as for hanja1_field: only a WebView or subclass with this ID is accepted.
      WebView hanja1WriteField = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteField == null) {
        break missingId;
      }
      id = R.id.hanja1_text_mean_hanja;
      TextView hanja1TextMeanHanja = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMeanHanja == null) {
        break missingId;
      }
      id = R.id.hanja1_write_text_mean;
      TextView hanja1WriteTextMean = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteTextMean == null) {
        break missingId;
      }
      id = R.id.hanja1_stroke_count;
      TextView hanja1StrokeCount = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StrokeCount == null) {
        break missingId;
      }
      id = R.id.hanja1_show_btn;
      View hanja1ShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_main_write_btn;
      View hanja1MainWriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainWriteBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_write_show_btn;
      // ImageView lookup among plain-View ones. This is the button ID that can fail bind on a
      // class mismatch.
      ImageView hanja1WriteShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_bg_cover;
      View hanja1BgCover = ViewBindings.findChildViewById(rootView, id);
      if (hanja1BgCover == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_detail_word;
      View hanja1LayoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutDetailWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_emoji_guide;
      View hanja1TextEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextEmojiGuide == null) {
        break missingId;
      }
      id = R.id.hanja1_info_show_btn;
      View hanja1InfoShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1InfoShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_button_more_word;
      View hanja1ButtonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ButtonMoreWord == null) {
        break missingId;
      }
      id = R.id.hanja1_write_clear_btn;
      View hanja1WriteClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteClearBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_write_bg_grid;
      View hanja1WriteBgGrid = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteBgGrid == null) {
        break missingId;
      }
      id = R.id.hanja1_write_background;
      View hanja1WriteBackground = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteBackground == null) {
        break missingId;
      }
      id = R.id.hanja1_main_divider1;
      View hanja1MainDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainDivider1 == null) {
        break missingId;
      }
      id = R.id.hanja1_setting;
      View hanja1Setting = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Setting == null) {
        break missingId;
      }
      id = R.id.hanja1_write_close_btn;
      View hanja1WriteCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteCloseBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_write_animation;
      View hanja1WriteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteAnimation == null) {
        break missingId;
      }
      id = R.id.hanja1_stop_animation;
      View hanja1StopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StopAnimation == null) {
        break missingId;
      }
      id = R.id.hanja1_stroke_show_btn;
      View hanja1StrokeShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StrokeShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_mean_show_btn;
      View hanja1MeanShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MeanShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_text_more_word;
      // A Button lookup: the one place in this method where the found view must be a Button or
      // subclass.
      Button hanja1TextMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMoreWord == null) {
        break missingId;
      }
      id = R.id.hanja1_bg_grid;
      View hanja1BgGrid = ViewBindings.findChildViewById(rootView, id);
      if (hanja1BgGrid == null) {
        break missingId;
      }
      // Arguments are positional and dozens share the type View, so a swap compiles but binds
      // fields to the wrong views. Keep this list in the constructor's parameter order. The cast
      // requires a LinearLayout root.
      return new LayoutLearningHanjaBinding((LinearLayout) rootView, binding_fieldExamples, containerHanjaInfobox, hanja1Field, hanja1LayoutMainWord, hanja1LayoutExampleGame, binding_hanja1ButtonReportErrorWord, hanja1TextMainWord, hanja1IconTtsWord, hanja1TextTtsWord, hanja1TextVoice2SymbolWord, hanja1TextMeanWord, hanja1BtnSwitchExampleType, hanja1TextExampleType, hanja1TextExampleStart, hanja1ImgExampleStart, hanja1MainLayout, hanja1WriteLayout, hanja1TopLayout, hanja1LayoutGrammerWord, hanja1Background, hanja1Setting2, hanja1Background2, hanja1FieldSwitchExample, hanja2TextExampleType, hanja1TextGrammerWord, hanja1ExamInfo, hanja1TextMainHanja, hanja1WriteField, hanja1TextMeanHanja, hanja1WriteTextMean, hanja1StrokeCount, hanja1ShowBtn, hanja1MainWriteBtn, hanja1WriteShowBtn, hanja1BgCover, hanja1LayoutDetailWord, hanja1TextEmojiGuide, hanja1InfoShowBtn, hanja1ButtonMoreWord, hanja1WriteClearBtn, hanja1WriteBgGrid, hanja1WriteBackground, hanja1MainDivider1, hanja1Setting, hanja1WriteCloseBtn, hanja1WriteAnimation, hanja1StopAnimation, hanja1StrokeShowBtn, hanja1MeanShowBtn, hanja1TextMoreWord, hanja1BgGrid);
    }
    // Reached only through a break. For example, if hanja1_bg_grid alone is absent, every earlier
    // lookup succeeds and the message ends in id/hanja1_bg_grid. Only the first missing ID in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
