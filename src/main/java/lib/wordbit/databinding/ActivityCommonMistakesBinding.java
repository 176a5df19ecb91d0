/*
 * Binds the activity_common_mistakes layout to code. Every exposed view becomes a final field set
 * once by the constructor, and two of them, adLayout and clearContent, are nested bindings rather
 * than views. Callers obtain an instance through the static inflate or bind factories, which pass
 * R.layout.activity_common_mistakes to ViewDataBinding. The class declares no view-model variable
 * or accessor, so screen logic works by reading these fields directly.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import androidx.lifecycle.LifecycleOwner;
import lib.wordbit.BR;

/**
 * Base binding for the activity_common_mistakes layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ActivityCommonMistakesBinding extends ViewDataBinding {
  @Nullable
  public final lib.page.core.databinding.ContainerBannerBinding adLayout;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.ImageView background;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView backgroundLottie;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;

  @NonNull
  public final lib.wordbit.databinding.LayoutCommonMistakesClearResultBinding clearContent;

  @NonNull
  public final android.widget.LinearLayout contentContainer;

  @NonNull
  public final android.widget.LinearLayout fieldBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  /**
   * Declared with the app's own CommonMistakesHintView type, so that class's methods can be called
   * on it directly.
   */
  @NonNull
  public final lib.wordbit.games.commonmistakes.CommonMistakesHintView hint;

  @NonNull
  public final android.widget.ImageView menuBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout middleContainer;

  /**
   * option1 has its own wrapper field, option1Container, but option2 has no matching field, so
   * code that treats the two options alike cannot rely on a container for both.
   */
  @NonNull
  public final lib.wordbit.games.commonmistakes.EmbossButtonTextView option1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout option1Container;

  @NonNull
  public final lib.wordbit.games.commonmistakes.EmbossButtonTextView option2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout optionsContainer;

  /**
   * owl, penguin, backgroundLottie and the two tutorial hands are separate LottieAnimationView
   * instances, each needing its own playback calls.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView owl;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView penguin;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout problemContent;

  @NonNull
  public final android.widget.TextView question;

  @NonNull
  public final android.widget.TextView subject;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topContainer;

  @NonNull
  public final android.widget.ImageView tutorialBulb;

  @NonNull
  public final android.widget.TextView tutorialText;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView tutorialWhiteHand1;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView tutorialWhiteHand2;

  @NonNull
  public final android.widget.TextView versus;

  /**
   * Parameters are positional and many share a type, such as the ConstraintLayouts and
   * LottieAnimationViews. Swapped arguments would compile yet bind the wrong views, so the order
   * must follow the field list.
   */
  protected ActivityCommonMistakesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adLayout,
      android.widget.ImageView back,
      android.widget.ImageView background,
      com.airbnb.lottie.LottieAnimationView backgroundLottie,
      androidx.constraintlayout.widget.ConstraintLayout bottomContainer,
      lib.wordbit.databinding.LayoutCommonMistakesClearResultBinding clearContent,
      android.widget.LinearLayout contentContainer,
      android.widget.LinearLayout fieldBanner,
      androidx.constraintlayout.widget.ConstraintLayout fieldRoot,
      lib.wordbit.games.commonmistakes.CommonMistakesHintView hint,
      android.widget.ImageView menuBtn,
      androidx.constraintlayout.widget.ConstraintLayout middleContainer,
      lib.wordbit.games.commonmistakes.EmbossButtonTextView option1,
      androidx.constraintlayout.widget.ConstraintLayout option1Container,
      lib.wordbit.games.commonmistakes.EmbossButtonTextView option2,
      androidx.constraintlayout.widget.ConstraintLayout optionsContainer,
      com.airbnb.lottie.LottieAnimationView owl,
      com.airbnb.lottie.LottieAnimationView penguin,
      androidx.constraintlayout.widget.ConstraintLayout problemContent,
      android.widget.TextView question,
      android.widget.TextView subject,
      androidx.constraintlayout.widget.ConstraintLayout topContainer,
      android.widget.ImageView tutorialBulb,
      android.widget.TextView tutorialText,
      com.airbnb.lottie.LottieAnimationView tutorialWhiteHand1,
      com.airbnb.lottie.LottieAnimationView tutorialWhiteHand2,
      android.widget.TextView versus) {
    // ViewDataBinding is initialized with the component, root and local field count before any
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as received, so a missing banner binding remains null.
    this.adLayout = adLayout;
    this.back = back;
    this.background = background;
    this.backgroundLottie = backgroundLottie;
    this.bottomContainer = bottomContainer;
    // The nested clear-result binding is kept as one object, so its views stay reachable through
    // it.
    this.clearContent = clearContent;
    this.contentContainer = contentContainer;
    this.fieldBanner = fieldBanner;
    this.fieldRoot = fieldRoot;
    this.hint = hint;
    this.menuBtn = menuBtn;
    this.middleContainer = middleContainer;
    this.option1 = option1;
    this.option1Container = option1Container;
    this.option2 = option2;
    this.optionsContainer = optionsContainer;
    this.owl = owl;
    this.penguin = penguin;
    this.problemContent = problemContent;
    this.question = question;
    this.subject = subject;
    this.topContainer = topContainer;
    this.tutorialBulb = tutorialBulb;
    this.tutorialText = tutorialText;
    this.tutorialWhiteHand1 = tutorialWhiteHand1;
    this.tutorialWhiteHand2 = tutorialWhiteHand2;
    this.versus = versus;
  }

  @NonNull
  public static ActivityCommonMistakesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonMistakesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_common_mistakes and returns its binding; attachToRoot only
    // has effect when root is non-null.
    return ViewDataBinding.<ActivityCommonMistakesBinding>inflateInternal(inflater, R.layout.activity_common_mistakes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonMistakesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonMistakesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view has no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<ActivityCommonMistakesBinding>inflateInternal(inflater, R.layout.activity_common_mistakes, null, false, component);
  }

  public static ActivityCommonMistakesBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonMistakesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from activity_common_mistakes, because the lookup is
    // keyed by that layout id.
    return (ActivityCommonMistakesBinding)bind(component, view, R.layout.activity_common_mistakes);
  }
}
