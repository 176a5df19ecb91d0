/*
 * Binds layout_quiz_result_others, a LinearLayout root holding a header, three included
 * mark-my-answer sub-layouts and, for each number 1 to 3, a grammar, mean and word TextView. bind
 * checks the ids in a fixed order: header first, then the three includes, then the grammar, mean
 * and word groups in number order. It wraps each include in LayoutMarkMyAnswerBinding as soon as
 * it is found. The binding is built only after all thirteen lookups succeed, and the inflate
 * overloads delegate to bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_quiz_result_others.
 */
public final class LayoutQuizResultOthersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerOthers;

  /**
   * The three markMyAnswer fields share one binding class, each over a separate included view
   * found under its own numbered id.
   */
  @NonNull
  public final LayoutMarkMyAnswerBinding markMyAnswer1;

  @NonNull
  public final LayoutMarkMyAnswerBinding markMyAnswer2;

  @NonNull
  public final LayoutMarkMyAnswerBinding markMyAnswer3;

  /**
   * Grammar, mean and word TextViews each come in three, told apart only by the number suffix of
   * their ids.
   */
  @NonNull
  public final TextView textGrammarOther1;

  @NonNull
  public final TextView textGrammarOther2;

  @NonNull
  public final TextView textGrammarOther3;

  @NonNull
  public final TextView textMeanOther1;

  @NonNull
  public final TextView textMeanOther2;

  @NonNull
  public final TextView textMeanOther3;

  @NonNull
  public final TextView textWordOther1;

  @NonNull
  public final TextView textWordOther2;

  @NonNull
  public final TextView textWordOther3;

  /**
   * Private; its fourteen arguments match bind's results in order, root first, and no check is
   * repeated here.
   */
  private LayoutQuizResultOthersBinding(@NonNull LinearLayout rootView, @NonNull TextView headerOthers, @NonNull LayoutMarkMyAnswerBinding markMyAnswer1, @NonNull LayoutMarkMyAnswerBinding markMyAnswer2, @NonNull LayoutMarkMyAnswerBinding markMyAnswer3, @NonNull TextView textGrammarOther1, @NonNull TextView textGrammarOther2, @NonNull TextView textGrammarOther3, @NonNull TextView textMeanOther1, @NonNull TextView textMeanOther2, @NonNull TextView textMeanOther3, @NonNull TextView textWordOther1, @NonNull TextView textWordOther2, @NonNull TextView textWordOther3) {
    this.rootView = rootView;
    this.headerOthers = headerOthers;
    this.markMyAnswer1 = markMyAnswer1;
    this.markMyAnswer2 = markMyAnswer2;
    this.markMyAnswer3 = markMyAnswer3;
    this.textGrammarOther1 = textGrammarOther1;
    this.textGrammarOther2 = textGrammarOther2;
    this.textGrammarOther3 = textGrammarOther3;
    this.textMeanOther1 = textMeanOther1;
    this.textMeanOther2 = textMeanOther2;
    this.textMeanOther3 = textMeanOther3;
    this.textWordOther1 = textWordOther1;
    this.textWordOther2 = textWordOther2;
    this.textWordOther3 = textWordOther3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizResultOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizResultOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; when attachToParent is true the root is added by addView, so a
    // non-null parent is required in that case.
    View root = inflater.inflate(R.layout.layout_quiz_result_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizResultOthersBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming it; success returns from inside.
    missingId: {
      id = R.id.header_others;
      TextView headerOthers = ViewBindings.findChildViewById(rootView, id);
      if (headerOthers == null) {
        break missingId;
      }

      id = R.id.mark_my_answer1;
      View markMyAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (markMyAnswer1 == null) {
        break missingId;
      }
      // Each include is wrapped right after it is found, so a missing view inside mark_my_answer1
      // throws from LayoutMarkMyAnswerBinding.bind before mark_my_answer2 is looked up.
      LayoutMarkMyAnswerBinding binding_markMyAnswer1 = LayoutMarkMyAnswerBinding.bind(markMyAnswer1);

      id = R.id.mark_my_answer2;
      View markMyAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (markMyAnswer2 == null) {
        break missingId;
      }
      LayoutMarkMyAnswerBinding binding_markMyAnswer2 = LayoutMarkMyAnswerBinding.bind(markMyAnswer2);

      id = R.id.mark_my_answer3;
      View markMyAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (markMyAnswer3 == null) {
        break missingId;
      }
      LayoutMarkMyAnswerBinding binding_markMyAnswer3 = LayoutMarkMyAnswerBinding.bind(markMyAnswer3);

      // From here the lookups return plain TextViews with no nested binding.
      id = R.id.text_grammar_other1;
      TextView textGrammarOther1 = ViewBindings.findChildViewById(rootView, id);
      if (textGrammarOther1 == null) {
        break missingId;
      }

      id = R.id.text_grammar_other2;
      TextView textGrammarOther2 = ViewBindings.findChildViewById(rootView, id);
      if (textGrammarOther2 == null) {
        break missingId;
      }

      id = R.id.text_grammar_other3;
      TextView textGrammarOther3 = ViewBindings.findChildViewById(rootView, id);
      if (textGrammarOther3 == null) {
        break missingId;
      }

      id = R.id.text_mean_other1;
      TextView textMeanOther1 = ViewBindings.findChildViewById(rootView, id);
      if (textMeanOther1 == null) {
        break missingId;
      }

      id = R.id.text_mean_other2;
      TextView textMeanOther2 = ViewBindings.findChildViewById(rootView, id);
      if (textMeanOther2 == null) {
        break missingId;
      }

      id = R.id.text_mean_other3;
      TextView textMeanOther3 = ViewBindings.findChildViewById(rootView, id);
      if (textMeanOther3 == null) {
        break missingId;
      }

      id = R.id.text_word_other1;
      TextView textWordOther1 = ViewBindings.findChildViewById(rootView, id);
      if (textWordOther1 == null) {
        break missingId;
      }

      id = R.id.text_word_other2;
      TextView textWordOther2 = ViewBindings.findChildViewById(rootView, id);
      if (textWordOther2 == null) {
        break missingId;
      }

      id = R.id.text_word_other3;
      TextView textWordOther3 = ViewBindings.findChildViewById(rootView, id);
      if (textWordOther3 == null) {
        break missingId;
      }

      // Reached only after all thirteen ids are found; the root cast needs a LinearLayout root.
      return new LayoutQuizResultOthersBinding((LinearLayout) rootView, headerOthers, binding_markMyAnswer1, binding_markMyAnswer2, binding_markMyAnswer3, textGrammarOther1, textGrammarOther2, textGrammarOther3, textMeanOther1, textMeanOther2, textMeanOther3, textWordOther1, textWordOther2, textWordOther3);
    }
    // Example: if text_mean_other2 is absent, the grammar triple and text_mean_other1 were already
    // found, id equals R.id.text_mean_other2, and the word TextViews are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
