/*
 * Wraps the inflated fragment_learn_word_image view tree in an object with one typed, final
 * reference per required child view, including a nested ButtonReportBinding for the report button.
 * Both inflate overloads lead to bind, which checks twenty ids under the root one at a time in a
 * fixed order. If all are present, it hands them to the private constructor together with the root
 * cast to LinearLayout. The first absent id stops the lookup and is reported in a
 * NullPointerException, so a layout change that drops or renames any of these ids makes every bind
 * of this layout fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/fragment_learn_word_image.xml. */
public final class FragmentLearnWordImageBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so callers can set a drawable on it directly, despite the layout prefix in
   * its name.
   */
  @NonNull
  public final ImageView layoutMainWordImage;

  @NonNull
  public final ImageView layoutTtsWordImage;

  /**
   * Holds the view with id text_voice2_symbol_imge; the field name follows that id exactly, so
   * renaming one means renaming the other.
   */
  @NonNull
  public final TextView textVoice2SymbolImge;

  @NonNull
  public final TextView textMainWordImage;

  @NonNull
  public final TextView textTtsWordImage;

  @NonNull
  public final TextView textMeanWordImage;

  @NonNull
  public final LinearLayout sentenceAiExplanationContainer;

  /**
   * A nested binding rather than a view: the found view is passed to ButtonReportBinding.bind, and
   * its inner views are reached through this object.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorWordImage;

  @NonNull
  public final TextView textBeginnerImageOpen;

  @NonNull
  public final LinearLayout bubbleBeginnerGuide;

  @NonNull
  public final ImageView imageTriangleBeginnerGuide;

  @NonNull
  public final TextView textBeginnerGuide1;

  @NonNull
  public final TextView textBeginnerGuide2;

  @NonNull
  public final LinearLayout layoutBeginnerImageOpen;

  @NonNull
  public final LinearLayout layoutBeginnerImageClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imageBeginnerImage;

  /**
   * Matches the id layout_beginnner_guide as spelled, and the lookup in bind depends on that exact
   * spelling.
   */
  @NonNull
  public final LinearLayout layoutBeginnnerGuide;

  /**
   * Another ImageView-typed field with a layout prefix; callers should follow its type, not its
   * name.
   */
  @NonNull
  public final ImageView layoutDetailWordImage;

  @NonNull
  public final ImageView imageBeginnerTop;

  /**
   * Takes the root and then the twenty children in the same order as the lookups in bind, so
   * adding a view means extending the fields, this signature and the call in bind together.
   */
  private FragmentLearnWordImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutMainWordImage, @NonNull ImageView layoutTtsWordImage, @NonNull TextView textVoice2SymbolImge, @NonNull TextView textMainWordImage, @NonNull TextView textTtsWordImage, @NonNull TextView textMeanWordImage, @NonNull LinearLayout sentenceAiExplanationContainer, @NonNull ButtonReportBinding buttonReportErrorWordImage, @NonNull TextView textBeginnerImageOpen, @NonNull LinearLayout bubbleBeginnerGuide, @NonNull ImageView imageTriangleBeginnerGuide, @NonNull TextView textBeginnerGuide1, @NonNull TextView textBeginnerGuide2, @NonNull LinearLayout layoutBeginnerImageOpen, @NonNull LinearLayout layoutBeginnerImageClose, @NonNull ScrollView scrollView, @NonNull ImageView imageBeginnerImage, @NonNull LinearLayout layoutBeginnnerGuide, @NonNull ImageView layoutDetailWordImage, @NonNull ImageView imageBeginnerTop) {
    this.rootView = rootView;
    this.layoutMainWordImage = layoutMainWordImage;
    this.layoutTtsWordImage = layoutTtsWordImage;
    this.textVoice2SymbolImge = textVoice2SymbolImge;
    this.textMainWordImage = textMainWordImage;
    this.textTtsWordImage = textTtsWordImage;
    this.textMeanWordImage = textMeanWordImage;
    this.sentenceAiExplanationContainer = sentenceAiExplanationContainer;
    this.buttonReportErrorWordImage = buttonReportErrorWordImage;
    this.textBeginnerImageOpen = textBeginnerImageOpen;
    this.bubbleBeginnerGuide = bubbleBeginnerGuide;
    this.imageTriangleBeginnerGuide = imageTriangleBeginnerGuide;
    this.textBeginnerGuide1 = textBeginnerGuide1;
    this.textBeginnerGuide2 = textBeginnerGuide2;
    this.layoutBeginnerImageOpen = layoutBeginnerImageOpen;
    this.layoutBeginnerImageClose = layoutBeginnerImageClose;
    this.scrollView = scrollView;
    this.imageBeginnerImage = imageBeginnerImage;
    this.layoutBeginnnerGuide = layoutBeginnnerGuide;
    this.layoutDetailWordImage = layoutDetailWordImage;
    this.imageBeginnerTop = imageBeginnerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnWordImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnWordImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout's
    // root; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_learn_word_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnWordImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit: a null result breaks out, skips the
    // return, and reaches the throw with id set to the failing entry. If layout_main_word_image is
    // missing, no further lookups run; if only image_beginner_top is missing, nineteen succeed
    // first.
    missingId: {
      id = R.id.layout_main_word_image;
      // Each lookup searches the descendants of rootView, not rootView itself, and returns null
      // when no match exists.
      ImageView layoutMainWordImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWordImage == null) {
        break missingId;
      }
      id = R.id.layout_tts_word_image;
      ImageView layoutTtsWordImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsWordImage == null) {
        break missingId;
      }
      id = R.id.text_voice2_symbol_imge;
      TextView textVoice2SymbolImge = ViewBindings.findChildViewById(rootView, id);
      if (textVoice2SymbolImge == null) {
        break missingId;
      }
      id = R.id.text_main_word_image;
      TextView textMainWordImage = ViewBindings.findChildViewById(rootView, id);
      if (textMainWordImage == null) {
        break missingId;
      }
      id = R.id.text_tts_word_image;
      TextView textTtsWordImage = ViewBindings.findChildViewById(rootView, id);
      if (textTtsWordImage == null) {
        break missingId;
      }
      id = R.id.text_mean_word_image;
      TextView textMeanWordImage = ViewBindings.findChildViewById(rootView, id);
      if (textMeanWordImage == null) {
        break missingId;
      }
      id = R.id.sentence_ai_explanation_container;
      LinearLayout sentenceAiExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAiExplanationContainer == null) {
        break missingId;
      }
      id = R.id.button_report_error_word_image;
      // Kept as plain View only until the null check passes, then wrapped below; the raw view
      // itself is not stored.
      View buttonReportErrorWordImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorWordImage == null) {
        break missingId;
      }
      // Wrapping happens in the middle of the sequence, so a failure inside the nested binding
      // occurs before the remaining ids of this layout are checked.
      ButtonReportBinding binding_buttonReportErrorWordImage = ButtonReportBinding.bind(buttonReportErrorWordImage);
      id = R.id.text_beginner_image_open;
      TextView textBeginnerImageOpen = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerImageOpen == null) {
        break missingId;
      }
      id = R.id.bubble_beginner_guide;
      LinearLayout bubbleBeginnerGuide = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBeginnerGuide == null) {
        break missingId;
      }
      id = R.id.image_triangle_beginner_guide;
      ImageView imageTriangleBeginnerGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageTriangleBeginnerGuide == null) {
        break missingId;
      }
      id = R.id.text_beginner_guide1;
      TextView textBeginnerGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerGuide1 == null) {
        break missingId;
      }
      id = R.id.text_beginner_guide2;
      TextView textBeginnerGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerGuide2 == null) {
        break missingId;
      }
      id = R.id.layout_beginner_image_open;
      LinearLayout layoutBeginnerImageOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerImageOpen == null) {
        break missingId;
      }
      id = R.id.layout_beginner_image_close;
      LinearLayout layoutBeginnerImageClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerImageClose == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.image_beginner_image;
      ImageView imageBeginnerImage = ViewBindings.findChildViewById(rootView, id);
      if (imageBeginnerImage == null) {
        break missingId;
      }
      id = R.id.layout_beginnner_guide;
      LinearLayout layoutBeginnnerGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnnerGuide == null) {
        break missingId;
      }
      id = R.id.layout_detail_word_image;
      ImageView layoutDetailWordImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailWordImage == null) {
        break missingId;
      }
      id = R.id.image_beginner_top;
      ImageView imageBeginnerTop = ViewBindings.findChildViewById(rootView, id);
      if (imageBeginnerTop == null) {
        break missingId;
      }
      // The cast requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all twenty lookups have succeeded.
      return new FragmentLearnWordImageBinding((LinearLayout) rootView, layoutMainWordImage, layoutTtsWordImage, textVoice2SymbolImge, textMainWordImage, textTtsWordImage, textMeanWordImage, sentenceAiExplanationContainer, binding_buttonReportErrorWordImage, textBeginnerImageOpen, bubbleBeginnerGuide, imageTriangleBeginnerGuide, textBeginnerGuide1, textBeginnerGuide2, layoutBeginnerImageOpen, layoutBeginnerImageClose, scrollView, imageBeginnerImage, layoutBeginnnerGuide, layoutDetailWordImage, imageBeginnerTop);
    }
    // getResourceName turns the int id into a readable package:id/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
