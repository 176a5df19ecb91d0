/*
 * Declares typed references to every bound view of the pause dialog layout, plus the bindable view
 * model slot, and offers static factories that inflate or bind that layout. All factories go
 * through ViewDataBinding, which builds the concrete subclass registered for the layout id. The
 * shorter overloads forward to the deprecated ones with the default binding component, so both
 * routes share one path. Callers inflate, then hand over a view model through setViewModel.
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
import lib.wordbit.BR;

/**
 * Base binding for the fragment_crossword_game_pause_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentCrosswordGamePauseDialogBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null: the constructor sets it once from the view the subclass
   * looked up, and it stays the same for the binding's lifetime.
   */
  @NonNull
  public final android.widget.ImageView bgmIcon;

  @NonNull
  public final android.widget.ImageView bgmSwitch;

  @NonNull
  public final android.widget.TextView bgmText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout category;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView categoryGroup;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout6;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout difficulty;

  /**
   * The three difficulty rows sit beside their group container; this class holds the references
   * only and reads or changes no state on them.
   */
  @NonNull
  public final android.widget.LinearLayout difficultyEasy;

  @NonNull
  public final android.widget.LinearLayout difficultyGroup;

  @NonNull
  public final android.widget.LinearLayout difficultyHard;

  @NonNull
  public final android.widget.LinearLayout difficultyNormal;

  @NonNull
  public final android.widget.ImageView effectSoundIcon;

  @NonNull
  public final android.widget.ImageView effectSoundSwitch;

  @NonNull
  public final android.widget.TextView effectSoundText;

  /**
   * The three feature check boxes are exposed as plain CheckBox references; this class neither
   * reads nor sets their checked state.
   */
  @NonNull
  public final android.widget.CheckBox featureBgm;

  @NonNull
  public final android.widget.CheckBox featureSound;

  @NonNull
  public final android.widget.CheckBox featureVibration;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout features;

  /**
   * goToHome and retry are typed as SolidButton, so code reaching them through this binding gets
   * that type without a cast.
   */
  @NonNull
  public final lib.wordbit.games.SolidButton goToHome;

  @NonNull
  public final android.widget.TextView goToLeaderBoard;

  @NonNull
  public final android.widget.ImageView imageView14;

  @NonNull
  public final android.widget.LinearLayout info;

  @NonNull
  public final android.widget.ImageView pronunciationIcon;

  @NonNull
  public final android.widget.ImageView pronunciationSwitch;

  @NonNull
  public final android.widget.TextView pronunciationText;

  @NonNull
  public final android.widget.TextView replayTutorial;

  @NonNull
  public final lib.wordbit.games.SolidButton retry;

  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  @NonNull
  public final android.widget.TextView textView20;

  @NonNull
  public final android.widget.TextView textView21;

  @NonNull
  public final android.widget.TextView textView46;

  @NonNull
  public final android.widget.TextView textView5;

  @NonNull
  public final android.widget.TextView textView6;

  @NonNull
  public final android.widget.ImageView vibrationIcon;

  @NonNull
  public final android.widget.ImageView vibrationSwitch;

  @NonNull
  public final android.widget.TextView vibrationText;

  @Bindable
  protected lib.wordbit.games.CrosswordGamePauseViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes the looked-up views; two
   * views of the same type swapped there would compile but bind the wrong view.
   */
  protected FragmentCrosswordGamePauseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bgmIcon,
      android.widget.ImageView bgmSwitch,
      android.widget.TextView bgmText,
      androidx.constraintlayout.widget.ConstraintLayout category,
      androidx.recyclerview.widget.RecyclerView categoryGroup,
      android.widget.ImageView close,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout6,
      androidx.constraintlayout.widget.ConstraintLayout difficulty,
      android.widget.LinearLayout difficultyEasy,
      android.widget.LinearLayout difficultyGroup,
      android.widget.LinearLayout difficultyHard,
      android.widget.LinearLayout difficultyNormal,
      android.widget.ImageView effectSoundIcon,
      android.widget.ImageView effectSoundSwitch,
      android.widget.TextView effectSoundText,
      android.widget.CheckBox featureBgm,
      android.widget.CheckBox featureSound,
      android.widget.CheckBox featureVibration,
      androidx.constraintlayout.widget.ConstraintLayout features,
      lib.wordbit.games.SolidButton goToHome,
      android.widget.TextView goToLeaderBoard,
      android.widget.ImageView imageView14,
      android.widget.LinearLayout info,
      android.widget.ImageView pronunciationIcon,
      android.widget.ImageView pronunciationSwitch,
      android.widget.TextView pronunciationText,
      android.widget.TextView replayTutorial,
      lib.wordbit.games.SolidButton retry,
      androidx.core.widget.NestedScrollView scroll,
      android.widget.TextView textView20,
      android.widget.TextView textView21,
      android.widget.TextView textView46,
      android.widget.TextView textView5,
      android.widget.TextView textView6,
      android.widget.ImageView vibrationIcon,
      android.widget.ImageView vibrationSwitch,
      android.widget.TextView vibrationText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register, so it can size its listener table.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgmIcon = bgmIcon;
    this.bgmSwitch = bgmSwitch;
    this.bgmText = bgmText;
    this.category = category;
    this.categoryGroup = categoryGroup;
    this.close = close;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.difficulty = difficulty;
    this.difficultyEasy = difficultyEasy;
    this.difficultyGroup = difficultyGroup;
    this.difficultyHard = difficultyHard;
    this.difficultyNormal = difficultyNormal;
    this.effectSoundIcon = effectSoundIcon;
    this.effectSoundSwitch = effectSoundSwitch;
    this.effectSoundText = effectSoundText;
    this.featureBgm = featureBgm;
    this.featureSound = featureSound;
    this.featureVibration = featureVibration;
    this.features = features;
    this.goToHome = goToHome;
    this.goToLeaderBoard = goToLeaderBoard;
    this.imageView14 = imageView14;
    this.info = info;
    this.pronunciationIcon = pronunciationIcon;
    this.pronunciationSwitch = pronunciationSwitch;
    this.pronunciationText = pronunciationText;
    this.replayTutorial = replayTutorial;
    this.retry = retry;
    this.scroll = scroll;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView46 = textView46;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.vibrationIcon = vibrationIcon;
    this.vibrationSwitch = vibrationSwitch;
    this.vibrationText = vibrationText;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.CrosswordGamePauseViewModel viewModel);

  @Nullable
  public lib.wordbit.games.CrosswordGamePauseViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentCrosswordGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; callers should use this overload rather than the
    // deprecated one that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrosswordGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for this layout id; the component is passed on to the binding adapters.
    return ViewDataBinding.<FragmentCrosswordGamePauseDialogBinding>inflateInternal(inflater, R.layout.fragment_crossword_game_pause_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCrosswordGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrosswordGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view's layout_ attributes are not applied until the caller adds
    // the view to a container.
    return ViewDataBinding.<FragmentCrosswordGamePauseDialogBinding>inflateInternal(inflater, R.layout.fragment_crossword_game_pause_dialog, null, false, component);
  }

  public static FragmentCrosswordGamePauseDialogBinding bind(@NonNull View view) {
    // Uses the default component, so binding adapters resolve the same way as they do for inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrosswordGamePauseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated pause dialog layout; the layout id lets
    // DataBindingUtil pick this binding class.
    return (FragmentCrosswordGamePauseDialogBinding)bind(component, view, R.layout.fragment_crossword_game_pause_dialog);
  }
}
