/*
 * Wraps the inflated word layout and exposes 15 typed children. Two of them, field_examples and
 * button_report_error_word, are nested bindings of included layouts. Both inflate overloads route
 * through bind, which resolves ids one at a time, abandons the chain at the first absent one and
 * throws naming it. Otherwise the private constructor stores every reference in final fields tied
 * to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learning_word.xml. */
public final class LayoutLearningWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView reference; the lookup accepts any ImageView subclass the layout places at
   * hanja_setting2.
   */
  @NonNull
  public final ImageView hanjaSetting2;

  @NonNull
  public final LinearLayout layoutMainWord;

  @NonNull
  public final TextView textMainWord;

  @NonNull
  public final LinearLayout layoutTtsWord;

  @NonNull
  public final ImageView iconTtsWord;

  @NonNull
  public final TextView textTtsWord;

  @NonNull
  public final TextView textGrammerWord;

  @NonNull
  public final TextView textMeanWord;

  @NonNull
  public final LinearLayout buttonMoreWord;

  @NonNull
  public final TextView textMoreWord;

  @NonNull
  public final TextView textEmojiGuide;

  @NonNull
  public final LinearLayout layoutDetailWord;

  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  @NonNull
  public final LinearLayout containerWordInfobox;

  @NonNull
  public final ButtonReportBinding buttonReportErrorWord;

  /**
   * Only bind calls this, after null-checking every argument. The argument order places
   * fieldExamples before containerWordInfobox, matching the lookup order in bind rather than any
   * grouping by type.
   */
  private LayoutLearningWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView hanjaSetting2, @NonNull LinearLayout layoutMainWord, @NonNull TextView textMainWord, @NonNull LinearLayout layoutTtsWord, @NonNull ImageView iconTtsWord, @NonNull TextView textTtsWord, @NonNull TextView textGrammerWord, @NonNull TextView textMeanWord, @NonNull LinearLayout buttonMoreWord, @NonNull TextView textMoreWord, @NonNull TextView textEmojiGuide, @NonNull LinearLayout layoutDetailWord, @NonNull LayoutItemExamplesBinding fieldExamples, @NonNull LinearLayout containerWordInfobox, @NonNull ButtonReportBinding buttonReportErrorWord) {
    this.rootView = rootView;
    this.hanjaSetting2 = hanjaSetting2;
    this.layoutMainWord = layoutMainWord;
    this.textMainWord = textMainWord;
    this.layoutTtsWord = layoutTtsWord;
    this.iconTtsWord = iconTtsWord;
    this.textTtsWord = textTtsWord;
    this.textGrammerWord = textGrammerWord;
    this.textMeanWord = textMeanWord;
    this.buttonMoreWord = buttonMoreWord;
    this.textMoreWord = textMoreWord;
    this.textEmojiGuide = textEmojiGuide;
    this.layoutDetailWord = layoutDetailWord;
    this.fieldExamples = fieldExamples;
    this.containerWordInfobox = containerWordInfobox;
    this.buttonReportErrorWord = buttonReportErrorWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, addView attaches the root
    // next and bind runs afterwards, so a missing id throws after the view is already in parent.
    View root = inflater.inflate(R.layout.layout_learning_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningWordBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. When a lookup returns null, the break leaves it pointing at
    // that id for the message built after the block.
    int id;
    missingId: {
      id = R.id.hanja_setting2;
      // The generic lookup result is cast to ImageView on assignment, so a view of another class
      // at this id throws ClassCastException rather than the missing-view exception.
      ImageView hanjaSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (hanjaSetting2 == null) {
        break missingId;
      }
      id = R.id.layout_main_word;
      LinearLayout layoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWord == null) {
        break missingId;
      }
      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }
      id = R.id.layout_tts_word;
      LinearLayout layoutTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsWord == null) {
        break missingId;
      }
      id = R.id.icon_tts_word;
      ImageView iconTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsWord == null) {
        break missingId;
      }
      id = R.id.text_tts_word;
      TextView textTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (textTtsWord == null) {
        break missingId;
      }
      id = R.id.text_grammer_word;
      TextView textGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (textGrammerWord == null) {
        break missingId;
      }
      id = R.id.text_mean_word;
      TextView textMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (textMeanWord == null) {
        break missingId;
      }
      id = R.id.button_more_word;
      LinearLayout buttonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreWord == null) {
        break missingId;
      }
      id = R.id.text_more_word;
      TextView textMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (textMoreWord == null) {
        break missingId;
      }
      id = R.id.text_emoji_guide;
      TextView textEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (textEmojiGuide == null) {
        break missingId;
      }
      id = R.id.layout_detail_word;
      LinearLayout layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWord == null) {
        break missingId;
      }
      id = R.id.field_examples;
      // Fetched as a plain View because it is the root of an included layout. It is checked for
      // null before being handed to the nested bind.
      View fieldExamples = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamples == null) {
        break missingId;
      }
      // Runs before container_word_infobox is looked up, so an exception from the nested bind
      // propagates first and the later lookups never run.
      LayoutItemExamplesBinding binding_fieldExamples = LayoutItemExamplesBinding.bind(fieldExamples);
      id = R.id.container_word_infobox;
      LinearLayout containerWordInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerWordInfobox == null) {
        break missingId;
      }
      id = R.id.button_report_error_word;
      View buttonReportErrorWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorWord == null) {
        break missingId;
      }
      // Last step before construction; the nested ButtonReportBinding is built only once its root
      // view is confirmed present.
      ButtonReportBinding binding_buttonReportErrorWord = ButtonReportBinding.bind(buttonReportErrorWord);
      // Casts the received root to LinearLayout, throwing ClassCastException if the layout's top
      // element is of another class.
      return new LayoutLearningWordBinding((LinearLayout) rootView, hanjaSetting2, layoutMainWord, textMainWord, layoutTtsWord, iconTtsWord, textTtsWord, textGrammerWord, textMeanWord, buttonMoreWord, textMoreWord, textEmojiGuide, layoutDetailWord, binding_fieldExamples, containerWordInfobox, binding_buttonReportErrorWord);
    }
    // Example: if text_more_word is missing, the chain breaks right after button_more_word
    // succeeds. The message names text_more_word by its full resource name, even if
    // text_emoji_guide is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
