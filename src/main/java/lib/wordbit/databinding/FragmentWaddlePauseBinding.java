/*
 * Gives screen code typed access to twenty-one views of the fragment_waddle_pause layout and one
 * nullable WaddlePauseViewModel variable. Most views fall into groups that pair an ImageView
 * switch with a TextView label (bgm, effect sound, vibration and hint), and the first three of
 * these groups also have an icon. Alongside them are TextViews such as selectLevel, selectImages,
 * resetLevel and replayTutorial, a SolidButton and a NestedScrollView. Instances come from the
 * static inflate overloads or from bind on an existing tree, both through ViewDataBinding, and a
 * concrete subclass passes the mapped views into the constructor. After that, only the view model
 * can change.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import kotlinx.coroutines.flow.StateFlow;
import lib.wordbit.BR;
import lib.wordbit.games.BindingAdaptersKt;
import lib.wordbit.games.EditBackgroundViewModel;
import lib.wordbit.games.SolidButton;
import lib.wordbit.games.waddle.WaddlePauseViewModel;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Base binding for the fragment_waddle_pause layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentWaddlePauseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgmIcon;

  @NonNull
  public final ImageView bgmSwitch;

  @NonNull
  public final TextView bgmText;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView effectSoundIcon;

  @NonNull
  public final ImageView effectSoundSwitch;

  @NonNull
  public final TextView effectSoundText;

  @NonNull
  public final SolidButton goToHome;

  /**
   * The hint group has a switch and a label but no icon field, unlike the bgm, effect sound and
   * vibration groups.
   */
  @NonNull
  public final ImageView hintSwitch;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView replayTutorial;

  @NonNull
  public final TextView resetLevel;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView selectImages;

  @NonNull
  public final TextView selectLevel;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final ImageView vibrationIcon;

  @NonNull
  public final ImageView vibrationSwitch;

  @NonNull
  public final TextView vibrationText;

  /**
   * Held for getViewModel, and null until a subclass assigns it.
   */
  @Bindable
  protected WaddlePauseViewModel mViewModel;

  /**
   * Takes all twenty-one views in field order. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the subclass watches.
   */
  protected FragmentWaddlePauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgmIcon,
      ImageView bgmSwitch,
      TextView bgmText,
      ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout5,
      ImageView effectSoundIcon,
      ImageView effectSoundSwitch,
      TextView effectSoundText,
      SolidButton goToHome,
      ImageView hintSwitch,
      TextView hintText,
      ImageView imageView14,
      TextView replayTutorial,
      TextView resetLevel,
      NestedScrollView scroll,
      TextView selectImages,
      TextView selectLevel,
      TextView textView46,
      ImageView vibrationIcon,
      ImageView vibrationSwitch,
      TextView vibrationText) {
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
    this.hintSwitch = hintSwitch;
    this.hintText = hintText;
    this.imageView14 = imageView14;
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

  /**
   * Null is accepted; the concrete subclass decides how the model is applied to the views.
   */
  public abstract void setViewModel(@Nullable WaddlePauseViewModel viewModel);

  @Nullable
  public WaddlePauseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil and otherwise matches the
   * deprecated overload below.
   */
  @NonNull
  public static FragmentWaddlePauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads that take no component. inflateInternal inflates
   * fragment_waddle_pause into root and returns the binding for the new tree.
   */
  @NonNull
  @Deprecated
  public static FragmentWaddlePauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaddlePauseBinding>inflateInternal(inflater, R.layout.fragment_waddle_pause, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, as if root were null and attachToRoot false.
   */
  @NonNull
  public static FragmentWaddlePauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent, so the root view's layout parameters are not resolved until the
   * caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static FragmentWaddlePauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaddlePauseBinding>inflateInternal(inflater, R.layout.fragment_waddle_pause, null, false, component);
  }

  /**
   * Maps a view tree already inflated from fragment_waddle_pause; the root of that tree must be
   * passed, not a child.
   */
  public static FragmentWaddlePauseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type, which holds only when the view came
   * from this layout.
   */
  @Deprecated
  public static FragmentWaddlePauseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWaddlePauseBinding)bind(component, view, R.layout.fragment_waddle_pause);
  }
}
