/*
 * Abstract data binding for the pause dialog of the common-mistakes game. It keeps references to
 * 21 views, including the icon, switch image and label for each of background music, effect sound,
 * pronunciation and vibration, the go-to-home SolidButton, and text views such as replayTutorial,
 * selectImages and selectLevel. The bindable CommonMistakesPauseViewModel is held here and set by
 * the concrete subclass. Every factory ends in ViewDataBinding.inflateInternal or bind with this
 * layout's id, so the data binding library creates the concrete binding. The non-deprecated
 * overloads just pass DataBindingUtil's default component.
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
import android.util.SparseIntArray;
import androidx.databinding.ViewDataBindingKtx;
import lib.wordbit.BR;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Base binding for the fragment_common_mistakes_pause_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentCommonMistakesPauseDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgmIcon;

  @NonNull
  public final android.widget.ImageView bgmSwitch;

  @NonNull
  public final android.widget.TextView bgmText;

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

  @NonNull
  public final android.widget.TextView replayTutorial;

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

  @Bindable
  protected lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel mViewModel;

  /**
   * Protected, so instances come from the generated subclass. That subclass passes the views in
   * this order after finding them in the inflated tree, and each is kept in the final field of the
   * same name.
   */
  protected FragmentCommonMistakesPauseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bgmIcon,
      android.widget.ImageView bgmSwitch,
      android.widget.TextView bgmText,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
      android.widget.ImageView effectSoundIcon,
      android.widget.ImageView effectSoundSwitch,
      android.widget.TextView effectSoundText,
      lib.wordbit.games.SolidButton goToHome,
      android.widget.ImageView imageView14,
      android.widget.ImageView pronunciationIcon,
      android.widget.ImageView pronunciationSwitch,
      android.widget.TextView pronunciationText,
      android.widget.TextView replayTutorial,
      androidx.core.widget.NestedScrollView scroll,
      android.widget.TextView selectImages,
      android.widget.TextView selectLevel,
      android.widget.TextView textView46,
      android.widget.ImageView vibrationIcon,
      android.widget.ImageView vibrationSwitch,
      android.widget.TextView vibrationText) {
    // The count goes to ViewDataBinding, which uses it to size the table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgmIcon = bgmIcon;
    this.bgmSwitch = bgmSwitch;
    this.bgmText = bgmText;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout5 = constraintLayout5;
    this.effectSoundIcon = effectSoundIcon;
    this.effectSoundSwitch = effectSoundSwitch;
    this.effectSoundText = effectSoundText;
    this.goToHome = goToHome;
    this.imageView14 = imageView14;
    this.pronunciationIcon = pronunciationIcon;
    this.pronunciationSwitch = pronunciationSwitch;
    this.pronunciationText = pronunciationText;
    this.replayTutorial = replayTutorial;
    this.scroll = scroll;
    this.selectImages = selectImages;
    this.selectLevel = selectLevel;
    this.textView46 = textView46;
    this.vibrationIcon = vibrationIcon;
    this.vibrationSwitch = vibrationSwitch;
    this.vibrationText = vibrationText;
  }

  /**
   * Implemented by the generated subclass; this class only holds the field.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel viewModel);

  @Nullable
  public lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentCommonMistakesPauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter goes straight to inflateInternal, which hands it to the created
   * binding. The deprecated forms let a caller choose it per call.
   */
  @NonNull
  @Deprecated
  public static FragmentCommonMistakesPauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMistakesPauseDialogBinding>inflateInternal(inflater, R.layout.fragment_common_mistakes_pause_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static FragmentCommonMistakesPauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMistakesPauseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMistakesPauseDialogBinding>inflateInternal(inflater, R.layout.fragment_common_mistakes_pause_dialog, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the result is cast to this type.
   */
  public static FragmentCommonMistakesPauseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonMistakesPauseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonMistakesPauseDialogBinding)bind(component, view, R.layout.fragment_common_mistakes_pause_dialog);
  }
}
