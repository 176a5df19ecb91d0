/*
 * Gives typed access to the children of the layout_quiz_type_ordering_sentence resource. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by ID, wraps
 * the included option sub-layout in its own binding, and builds the object. It throws a
 * NullPointerException naming the first ID it cannot find, so a returned object has every field
 * set.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import lib.wordbit.R;

/**
 * The root is declared ConstraintLayout because bind casts the given view to that class.
 */
public final class LayoutQuizTypeOrderingSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonHint;

  @NonNull
  public final LinearLayout fieldOption;

  @NonNull
  public final LayoutQuizOptionBinding fieldQuizOption;

  @NonNull
  public final FlexboxLayout layoutExampleRows;

  /**
   * The two text fields are typed AppCompatTextView, so the views under text_question and
   * text_user_answer must be that class or a subclass. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textQuestion;

  @NonNull
  public final AppCompatTextView textUserAnswer;

  private LayoutQuizTypeOrderingSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonHint, @NonNull LinearLayout fieldOption,
      @NonNull LayoutQuizOptionBinding fieldQuizOption,
      @NonNull FlexboxLayout layoutExampleRows, @NonNull AppCompatTextView textQuestion,
      @NonNull AppCompatTextView textUserAnswer) {
    this.rootView = rootView;
    this.buttonHint = buttonHint;
    this.fieldOption = fieldOption;
    this.fieldQuizOption = fieldQuizOption;
    this.layoutExampleRows = layoutExampleRows;
    this.textQuestion = textQuestion;
    this.textUserAnswer = textUserAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizTypeOrderingSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizTypeOrderingSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams fit it. Attaching is done by the addView below, so
    // inflate returns the layout root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_type_ordering_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizTypeOrderingSentenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds the ID that
    // failed. With both field_option and text_question missing, field_option is reported, because
    // it is looked up first.
    missingId: {
      id = R.id.button_hint;
      ImageButton buttonHint = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint == null) {
        break missingId;
      }

      id = R.id.field_option;
      LinearLayout fieldOption = ViewBindings.findChildViewById(rootView, id);
      if (fieldOption == null) {
        break missingId;
      }

      id = R.id.field_quiz_option;
      View fieldQuizOption = ViewBindings.findChildViewById(rootView, id);
      if (fieldQuizOption == null) {
        break missingId;
      }
      // The option sub-layout is bound by its own class, and anything that call throws propagates
      // out of this bind unchanged.
      LayoutQuizOptionBinding binding_fieldQuizOption = LayoutQuizOptionBinding.bind(fieldQuizOption);

      id = R.id.layout_example_rows;
      FlexboxLayout layoutExampleRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleRows == null) {
        break missingId;
      }

      id = R.id.text_question;
      AppCompatTextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_user_answer;
      AppCompatTextView textUserAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textUserAnswer == null) {
        break missingId;
      }

      // Reached only if all lookups succeed; the root cast fails with ClassCastException if the
      // view is not a ConstraintLayout.
      return new LayoutQuizTypeOrderingSentenceBinding((ConstraintLayout) rootView, buttonHint,
          fieldOption, binding_fieldQuizOption, layoutExampleRows, textQuestion, textUserAnswer);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
