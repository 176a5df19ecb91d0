/*
 * Holds typed references to the views of the activity_example_game layout. These include an
 * included banner binding, a DeliveryOrderingView, a NativeAdmobView, a progress bar, and a set of
 * buttons, texts and images. It declares no bindable variable and no setter, so no data binding
 * expression in it feeds these views from a model. Its three static factories all go through the
 * app-wide default binding component and the activity_example_game layout id, from which the data
 * binding library picks the concrete subclass. Every field is final and set once by the
 * constructor.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of activity_example_game.
 */
public abstract class ActivityExampleGameBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a plain view, so the banner's own views are
   * reached through it.
   */
  @NonNull
  public final lib.page.core.databinding.ContainerBannerBinding adLayout;

  @NonNull
  public final android.widget.Button btnCancel;

  /**
   * Typed as a TextView rather than a Button, so code that needs a Button reference cannot use it.
   */
  @NonNull
  public final android.widget.TextView btnChangeMode;

  @NonNull
  public final android.widget.Button btnDone;

  @NonNull
  public final android.widget.ImageButton btnHint;

  @NonNull
  public final android.widget.Button btnMyResultNext;

  /**
   * Typed as a ConstraintLayout container rather than a button widget. Click handling and children
   * go through the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnResultTts;

  @NonNull
  public final android.widget.ImageView btnTts;

  @NonNull
  public final android.view.View dividerButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldBottomSheet;

  @NonNull
  public final android.widget.LinearLayout fieldButtons;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldResult;

  @NonNull
  public final android.widget.ImageView iconDifficultyEasy;

  @NonNull
  public final android.widget.ImageView iconDifficultyHard;

  @NonNull
  public final android.widget.ImageView iconDifficultyNormal;

  @NonNull
  public final android.widget.ImageButton imgRemove;

  @NonNull
  public final android.widget.ImageView imgResult;

  @NonNull
  public final android.widget.ImageView imgResultTts;

  @NonNull
  public final android.widget.TextView labelCorrect;

  @NonNull
  public final android.widget.LinearLayout layoutAd;

  @NonNull
  public final android.widget.RelativeLayout layoutButtonDifficulty;

  /**
   * Typed as the app's own DeliveryOrderingView, so the layout must use that class for this view.
   */
  @NonNull
  public final lib.wordbit.delivery.others.DeliveryOrderingView orderingView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Typed as NativeAdmobView from lib.page.core, so the layout must use that class for this view.
   */
  @NonNull
  public final lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView;

  @NonNull
  public final android.widget.TextView textAnswer;

  @NonNull
  public final android.widget.TextView textExample;

  @NonNull
  public final android.widget.TextView textMean;

  @NonNull
  public final android.widget.TextView textMyAnswer;

  @NonNull
  public final android.widget.TextView textMyResult;

  @NonNull
  public final android.widget.TextView textProgress;

  @NonNull
  public final android.widget.TextView textQuizMean;

  @NonNull
  public final android.widget.TextView textTodo;

  @NonNull
  public final android.widget.TextView title;

  protected ActivityExampleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adLayout,
      android.widget.Button btnCancel,
      android.widget.TextView btnChangeMode,
      android.widget.Button btnDone,
      android.widget.ImageButton btnHint,
      android.widget.Button btnMyResultNext,
      androidx.constraintlayout.widget.ConstraintLayout btnResultTts,
      android.widget.ImageView btnTts,
      android.view.View dividerButton,
      androidx.constraintlayout.widget.ConstraintLayout fieldBottomSheet,
      android.widget.LinearLayout fieldButtons,
      androidx.constraintlayout.widget.ConstraintLayout fieldResult,
      android.widget.ImageView iconDifficultyEasy,
      android.widget.ImageView iconDifficultyHard,
      android.widget.ImageView iconDifficultyNormal,
      android.widget.ImageButton imgRemove,
      android.widget.ImageView imgResult,
      android.widget.ImageView imgResultTts,
      android.widget.TextView labelCorrect,
      android.widget.LinearLayout layoutAd,
      android.widget.RelativeLayout layoutButtonDifficulty,
      lib.wordbit.delivery.others.DeliveryOrderingView orderingView,
      android.widget.ProgressBar progressBar,
      lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView,
      android.widget.TextView textAnswer,
      android.widget.TextView textExample,
      android.widget.TextView textMean,
      android.widget.TextView textMyAnswer,
      android.widget.TextView textMyResult,
      android.widget.TextView textProgress,
      android.widget.TextView textQuizMean,
      android.widget.TextView textTodo,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnCancel = btnCancel;
    this.btnChangeMode = btnChangeMode;
    this.btnDone = btnDone;
    this.btnHint = btnHint;
    this.btnMyResultNext = btnMyResultNext;
    this.btnResultTts = btnResultTts;
    this.btnTts = btnTts;
    this.dividerButton = dividerButton;
    this.fieldBottomSheet = fieldBottomSheet;
    this.fieldButtons = fieldButtons;
    this.fieldResult = fieldResult;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.imgRemove = imgRemove;
    this.imgResult = imgResult;
    this.imgResultTts = imgResultTts;
    this.labelCorrect = labelCorrect;
    this.layoutAd = layoutAd;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.orderingView = orderingView;
    this.progressBar = progressBar;
    this.rectNativeAdView = rectNativeAdView;
    this.textAnswer = textAnswer;
    this.textExample = textExample;
    this.textMean = textMean;
    this.textMyAnswer = textMyAnswer;
    this.textMyResult = textMyResult;
    this.textProgress = textProgress;
    this.textQuizMean = textQuizMean;
    this.textTodo = textTodo;
    this.title = title;
  }

  @NonNull
  public static ActivityExampleGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component directly instead of forwarding to a component overload, so this
    // class has no deprecated factories.
    return ViewDataBinding.<ActivityExampleGameBinding>inflateInternal(inflater, R.layout.activity_example_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExampleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated root gets no container layout parameters
    // and must be added by the caller.
    return ViewDataBinding.<ActivityExampleGameBinding>inflateInternal(inflater, R.layout.activity_example_game, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExampleGameBinding bind(@NonNull View view) {
    // The view should be the root inflated from activity_example_game, since the binding is
    // resolved from that layout id.
    return (ActivityExampleGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_example_game);
  }
}
