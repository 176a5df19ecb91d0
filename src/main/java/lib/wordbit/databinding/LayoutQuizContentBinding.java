/*
 * Holds typed references to the views of the layout_quiz_content layout, whose root is a
 * LinearLayout: seven directly found views and seven nested bindings over included quiz-type
 * sub-layouts. Callers either use one of the inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind resolves each required id in a fixed order and
 * wraps each included sub-layout in its own binding class as soon as it is found. Only after every
 * lookup succeeds does it build the instance, so every public field is set and non-null once
 * construction returns.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_quiz_content.
 */
public final class LayoutQuizContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; typed as LinearLayout because
   * bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnMatchGame;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final TextView bubbleGameHelp;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; bind looks it
   * up with that type.
   */
  @NonNull
  public final View categoryBadge;

  @NonNull
  public final TextView groupCategory;

  @NonNull
  public final TextView fieldCategoryGuide;

  @NonNull
  public final LayoutQuizType4x1Binding layoutQuizType4x1;

  @NonNull
  public final LayoutQuizType4x1SwitchBinding layoutQuizType4x1Switch;

  @NonNull
  public final LayoutQuizTypeExamBinding layoutQuizTypeExam;

  /**
   * Uses the same binding class as layoutQuizTypeOrderingSentence, so both expose the same set of
   * fields; they differ only in the id their container was found under.
   */
  @NonNull
  public final LayoutQuizTypeOrderingSentenceBinding layoutQuizTypeOrderingPattern;

  @NonNull
  public final LayoutQuizTypeOrderingSentenceBinding layoutQuizTypeOrderingSentence;

  @NonNull
  public final LayoutQuizTypeOrderingWordSpellingBinding layoutQuizTypeOrderingWordSpelling;

  /**
   * Shares LayoutQuizTypeOrderingWordSpellingBinding with layoutQuizTypeOrderingWordSpelling, but
   * is bound from the view with id layout_quiz_type_spelling.
   */
  @NonNull
  public final LayoutQuizTypeOrderingWordSpellingBinding layoutQuizTypeSpelling;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private LayoutQuizContentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFavorite, @NonNull ImageButton btnMatchGame, @NonNull Button btnRepeat, @NonNull TextView bubbleGameHelp, @NonNull View categoryBadge, @NonNull TextView groupCategory, @NonNull TextView fieldCategoryGuide, @NonNull LayoutQuizType4x1Binding layoutQuizType4x1, @NonNull LayoutQuizType4x1SwitchBinding layoutQuizType4x1Switch, @NonNull LayoutQuizTypeExamBinding layoutQuizTypeExam, @NonNull LayoutQuizTypeOrderingSentenceBinding layoutQuizTypeOrderingPattern, @NonNull LayoutQuizTypeOrderingSentenceBinding layoutQuizTypeOrderingSentence, @NonNull LayoutQuizTypeOrderingWordSpellingBinding layoutQuizTypeOrderingWordSpelling, @NonNull LayoutQuizTypeOrderingWordSpellingBinding layoutQuizTypeSpelling) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnMatchGame = btnMatchGame;
    this.btnRepeat = btnRepeat;
    this.bubbleGameHelp = bubbleGameHelp;
    this.categoryBadge = categoryBadge;
    this.groupCategory = groupCategory;
    this.fieldCategoryGuide = fieldCategoryGuide;
    this.layoutQuizType4x1 = layoutQuizType4x1;
    this.layoutQuizType4x1Switch = layoutQuizType4x1Switch;
    this.layoutQuizTypeExam = layoutQuizTypeExam;
    this.layoutQuizTypeOrderingPattern = layoutQuizTypeOrderingPattern;
    this.layoutQuizTypeOrderingSentence = layoutQuizTypeOrderingSentence;
    this.layoutQuizTypeOrderingWordSpelling = layoutQuizTypeOrderingWordSpelling;
    this.layoutQuizTypeSpelling = layoutQuizTypeSpelling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes in the XML are not turned into
   * layout params.
   */
  @NonNull
  public static LayoutQuizContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach false, so parent only supplies layout
   * params; attaching, when asked, is done afterward by addView, which means attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutQuizContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quiz_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by id, in field order. rootView must be a
   * LinearLayout, since it is cast to one when the binding is built.
   */
  @NonNull
  public static LayoutQuizContentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block; success returns from inside it, so the code
    // after the block runs only after such a break.
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_match_game;
      ImageButton btnMatchGame = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchGame == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      Button btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.bubble_game_help;
      TextView bubbleGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGameHelp == null) {
        break missingId;
      }

      id = R.id.category_badge;
      View categoryBadge = ViewBindings.findChildViewById(rootView, id);
      if (categoryBadge == null) {
        break missingId;
      }

      id = R.id.group_category;
      TextView groupCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.field_category_guide;
      TextView fieldCategoryGuide = ViewBindings.findChildViewById(rootView, id);
      if (fieldCategoryGuide == null) {
        break missingId;
      }

      id = R.id.layout_quiz_type4x1;
      View layoutQuizType4x1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizType4x1 == null) {
        break missingId;
      }
      // The nested binding is created right after its container is found, so a missing view inside
      // layout_quiz_type_4x1 throws from LayoutQuizType4x1Binding.bind before any later id here is
      // checked.
      LayoutQuizType4x1Binding binding_layoutQuizType4x1 = LayoutQuizType4x1Binding.bind(layoutQuizType4x1);

      id = R.id.layout_quiz_type4x1_switch;
      View layoutQuizType4x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizType4x1Switch == null) {
        break missingId;
      }
      LayoutQuizType4x1SwitchBinding binding_layoutQuizType4x1Switch = LayoutQuizType4x1SwitchBinding.bind(layoutQuizType4x1Switch);

      id = R.id.layout_quiz_type_exam;
      View layoutQuizTypeExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizTypeExam == null) {
        break missingId;
      }
      LayoutQuizTypeExamBinding binding_layoutQuizTypeExam = LayoutQuizTypeExamBinding.bind(layoutQuizTypeExam);

      id = R.id.layout_quiz_type_ordering_pattern;
      View layoutQuizTypeOrderingPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizTypeOrderingPattern == null) {
        break missingId;
      }
      // The pattern and sentence containers are both bound as
      // LayoutQuizTypeOrderingSentenceBinding, so each must contain every view that class
      // requires.
      LayoutQuizTypeOrderingSentenceBinding binding_layoutQuizTypeOrderingPattern = LayoutQuizTypeOrderingSentenceBinding.bind(layoutQuizTypeOrderingPattern);

      id = R.id.layout_quiz_type_ordering_sentence;
      View layoutQuizTypeOrderingSentence = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizTypeOrderingSentence == null) {
        break missingId;
      }
      LayoutQuizTypeOrderingSentenceBinding binding_layoutQuizTypeOrderingSentence = LayoutQuizTypeOrderingSentenceBinding.bind(layoutQuizTypeOrderingSentence);

      id = R.id.layout_quiz_type_ordering_word_spelling;
      View layoutQuizTypeOrderingWordSpelling = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizTypeOrderingWordSpelling == null) {
        break missingId;
      }
      LayoutQuizTypeOrderingWordSpellingBinding binding_layoutQuizTypeOrderingWordSpelling = LayoutQuizTypeOrderingWordSpellingBinding.bind(layoutQuizTypeOrderingWordSpelling);

      id = R.id.layout_quiz_type_spelling;
      View layoutQuizTypeSpelling = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizTypeSpelling == null) {
        break missingId;
      }
      LayoutQuizTypeOrderingWordSpellingBinding binding_layoutQuizTypeSpelling = LayoutQuizTypeOrderingWordSpellingBinding.bind(layoutQuizTypeSpelling);

      // Reached only when all fourteen lookups succeeded and every nested bind returned.
      return new LayoutQuizContentBinding((LinearLayout) rootView, btnFavorite, btnMatchGame, btnRepeat, bubbleGameHelp, categoryBadge, groupCategory, fieldCategoryGuide, binding_layoutQuizType4x1, binding_layoutQuizType4x1Switch, binding_layoutQuizTypeExam, binding_layoutQuizTypeOrderingPattern, binding_layoutQuizTypeOrderingSentence, binding_layoutQuizTypeOrderingWordSpelling, binding_layoutQuizTypeSpelling);
    }
    // Example: if btn_favorite is found but btn_match_game is not, id still equals
    // R.id.btn_match_game here, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time carrying the missing id, rather than as a null field used
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
