/*
 * Turns an inflated layout_field_quiz tree into one object that holds each required child, six of
 * them wrapped in the bindings of their own included layouts. inflate builds the tree without
 * attaching it, adds it to the parent if asked, and then defers to bind. bind looks up the ids in
 * a fixed order and stops at the first one that is absent, turning it into a NullPointerException
 * that names the missing resource. All fields are final, so a binding never changes after bind
 * returns.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_field_quiz.
 */
public final class LayoutFieldQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiChatbotButton;

  @NonNull
  public final LottieAnimationView aiChatbotLottie;

  @NonNull
  public final ImageView bgQuiz;

  @NonNull
  public final LottieAnimationView btnPlayGame;

  @NonNull
  public final FrameLayout btnStartAiChatbot;

  /**
   * Binding of an included layout rather than a plain view; its inner views were resolved by that
   * binding's own bind and are reached through it.
   */
  @NonNull
  public final LayoutQuizContentBinding containerQuizContent;

  @NonNull
  public final LayoutQuizResult3RightBinding containerRight;

  @NonNull
  public final LayoutQuizResult3WrongBinding containerWrong;

  @NonNull
  public final NavigatorQuizBinding navigator;

  @NonNull
  public final NavigatorQuizRightBinding navigatorRight;

  @NonNull
  public final NavigatorQuizWrongBinding navigatorWrong;

  /**
   * Arguments follow field order, and bind passes them in the same order, so adding a view means
   * changing both places.
   */
  private LayoutFieldQuizBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiChatbotButton, @NonNull LottieAnimationView aiChatbotLottie, @NonNull ImageView bgQuiz, @NonNull LottieAnimationView btnPlayGame, @NonNull FrameLayout btnStartAiChatbot, @NonNull LayoutQuizContentBinding containerQuizContent, @NonNull LayoutQuizResult3RightBinding containerRight, @NonNull LayoutQuizResult3WrongBinding containerWrong, @NonNull NavigatorQuizBinding navigator, @NonNull NavigatorQuizRightBinding navigatorRight, @NonNull NavigatorQuizWrongBinding navigatorWrong) {
    this.rootView = rootView;
    this.aiChatbotButton = aiChatbotButton;
    this.aiChatbotLottie = aiChatbotLottie;
    this.bgQuiz = bgQuiz;
    this.btnPlayGame = btnPlayGame;
    this.btnStartAiChatbot = btnStartAiChatbot;
    this.containerQuizContent = containerQuizContent;
    this.containerRight = containerRight;
    this.containerWrong = containerWrong;
    this.navigator = navigator;
    this.navigatorRight = navigatorRight;
    this.navigatorWrong = navigatorWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFieldQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFieldQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so it is added to parent only by
    // the check below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_field_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFieldQuizBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Any break out of this labeled block skips the return at its end and lands on the error path
    // below.
    missingId: {
      id = R.id.ai_chatbot_button;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a child with this id but another class throws ClassCastException instead of breaking out.
      ImageView aiChatbotButton = ViewBindings.findChildViewById(rootView, id);
      if (aiChatbotButton == null) {
        break missingId;
      }

      id = R.id.ai_chatbot_lottie;
      LottieAnimationView aiChatbotLottie = ViewBindings.findChildViewById(rootView, id);
      if (aiChatbotLottie == null) {
        break missingId;
      }

      id = R.id.bg_quiz;
      ImageView bgQuiz = ViewBindings.findChildViewById(rootView, id);
      if (bgQuiz == null) {
        break missingId;
      }

      id = R.id.btn_play_game;
      LottieAnimationView btnPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGame == null) {
        break missingId;
      }

      id = R.id.btn_start_ai_chatbot;
      FrameLayout btnStartAiChatbot = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAiChatbot == null) {
        break missingId;
      }

      // Included layouts are found first as plain Views and then handed to their own bind, which
      // may throw for a view missing inside them before the later ids here are checked.
      id = R.id.container_quiz_content;
      View containerQuizContent = ViewBindings.findChildViewById(rootView, id);
      if (containerQuizContent == null) {
        break missingId;
      }
      LayoutQuizContentBinding binding_containerQuizContent = LayoutQuizContentBinding.bind(containerQuizContent);

      id = R.id.container_right;
      View containerRight = ViewBindings.findChildViewById(rootView, id);
      if (containerRight == null) {
        break missingId;
      }
      LayoutQuizResult3RightBinding binding_containerRight = LayoutQuizResult3RightBinding.bind(containerRight);

      id = R.id.container_wrong;
      View containerWrong = ViewBindings.findChildViewById(rootView, id);
      if (containerWrong == null) {
        break missingId;
      }
      LayoutQuizResult3WrongBinding binding_containerWrong = LayoutQuizResult3WrongBinding.bind(containerWrong);

      id = R.id.navigator;
      View navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }
      NavigatorQuizBinding binding_navigator = NavigatorQuizBinding.bind(navigator);

      id = R.id.navigator_right;
      View navigatorRight = ViewBindings.findChildViewById(rootView, id);
      if (navigatorRight == null) {
        break missingId;
      }
      NavigatorQuizRightBinding binding_navigatorRight = NavigatorQuizRightBinding.bind(navigatorRight);

      id = R.id.navigator_wrong;
      View navigatorWrong = ViewBindings.findChildViewById(rootView, id);
      if (navigatorWrong == null) {
        break missingId;
      }
      NavigatorQuizWrongBinding binding_navigatorWrong = NavigatorQuizWrongBinding.bind(navigatorWrong);

      // Reached only when all eleven lookups succeeded; the root is cast to ConstraintLayout
      // without a check.
      return new LayoutFieldQuizBinding((ConstraintLayout) rootView, aiChatbotButton, aiChatbotLottie, bgQuiz, btnPlayGame, btnStartAiChatbot, binding_containerQuizContent, binding_containerRight, binding_containerWrong, binding_navigator, binding_navigatorRight, binding_navigatorWrong);
    }
    // getResourceName returns the package:type/entry form, so a missing bg_quiz leaves id at
    // R.id.bg_quiz and the message ends in id/bg_quiz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
