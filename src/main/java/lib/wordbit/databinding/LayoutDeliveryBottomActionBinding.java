/*
 * Declares the views of the delivery bottom action layout: a chatbot button with its Lottie
 * animation, a done button with its label, a Lottie play-game view, a slider thumb, a tooltip and
 * two images. The static methods inflate or bind the layout through the data binding runtime with
 * the default component. A subclass passes the found views to the protected constructor, which
 * keeps them in final fields.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import lib.wordbit.R;

/**
 * Data binding of layout_delivery_bottom_action.
 */
public abstract class LayoutDeliveryBottomActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiChatbotButton;

  /**
   * Two fields are typed as LottieAnimationView, so screen code can call animation methods on them
   * directly.
   */
  @NonNull
  public final LottieAnimationView aiChatbotLottie;

  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final LottieAnimationView btnPlayGame;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView pulse;

  @NonNull
  public final FrameLayout sliderThumb;

  @NonNull
  public final ConstraintLayout tooltip;

  @NonNull
  public final TextView txtBtnDone;

  /**
   * The views come in alphabetical order of their fields, and a subclass must pass them in that
   * order.
   */
  protected LayoutDeliveryBottomActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aiChatbotButton,
      LottieAnimationView aiChatbotLottie,
      LinearLayout btnDone,
      LottieAnimationView btnPlayGame,
      ImageView imageView13,
      ImageView pulse,
      FrameLayout sliderThumb,
      ConstraintLayout tooltip,
      TextView txtBtnDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiChatbotButton = aiChatbotButton;
    this.aiChatbotLottie = aiChatbotLottie;
    this.btnDone = btnDone;
    this.btnPlayGame = btnPlayGame;
    this.imageView13 = imageView13;
    this.pulse = pulse;
    this.sliderThumb = sliderThumb;
    this.tooltip = tooltip;
    this.txtBtnDone = txtBtnDone;
  }

  @NonNull
  public static LayoutDeliveryBottomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is forwarded, so with true the runtime adds the view to root.
    return ViewDataBinding.<LayoutDeliveryBottomActionBinding>inflateInternal(inflater, R.layout.layout_delivery_bottom_action, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeliveryBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutDeliveryBottomActionBinding>inflateInternal(inflater, R.layout.layout_delivery_bottom_action, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDeliveryBottomActionBinding bind(@NonNull View view) {
    // The cast assumes the view has the layout_delivery_bottom_action layout.
    return (LayoutDeliveryBottomActionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_delivery_bottom_action);
  }
}
