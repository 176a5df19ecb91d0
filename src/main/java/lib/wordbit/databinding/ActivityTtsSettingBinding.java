/*
 * Declares the data-binding base for the voice speed and pitch screen: public final references to
 * its views, two Slider controls among them, plus a bindable TtsSettingViewModel kept in
 * mViewModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id activity_tts_setting. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(). Callers must call setViewModel before the
 * model is available; until then getViewModel returns null.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import lib.wordbit.R;
import lib.wordbit.setting.tts.TtsSettingViewModel;

/**
 * Abstract binding for R.layout.activity_tts_setting (the voice speed and pitch screen); the Impl
 * supplies the views and binds them to the TtsSettingViewModel.
 */
public abstract class ActivityTtsSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout16;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Slider slider2;

  @NonNull
  public final Slider slider3;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @Bindable
  protected TtsSettingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks and goes
   * straight to ViewDataBinding; the view arguments must come in the declared order, since many
   * share a type and a swap would still compile.
   */
  protected ActivityTtsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonClose, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13,
      ConstraintLayout constraintLayout14, ConstraintLayout constraintLayout15,
      ConstraintLayout constraintLayout16, ConstraintLayout constraintLayout17,
      ConstraintLayout container, Slider slider2, Slider slider3, TextView textView70,
      TextView textView71, TextView textView72, TextView textView73, TextView textView74,
      TextView textView75, TextView textView76, TextView textView77, TextView title,
      ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout16 = constraintLayout16;
    this.constraintLayout17 = constraintLayout17;
    this.container = container;
    this.slider2 = slider2;
    this.slider3 = slider3;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.textView75 = textView75;
    this.textView76 = textView76;
    this.textView77 = textView77;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  /**
   * Abstract, so how a new model is stored and pushed into the views is up to the concrete
   * binding; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable TtsSettingViewModel viewModel);

  @Nullable
  public TtsSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTtsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the (inflater, component) overload, so the result has no parent and is not
    // attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTtsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTtsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot goes straight to
    // the inflation rather than being applied by hand.
    return ViewDataBinding.<ActivityTtsSettingBinding>inflateInternal(inflater, R.layout.activity_tts_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTtsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null root and false attach make this the detached form used by the single-argument
    // inflate.
    return ViewDataBinding.<ActivityTtsSettingBinding>inflateInternal(inflater, R.layout.activity_tts_setting, null, false, component);
  }

  public static ActivityTtsSettingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTtsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands view and layout id to ViewDataBinding.bind; the cast only holds if view was inflated
    // from activity_tts_setting, and unlike inflate no @NonNull is promised here.
    return (ActivityTtsSettingBinding)bind(component, view, R.layout.activity_tts_setting);
  }
}
