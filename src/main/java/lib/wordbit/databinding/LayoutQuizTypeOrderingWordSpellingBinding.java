/*
 * Gives typed access to the children of the layout_quiz_type_ordering_word_spelling resource. It
 * looks up the same IDs as LayoutQuizTypeOrderingSentenceBinding, but in a different layout.
 * inflate builds the views and calls bind, which finds each required child, wraps the included
 * option sub-layout in its own binding, and returns the filled object. If any child is missing, it
 * throws a NullPointerException that names the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import lib.wordbit.R;

/**
 * The root is declared ConstraintLayout, and bind casts the passed view to it.
 */
public final class LayoutQuizTypeOrderingWordSpellingBinding implements ViewBinding {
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
   * Both text fields are typed plain TextView, so any TextView subclass found under text_question
   * or text_user_answer passes the lookup.
   */
  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textUserAnswer;

  private LayoutQuizTypeOrderingWordSpellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonHint, @NonNull LinearLayout fieldOption,
      @NonNull LayoutQuizOptionBinding fieldQuizOption,
      @NonNull FlexboxLayout layoutExampleRows, @NonNull TextView textQuestion,
      @NonNull TextView textUserAnswer) {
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
  public static LayoutQuizTypeOrderingWordSpellingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the caller must add the returned root to a view
    // group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizTypeOrderingWordSpellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. With attachToRoot false, inflate returns the layout
    // root, not the parent, and the addView below does the attach, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_quiz_type_ordering_word_spelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizTypeOrderingWordSpellingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and id still holds the
    // failing ID. Lookups follow alphabetical ID order, so button_hint is reported first if it is
    // missing.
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
      // The included option view is bound by its own class, and this bind does not catch a failure
      // from that call.
      LayoutQuizOptionBinding binding_fieldQuizOption = LayoutQuizOptionBinding.bind(fieldQuizOption);

      id = R.id.layout_example_rows;
      FlexboxLayout layoutExampleRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleRows == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_user_answer;
      TextView textUserAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textUserAnswer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutQuizTypeOrderingWordSpellingBinding((ConstraintLayout) rootView, buttonHint,
          fieldOption, binding_fieldQuizOption, layoutExampleRows, textQuestion, textUserAnswer);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
