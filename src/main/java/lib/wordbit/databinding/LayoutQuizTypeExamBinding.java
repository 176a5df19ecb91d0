/*
 * Binds layout_quiz_type_exam, a quiz view with a hint ImageButton, five numbered choice
 * TextViews, O and X choice TextViews and a question TextView. Inflating calls bind, which looks
 * every child up once by id and builds an immutable holder, or throws naming the first missing id.
 * Callers read the public final fields directly, and no state is kept beyond those references and
 * the root.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_quiz_type_exam.
 */
public final class LayoutQuizTypeExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonHintExam;

  @NonNull
  public final TextView textChoice1;

  @NonNull
  public final TextView textChoice2;

  @NonNull
  public final TextView textChoice3;

  @NonNull
  public final TextView textChoice4;

  @NonNull
  public final TextView textChoice5;

  /**
   * textChoiceO and textChoiceX are looked up after text_choice5 as separate required views, so a
   * binding always carries all seven choice views at once.
   */
  @NonNull
  public final TextView textChoiceO;

  @NonNull
  public final TextView textChoiceX;

  @NonNull
  public final TextView textQuestionExam;

  private LayoutQuizTypeExamBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonHintExam, @NonNull TextView textChoice1, @NonNull TextView textChoice2, @NonNull TextView textChoice3, @NonNull TextView textChoice4, @NonNull TextView textChoice5, @NonNull TextView textChoiceO, @NonNull TextView textChoiceX, @NonNull TextView textQuestionExam) {
    this.rootView = rootView;
    this.buttonHintExam = buttonHintExam;
    this.textChoice1 = textChoice1;
    this.textChoice2 = textChoice2;
    this.textChoice3 = textChoice3;
    this.textChoice4 = textChoice4;
    this.textChoice5 = textChoice5;
    this.textChoiceO = textChoiceO;
    this.textChoiceX = textChoiceX;
    this.textQuestionExam = textQuestionExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created without parent layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizTypeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; the optional addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_type_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizTypeExamBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, with id still holding the id whose lookup
    // failed; getResourceName turns it into a readable name for the exception. A view that is
    // found under an id but has the wrong class, such as an ImageView under text_choice1, instead
    // fails at its assignment with ClassCastException.
    missingId: {
      id = R.id.button_hint_exam;
      ImageButton buttonHintExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonHintExam == null) {
        break missingId;
      }

      id = R.id.text_choice1;
      TextView textChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (textChoice1 == null) {
        break missingId;
      }

      id = R.id.text_choice2;
      TextView textChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (textChoice2 == null) {
        break missingId;
      }

      id = R.id.text_choice3;
      TextView textChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (textChoice3 == null) {
        break missingId;
      }

      id = R.id.text_choice4;
      TextView textChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (textChoice4 == null) {
        break missingId;
      }

      id = R.id.text_choice5;
      TextView textChoice5 = ViewBindings.findChildViewById(rootView, id);
      if (textChoice5 == null) {
        break missingId;
      }

      id = R.id.text_choice_o;
      TextView textChoiceO = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceO == null) {
        break missingId;
      }

      id = R.id.text_choice_x;
      TextView textChoiceX = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceX == null) {
        break missingId;
      }

      id = R.id.text_question_exam;
      TextView textQuestionExam = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionExam == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root must be a LinearLayout for
      // the cast to pass.
      return new LayoutQuizTypeExamBinding((LinearLayout) rootView, buttonHintExam, textChoice1, textChoice2, textChoice3, textChoice4, textChoice5, textChoiceO, textChoiceX, textQuestionExam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
