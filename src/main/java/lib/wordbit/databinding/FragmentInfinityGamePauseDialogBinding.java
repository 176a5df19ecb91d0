/*
 * Declares the typed base for the infinity-game pause dialog. Its constructor stores every view of
 * the layout in a public final field, and it keeps one bindable view model whose setter a subclass
 * supplies. The static inflate and bind helpers are the factories. The ones without a component
 * argument forward to deprecated overloads with the default component, and those call
 * ViewDataBinding with this layout id.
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
 * Base binding for the fragment_infinity_game_pause_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentInfinityGamePauseDialogBinding extends ViewDataBinding {
  /**
   * bgm, effect sound, pronunciation and vibration each get the same trio of views: an icon
   * ImageView, a switch ImageView and a label TextView.
   */
  @NonNull
  public final android.widget.ImageView bgmIcon;

  @NonNull
  public final android.widget.ImageView bgmSwitch;

  @NonNull
  public final android.widget.TextView bgmText;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;

  @NonNull
  public final android.widget.ImageView effectSoundIcon;

  @NonNull
  public final android.widget.ImageView effectSoundSwitch;

  @NonNull
  public final android.widget.TextView effectSoundText;

  /**
   * Four CheckBox fields, one per feature name, sit alongside the image-based switches in the
   * trios.
   */
  @NonNull
  public final android.widget.CheckBox featureBgm;

  @NonNull
  public final android.widget.CheckBox featureSound;

  @NonNull
  public final android.widget.CheckBox featureTts;

  @NonNull
  public final android.widget.CheckBox featureVibration;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout features;

  /**
   * A project view type rather than a framework widget, so the layout must declare that exact
   * class at this id.
   */
  @NonNull
  public final lib.wordbit.games.SolidButton goToHome;

  @NonNull
  public final android.widget.ImageView imageView14;

  @NonNull
  public final android.widget.ImageView pronunciationIcon;

  @NonNull
  public final android.widget.ImageView pronunciationSwitch;

  @NonNull
  public final android.widget.TextView pronunciationText;

  /**
   * replayTutorial, resetLevel, selectImages and selectLevel are plain TextViews; this class sets
   * no listener on any of them.
   */
  @NonNull
  public final android.widget.TextView replayTutorial;

  @NonNull
  public final android.widget.TextView resetLevel;

  /**
   * Typed as the androidx NestedScrollView, not the framework ScrollView.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  @NonNull
  public final android.widget.TextView selectImages;

  @NonNull
  public final android.widget.TextView selectLevel;

  @NonNull
  public final android.widget.TextView textView46;

  @NonNull
  public final android.widget.ImageView vibrationIcon;

  @NonNull
  public final android.widget.ImageView vibrationSwitch;

  @NonNull
  public final android.widget.TextView vibrationText;

  /**
   * Stays null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected lib.wordbit.games.infinity.InfinityGamePauseViewModel mViewModel;

  /**
   * The parameters follow the field order one for one. Many share a type (ImageView, TextView,
   * CheckBox), so a reordered call would still compile but wire the wrong views.
   */
  protected FragmentInfinityGamePauseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bgmIcon,
      android.widget.ImageView bgmSwitch,
      android.widget.TextView bgmText,
      android.widget.ImageView close,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
      android.widget.ImageView effectSoundIcon,
      android.widget.ImageView effectSoundSwitch,
      android.widget.TextView effectSoundText,
      android.widget.CheckBox featureBgm,
      android.widget.CheckBox featureSound,
      android.widget.CheckBox featureTts,
      android.widget.CheckBox featureVibration,
      androidx.constraintlayout.widget.ConstraintLayout features,
      lib.wordbit.games.SolidButton goToHome,
      android.widget.ImageView imageView14,
      android.widget.ImageView pronunciationIcon,
      android.widget.ImageView pronunciationSwitch,
      android.widget.TextView pronunciationText,
      android.widget.TextView replayTutorial,
      android.widget.TextView resetLevel,
      androidx.core.widget.NestedScrollView scroll,
      android.widget.TextView selectImages,
      android.widget.TextView selectLevel,
      android.widget.TextView textView46,
      android.widget.ImageView vibrationIcon,
      android.widget.ImageView vibrationSwitch,
      android.widget.TextView vibrationText) {
    // The count of observed fields goes straight to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgmIcon = bgmIcon;
    this.bgmSwitch = bgmSwitch;
    this.bgmText = bgmText;
    this.close = close;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout5 = constraintLayout5;
    this.effectSoundIcon = effectSoundIcon;
    this.effectSoundSwitch = effectSoundSwitch;
    this.effectSoundText = effectSoundText;
    this.featureBgm = featureBgm;
    this.featureSound = featureSound;
    this.featureTts = featureTts;
    this.featureVibration = featureVibration;
    this.features = features;
    this.goToHome = goToHome;
    this.imageView14 = imageView14;
    this.pronunciationIcon = pronunciationIcon;
    this.pronunciationSwitch = pronunciationSwitch;
    this.pronunciationText = pronunciationText;
    this.replayTutorial = replayTutorial;
    this.resetLevel = resetLevel;
    this.scroll = scroll;
    this.selectImages = selectImages;
    this.selectLevel = selectLevel;
    this.textView46 = textView46;
    this.vibrationIcon = vibrationIcon;
    this.vibrationSwitch = vibrationSwitch;
    this.vibrationText = vibrationText;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel);

  @Nullable
  public lib.wordbit.games.infinity.InfinityGamePauseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true places the inflated layout inside root; false leaves attaching to the
   * caller.
   */
  @NonNull
  public static FragmentInfinityGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfinityGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfinityGamePauseDialogBinding>inflateInternal(inflater, R.layout.fragment_infinity_game_pause_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfinityGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and false, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfinityGamePauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfinityGamePauseDialogBinding>inflateInternal(inflater, R.layout.fragment_infinity_game_pause_dialog, null, false, component);
  }

  public static FragmentInfinityGamePauseDialogBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfinityGamePauseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general bind result; the layout id tells ViewDataBinding which layout
    // the view holds.
    return (FragmentInfinityGamePauseDialogBinding)bind(component, view, R.layout.fragment_infinity_game_pause_dialog);
  }
}
