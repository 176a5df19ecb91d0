/*
 * Builds a binding for layout_learning_content, whose root LinearLayout holds action bar and game
 * buttons, four Lottie animations, a LockableScrollView and seven included content layouts.
 * inflate creates the tree without attaching it, adds it to parent when asked and hands it to
 * bind. bind looks up the fourteen plain views and then the seven includes in field order, binds
 * each include through its own class, and throws a NullPointerException naming the first id that
 * is absent. Every field is final and set once, so callers read views straight from the binding.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;
import lib.wordbit.utils.LockableScrollView;

/** View binding of layout/layout_learning_content.xml. */
public final class LayoutLearningContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container FrameLayout; buttonSimpleActionbar is looked up separately by its own id, not
   * reached through this field.
   */
  @NonNull
  public final FrameLayout buttonSimpleActionbarLayout;

  @NonNull
  public final ImageView buttonSimpleActionbar;

  @NonNull
  public final ImageButton buttonFavorite;

  /**
   * buttonGameMother and buttonGame are two separate required lookups, and neither is reached
   * through the other.
   */
  @NonNull
  public final FrameLayout buttonGameMother;

  @NonNull
  public final ImageView buttonGame;

  @NonNull
  public final ImageView btnMatchGame;

  @NonNull
  public final LinearLayout bubbleGameHelp;

  @NonNull
  public final ImageView buttonCoupang;

  @NonNull
  public final TextView notiCoupang;

  /**
   * Each of the four Lottie views is required, so removing any of their ids from the layout makes
   * bind throw.
   */
  @NonNull
  public final LottieAnimationView lottiNudgeStart;

  @NonNull
  public final LottieAnimationView lottiNudgeEnd;

  @NonNull
  public final LottieAnimationView lottiPrevNudgeStart;

  @NonNull
  public final LottieAnimationView lottiPrevNudgeEnd;

  /**
   * Typed as LockableScrollView, so the view with this id must be that class or a subclass; a view
   * of another class would throw ClassCastException in bind.
   */
  @NonNull
  public final LockableScrollView contentScroll;

  /**
   * The seven container fields are bindings of included layouts, and their inner views were
   * resolved by each binding's own bind.
   */
  @NonNull
  public final LayoutLearningWordBinding containerWord;

  @NonNull
  public final LayoutLearningWord2Binding containerWord2;

  @NonNull
  public final LayoutLearningHanjaBinding containerHanja;

  @NonNull
  public final FragmentLearnWordImageBinding containerWordImage;

  @NonNull
  public final LayoutLearningSentenceBinding containerSentence;

  @NonNull
  public final FragmentLearnPatternBinding containerPattern;

  @NonNull
  public final LayoutLearningExamBinding containerExam;

  /**
   * Takes the root plus twenty-one views in field order, matching the argument order used in bind.
   */
  private LayoutLearningContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonSimpleActionbarLayout, @NonNull ImageView buttonSimpleActionbar, @NonNull ImageButton buttonFavorite, @NonNull FrameLayout buttonGameMother, @NonNull ImageView buttonGame, @NonNull ImageView btnMatchGame, @NonNull LinearLayout bubbleGameHelp, @NonNull ImageView buttonCoupang, @NonNull TextView notiCoupang, @NonNull LottieAnimationView lottiNudgeStart, @NonNull LottieAnimationView lottiNudgeEnd, @NonNull LottieAnimationView lottiPrevNudgeStart, @NonNull LottieAnimationView lottiPrevNudgeEnd, @NonNull LockableScrollView contentScroll, @NonNull LayoutLearningWordBinding containerWord, @NonNull LayoutLearningWord2Binding containerWord2, @NonNull LayoutLearningHanjaBinding containerHanja, @NonNull FragmentLearnWordImageBinding containerWordImage, @NonNull LayoutLearningSentenceBinding containerSentence, @NonNull FragmentLearnPatternBinding containerPattern, @NonNull LayoutLearningExamBinding containerExam) {
    this.rootView = rootView;
    this.buttonSimpleActionbarLayout = buttonSimpleActionbarLayout;
    this.buttonSimpleActionbar = buttonSimpleActionbar;
    this.buttonFavorite = buttonFavorite;
    this.buttonGameMother = buttonGameMother;
    this.buttonGame = buttonGame;
    this.btnMatchGame = btnMatchGame;
    this.bubbleGameHelp = bubbleGameHelp;
    this.buttonCoupang = buttonCoupang;
    this.notiCoupang = notiCoupang;
    this.lottiNudgeStart = lottiNudgeStart;
    this.lottiNudgeEnd = lottiNudgeEnd;
    this.lottiPrevNudgeStart = lottiPrevNudgeStart;
    this.lottiPrevNudgeEnd = lottiPrevNudgeEnd;
    this.contentScroll = contentScroll;
    this.containerWord = containerWord;
    this.containerWord2 = containerWord2;
    this.containerHanja = containerHanja;
    this.containerWordImage = containerWordImage;
    this.containerSentence = containerSentence;
    this.containerPattern = containerPattern;
    this.containerExam = containerExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater uses parent only for layout parameters; the view is added in the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_learning_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningContentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the missing view.
    int id;
    // Breaking out of this block skips the return at its end and falls through to the throw below.
    missingId: {
      id = R.id.button_simple_actionbar_layout;
      FrameLayout buttonSimpleActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonSimpleActionbarLayout == null) {
        break missingId;
      }
      id = R.id.button_simple_actionbar;
      ImageView buttonSimpleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (buttonSimpleActionbar == null) {
        break missingId;
      }
      id = R.id.button_favorite;
      // findChildViewById is generic, so the cast to ImageButton happens at this assignment; a
      // view with this id but of another type throws ClassCastException rather than a missing-id
      // error.
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }
      id = R.id.button_game_mother;
      FrameLayout buttonGameMother = ViewBindings.findChildViewById(rootView, id);
      if (buttonGameMother == null) {
        break missingId;
      }
      id = R.id.button_game;
      ImageView buttonGame = ViewBindings.findChildViewById(rootView, id);
      if (buttonGame == null) {
        break missingId;
      }
      id = R.id.btn_match_game;
      ImageView btnMatchGame = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchGame == null) {
        break missingId;
      }
      id = R.id.bubble_game_help;
      LinearLayout bubbleGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGameHelp == null) {
        break missingId;
      }
      id = R.id.button_coupang;
      ImageView buttonCoupang = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoupang == null) {
        break missingId;
      }
      id = R.id.noti_coupang;
      TextView notiCoupang = ViewBindings.findChildViewById(rootView, id);
      if (notiCoupang == null) {
        break missingId;
      }
      id = R.id.lotti_nudge_start;
      LottieAnimationView lottiNudgeStart = ViewBindings.findChildViewById(rootView, id);
      if (lottiNudgeStart == null) {
        break missingId;
      }
      id = R.id.lotti_nudge_end;
      LottieAnimationView lottiNudgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (lottiNudgeEnd == null) {
        break missingId;
      }
      id = R.id.lotti_prev_nudge_start;
      LottieAnimationView lottiPrevNudgeStart = ViewBindings.findChildViewById(rootView, id);
      if (lottiPrevNudgeStart == null) {
        break missingId;
      }
      id = R.id.lotti_prev_nudge_end;
      LottieAnimationView lottiPrevNudgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (lottiPrevNudgeEnd == null) {
        break missingId;
      }
      id = R.id.content_scroll;
      // Same rule for the scroll view: a view with this id that is not a LockableScrollView fails
      // at this cast.
      LockableScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }
      id = R.id.container_word;
      // From here on, each include is found as a plain View and then passed to its binding class,
      // whose bind may throw for its own missing children before any later id is checked.
      View containerWord = ViewBindings.findChildViewById(rootView, id);
      if (containerWord == null) {
        break missingId;
      }
      LayoutLearningWordBinding binding_containerWord = LayoutLearningWordBinding.bind(containerWord);
      id = R.id.container_word2;
      View containerWord2 = ViewBindings.findChildViewById(rootView, id);
      if (containerWord2 == null) {
        break missingId;
      }
      LayoutLearningWord2Binding binding_containerWord2 = LayoutLearningWord2Binding.bind(containerWord2);
      id = R.id.container_hanja;
      View containerHanja = ViewBindings.findChildViewById(rootView, id);
      if (containerHanja == null) {
        break missingId;
      }
      LayoutLearningHanjaBinding binding_containerHanja = LayoutLearningHanjaBinding.bind(containerHanja);
      id = R.id.container_word_image;
      View containerWordImage = ViewBindings.findChildViewById(rootView, id);
      if (containerWordImage == null) {
        break missingId;
      }
      // This container is bound with FragmentLearnWordImageBinding, so the included view must
      // satisfy that binding's root type and ids.
      FragmentLearnWordImageBinding binding_containerWordImage = FragmentLearnWordImageBinding.bind(containerWordImage);
      id = R.id.container_sentence;
      View containerSentence = ViewBindings.findChildViewById(rootView, id);
      if (containerSentence == null) {
        break missingId;
      }
      LayoutLearningSentenceBinding binding_containerSentence = LayoutLearningSentenceBinding.bind(containerSentence);
      id = R.id.container_pattern;
      View containerPattern = ViewBindings.findChildViewById(rootView, id);
      if (containerPattern == null) {
        break missingId;
      }
      // Likewise bound with FragmentLearnPatternBinding, so the included layout must match what
      // that binding expects.
      FragmentLearnPatternBinding binding_containerPattern = FragmentLearnPatternBinding.bind(containerPattern);
      id = R.id.container_exam;
      View containerExam = ViewBindings.findChildViewById(rootView, id);
      if (containerExam == null) {
        break missingId;
      }
      LayoutLearningExamBinding binding_containerExam = LayoutLearningExamBinding.bind(containerExam);
      // Reached only when all twenty-one lookups and the seven nested binds succeeded; the root
      // cast is unchecked.
      return new LayoutLearningContentBinding((LinearLayout) rootView, buttonSimpleActionbarLayout, buttonSimpleActionbar, buttonFavorite, buttonGameMother, buttonGame, btnMatchGame, bubbleGameHelp, buttonCoupang, notiCoupang, lottiNudgeStart, lottiNudgeEnd, lottiPrevNudgeStart, lottiPrevNudgeEnd, contentScroll, binding_containerWord, binding_containerWord2, binding_containerHanja, binding_containerWordImage, binding_containerSentence, binding_containerPattern, binding_containerExam);
    }
    // For example, if lotti_nudge_end is missing, the lookups before it succeed, id holds
    // R.id.lotti_nudge_end, and the message ends in id/lotti_nudge_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
