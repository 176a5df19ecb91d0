/*
 * Declares the typed view references of the activity_waddle layout, all final and set once by the
 * constructor from the subclass that mapped the views. The static inflate methods build the
 * binding from the layout through the default binding component, and bind wraps a view tree that
 * is already inflated. waddleLevelResult is a nested binding for an included layout, not a view,
 * so its views are reached through it.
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

/**
 * Base binding for the activity_waddle layout.
 */
public abstract class ActivityWaddleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView background;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView backgroundLottie;

  @NonNull
  public final android.widget.TextView bulb;

  @NonNull
  public final android.widget.TextView categoryName;

  @NonNull
  public final android.widget.TextView eraser;

  @NonNull
  public final android.widget.LinearLayout grid;

  @NonNull
  public final android.widget.TextView hintContent;

  @NonNull
  public final android.widget.TextView hintTooltip;

  @NonNull
  public final android.widget.LinearLayout keyboard;

  @NonNull
  public final android.widget.ImageView menuBtn;

  @NonNull
  public final android.widget.TextView submit;

  /**
   * Binding of the included level-result layout; the subclass keeps its invalidation, pending
   * state and lifecycle owner in step with this one.
   */
  @NonNull
  public final lib.wordbit.databinding.LayoutWaddleLevelResultBinding waddleLevelResult;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the shown subclass
   * passes 0.
   */
  protected ActivityWaddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView background,
      com.airbnb.lottie.LottieAnimationView backgroundLottie,
      android.widget.TextView bulb,
      android.widget.TextView categoryName,
      android.widget.TextView eraser,
      android.widget.LinearLayout grid,
      android.widget.TextView hintContent,
      android.widget.TextView hintTooltip,
      android.widget.LinearLayout keyboard,
      android.widget.ImageView menuBtn,
      android.widget.TextView submit,
      lib.wordbit.databinding.LayoutWaddleLevelResultBinding waddleLevelResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.backgroundLottie = backgroundLottie;
    this.bulb = bulb;
    this.categoryName = categoryName;
    this.eraser = eraser;
    this.grid = grid;
    this.hintContent = hintContent;
    this.hintTooltip = hintTooltip;
    this.keyboard = keyboard;
    this.menuBtn = menuBtn;
    this.submit = submit;
    this.waddleLevelResult = waddleLevelResult;
  }

  @NonNull
  public static ActivityWaddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWaddleBinding>inflateInternal(inflater, R.layout.activity_waddle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWaddleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWaddleBinding>inflateInternal(inflater, R.layout.activity_waddle, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated activity_waddle tree. The result is cast, so the view must have been
   * inflated from that layout.
   */
  public static ActivityWaddleBinding bind(@NonNull View view) {
    return (ActivityWaddleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_waddle);
  }
}
