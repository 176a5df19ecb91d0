/*
 * Builds a plain view binding for the hanja learning layout, which holds views for a word, its
 * examples and a group of hanja1-prefixed views that includes a WebView. inflate creates the tree.
 * bind resolves each required child by id in one fixed order. It then either calls the private
 * constructor or throws a NullPointerException naming the first missing id. Two included layouts,
 * field_examples and button_report_error_word, are wrapped in their own bindings, and getRoot
 * returns the LinearLayout root.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import lib.wordbit.utils.LockableScrollView;

/** View binding of layout/fragment_learn_hanja_image.xml. */
public final class FragmentLearnHanjaImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final and non-null once built, because bind throws before construction if any
   * lookup returns null.
   */
  @NonNull
  public final LinearLayout containerWordInfobox;

  /**
   * A binding for the included field_examples layout, not a view; its inner views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  @NonNull
  public final TextView textMainWord;

  @NonNull
  public final LinearLayout layoutMainWord;

  /**
   * The TTS views (layoutTtsWord, textTtsWord, iconTtsWord) each have their own required check, so
   * any one missing aborts the whole bind.
   */
  @NonNull
  public final LinearLayout layoutTtsWord;

  @NonNull
  public final TextView textTtsWord;

  @NonNull
  public final TextView textMeanWord;

  @NonNull
  public final TextView textMoreWord;

  @NonNull
  public final ImageView iconTtsWord;

  @NonNull
  public final TextView textVoice2SymbolWord;

  /**
   * Also an included layout, held as its nested ButtonReportBinding rather than as the View found
   * by id.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorWord;

  /**
   * Typed only as View, so just View methods are available without a cast. The same holds for
   * lineSwitchExample, buttonMoreWord, hanjaSetting2 and the hanja1 divider, animation, write and
   * show fields.
   */
  @NonNull
  public final View btnSwitchExampleType;

  @NonNull
  public final TextView textExampleType;

  @NonNull
  public final LinearLayout layoutExampleGame;

  @NonNull
  public final ImageView imgSwitchExample;

  @NonNull
  public final TextView textExampleStart;

  @NonNull
  public final ImageView imgExampleStart;

  @NonNull
  public final View lineSwitchExample;

  /**
   * Names use the spelling Grammer, matching the ids layout_grammer_word and text_grammer_word.
   */
  @NonNull
  public final LinearLayout layoutGrammerWord;

  @NonNull
  public final TextView textGrammerWord;

  @NonNull
  public final View buttonMoreWord;

  /**
   * A project scroll view type, so the layout must declare this class at scroll_view.
   */
  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final View hanjaSetting2;

  @NonNull
  public final LinearLayout hanjaTopLayout;

  @NonNull
  public final LinearLayout dummyArea1;

  @NonNull
  public final ImageView hanjaBackground2;

  @NonNull
  public final LinearLayout layoutDetailWord;

  @NonNull
  public final TextView textEmojiGuide;

  @NonNull
  public final LinearLayout fieldSwitchExample;

  /**
   * The only WebView here; it is exposed as found, and this class applies no settings to it.
   */
  @NonNull
  public final WebView hanja1Field;

  /**
   * The hanja1-prefixed views are resolved near the end of bind, so a missing one is reported only
   * if every earlier view exists.
   */
  @NonNull
  public final LinearLayout hanja1WriteLayout;

  @NonNull
  public final LinearLayout hanja1MainLayout;

  @NonNull
  public final View hanja1MainDivider1;

  @NonNull
  public final LinearLayout containerHanjaInfobox;

  @NonNull
  public final View hanja1StopAnimation;

  @NonNull
  public final View hanja1WriteAnimation;

  @NonNull
  public final View hanja1MainWriteBtn;

  @NonNull
  public final TextView hanja1TextMainHanja;

  @NonNull
  public final View hanja1ShowBtn;

  @NonNull
  public final TextView hanja1StrokeCount;

  @NonNull
  public final LinearLayout hanja1TopLayout;

  /**
   * Private and called only from bind after every lookup has passed; its argument order mirrors
   * the field order, and same-typed neighbours would compile if swapped.
   */
  private FragmentLearnHanjaImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerWordInfobox, @NonNull LayoutItemExamplesBinding fieldExamples, @NonNull TextView textMainWord, @NonNull LinearLayout layoutMainWord, @NonNull LinearLayout layoutTtsWord, @NonNull TextView textTtsWord, @NonNull TextView textMeanWord, @NonNull TextView textMoreWord, @NonNull ImageView iconTtsWord, @NonNull TextView textVoice2SymbolWord, @NonNull ButtonReportBinding buttonReportErrorWord, @NonNull View btnSwitchExampleType, @NonNull TextView textExampleType, @NonNull LinearLayout layoutExampleGame, @NonNull ImageView imgSwitchExample, @NonNull TextView textExampleStart, @NonNull ImageView imgExampleStart, @NonNull View lineSwitchExample, @NonNull LinearLayout layoutGrammerWord, @NonNull TextView textGrammerWord, @NonNull View buttonMoreWord, @NonNull LockableScrollView scrollView, @NonNull View hanjaSetting2, @NonNull LinearLayout hanjaTopLayout, @NonNull LinearLayout dummyArea1, @NonNull ImageView hanjaBackground2, @NonNull LinearLayout layoutDetailWord, @NonNull TextView textEmojiGuide, @NonNull LinearLayout fieldSwitchExample, @NonNull WebView hanja1Field, @NonNull LinearLayout hanja1WriteLayout, @NonNull LinearLayout hanja1MainLayout, @NonNull View hanja1MainDivider1, @NonNull LinearLayout containerHanjaInfobox, @NonNull View hanja1StopAnimation, @NonNull View hanja1WriteAnimation, @NonNull View hanja1MainWriteBtn, @NonNull TextView hanja1TextMainHanja, @NonNull View hanja1ShowBtn, @NonNull TextView hanja1StrokeCount, @NonNull LinearLayout hanja1TopLayout) {
    this.rootView = rootView;
    this.containerWordInfobox = containerWordInfobox;
    this.fieldExamples = fieldExamples;
    this.textMainWord = textMainWord;
    this.layoutMainWord = layoutMainWord;
    this.layoutTtsWord = layoutTtsWord;
    this.textTtsWord = textTtsWord;
    this.textMeanWord = textMeanWord;
    this.textMoreWord = textMoreWord;
    this.iconTtsWord = iconTtsWord;
    this.textVoice2SymbolWord = textVoice2SymbolWord;
    this.buttonReportErrorWord = buttonReportErrorWord;
    this.btnSwitchExampleType = btnSwitchExampleType;
    this.textExampleType = textExampleType;
    this.layoutExampleGame = layoutExampleGame;
    this.imgSwitchExample = imgSwitchExample;
    this.textExampleStart = textExampleStart;
    this.imgExampleStart = imgExampleStart;
    this.lineSwitchExample = lineSwitchExample;
    this.layoutGrammerWord = layoutGrammerWord;
    this.textGrammerWord = textGrammerWord;
    this.buttonMoreWord = buttonMoreWord;
    this.scrollView = scrollView;
    this.hanjaSetting2 = hanjaSetting2;
    this.hanjaTopLayout = hanjaTopLayout;
    this.dummyArea1 = dummyArea1;
    this.hanjaBackground2 = hanjaBackground2;
    this.layoutDetailWord = layoutDetailWord;
    this.textEmojiGuide = textEmojiGuide;
    this.fieldSwitchExample = fieldSwitchExample;
    this.hanja1Field = hanja1Field;
    this.hanja1WriteLayout = hanja1WriteLayout;
    this.hanja1MainLayout = hanja1MainLayout;
    this.hanja1MainDivider1 = hanja1MainDivider1;
    this.containerHanjaInfobox = containerHanjaInfobox;
    this.hanja1StopAnimation = hanja1StopAnimation;
    this.hanja1WriteAnimation = hanja1WriteAnimation;
    this.hanja1MainWriteBtn = hanja1MainWriteBtn;
    this.hanja1TextMainHanja = hanja1TextMainHanja;
    this.hanja1ShowBtn = hanja1ShowBtn;
    this.hanja1StrokeCount = hanja1StrokeCount;
    this.hanja1TopLayout = hanja1TopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view handed to bind, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentLearnHanjaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnHanjaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so layout params come from parent, then adds the root itself;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_learn_hanja_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnHanjaImageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a check breaks out, it still names the missing view.
    int id;
    // A break from any check skips the return at the end of the block and reaches the error path
    // below.
    missingId: {
      id = R.id.container_word_infobox;
      LinearLayout containerWordInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerWordInfobox == null) {
        break missingId;
      }
      id = R.id.field_examples;
      // Looked up as a plain View because it is an include; LayoutItemExamplesBinding.bind then
      // resolves its inner views.
      View fieldExamples = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamples == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later id is missing, this nested binding is
      // created and then dropped.
      LayoutItemExamplesBinding binding_fieldExamples = LayoutItemExamplesBinding.bind(fieldExamples);
      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }
      id = R.id.layout_main_word;
      LinearLayout layoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWord == null) {
        break missingId;
      }
      id = R.id.layout_tts_word;
      LinearLayout layoutTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsWord == null) {
        break missingId;
      }
      id = R.id.text_tts_word;
      TextView textTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (textTtsWord == null) {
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
      id = R.id.icon_tts_word;
      ImageView iconTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsWord == null) {
        break missingId;
      }
      id = R.id.text_voice2_symbol_word;
      TextView textVoice2SymbolWord = ViewBindings.findChildViewById(rootView, id);
      if (textVoice2SymbolWord == null) {
        break missingId;
      }
      id = R.id.button_report_error_word;
      View buttonReportErrorWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorWord == null) {
        break missingId;
      }
      // The report button include gets the same treatment as field_examples and is wrapped before
      // the lookups that follow.
      ButtonReportBinding binding_buttonReportErrorWord = ButtonReportBinding.bind(buttonReportErrorWord);
      id = R.id.btn_switch_example_type;
      View btnSwitchExampleType = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchExampleType == null) {
        break missingId;
      }
      id = R.id.text_example_type;
      TextView textExampleType = ViewBindings.findChildViewById(rootView, id);
      if (textExampleType == null) {
        break missingId;
      }
      id = R.id.layout_example_game;
      LinearLayout layoutExampleGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleGame == null) {
        break missingId;
      }
      id = R.id.img_switch_example;
      ImageView imgSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchExample == null) {
        break missingId;
      }
      id = R.id.text_example_start;
      TextView textExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (textExampleStart == null) {
        break missingId;
      }
      id = R.id.img_example_start;
      ImageView imgExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (imgExampleStart == null) {
        break missingId;
      }
      id = R.id.line_switch_example;
      View lineSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (lineSwitchExample == null) {
        break missingId;
      }
      id = R.id.layout_grammer_word;
      LinearLayout layoutGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrammerWord == null) {
        break missingId;
      }
      id = R.id.text_grammer_word;
      TextView textGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (textGrammerWord == null) {
        break missingId;
      }
      id = R.id.button_more_word;
      View buttonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreWord == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      // The exam layout uses the id scroll_view for a plain ScrollView; here the assignment
      // expects LockableScrollView, and a different class fails with ClassCastException.
      LockableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.hanja_setting2;
      View hanjaSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (hanjaSetting2 == null) {
        break missingId;
      }
      id = R.id.hanja_top_layout;
      LinearLayout hanjaTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanjaTopLayout == null) {
        break missingId;
      }
      id = R.id.dummy_area1;
      LinearLayout dummyArea1 = ViewBindings.findChildViewById(rootView, id);
      if (dummyArea1 == null) {
        break missingId;
      }
      id = R.id.hanja_background2;
      ImageView hanjaBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (hanjaBackground2 == null) {
        break missingId;
      }
      id = R.id.layout_detail_word;
      LinearLayout layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWord == null) {
        break missingId;
      }
      id = R.id.text_emoji_guide;
      TextView textEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (textEmojiGuide == null) {
        break missingId;
      }
      id = R.id.field_switch_example;
      LinearLayout fieldSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (fieldSwitchExample == null) {
        break missingId;
      }
      id = R.id.hanja1_field;
      // A view under hanja1_field that is not a WebView fails with ClassCastException at this
      // assignment, not with the missing-id error.
      WebView hanja1Field = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Field == null) {
        break missingId;
      }
      id = R.id.hanja1_write_layout;
      LinearLayout hanja1WriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_main_layout;
      LinearLayout hanja1MainLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_main_divider1;
      View hanja1MainDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainDivider1 == null) {
        break missingId;
      }
      id = R.id.container_hanja_infobox;
      LinearLayout containerHanjaInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerHanjaInfobox == null) {
        break missingId;
      }
      id = R.id.hanja1_stop_animation;
      View hanja1StopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StopAnimation == null) {
        break missingId;
      }
      id = R.id.hanja1_write_animation;
      View hanja1WriteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteAnimation == null) {
        break missingId;
      }
      id = R.id.hanja1_main_write_btn;
      View hanja1MainWriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainWriteBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_text_main_hanja;
      TextView hanja1TextMainHanja = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMainHanja == null) {
        break missingId;
      }
      id = R.id.hanja1_show_btn;
      View hanja1ShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_stroke_count;
      TextView hanja1StrokeCount = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StrokeCount == null) {
        break missingId;
      }
      // Last check; reaching the return below means every lookup found a view.
      id = R.id.hanja1_top_layout;
      LinearLayout hanja1TopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TopLayout == null) {
        break missingId;
      }
      // The rootView cast throws ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new FragmentLearnHanjaImageBinding((LinearLayout) rootView, containerWordInfobox, binding_fieldExamples, textMainWord, layoutMainWord, layoutTtsWord, textTtsWord, textMeanWord, textMoreWord, iconTtsWord, textVoice2SymbolWord, binding_buttonReportErrorWord, btnSwitchExampleType, textExampleType, layoutExampleGame, imgSwitchExample, textExampleStart, imgExampleStart, lineSwitchExample, layoutGrammerWord, textGrammerWord, buttonMoreWord, scrollView, hanjaSetting2, hanjaTopLayout, dummyArea1, hanjaBackground2, layoutDetailWord, textEmojiGuide, fieldSwitchExample, hanja1Field, hanja1WriteLayout, hanja1MainLayout, hanja1MainDivider1, containerHanjaInfobox, hanja1StopAnimation, hanja1WriteAnimation, hanja1MainWriteBtn, hanja1TextMainHanja, hanja1ShowBtn, hanja1StrokeCount, hanja1TopLayout);
    }
    // Example: if hanja1_show_btn is missing, every earlier view was found and id equals
    // R.id.hanja1_show_btn. The message ends with its resource name, and hanja1_stroke_count and
    // hanja1_top_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
