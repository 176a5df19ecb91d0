/*
 * Declares the typed view fields of the fun delivery layout, among them a Lottie animation view,
 * together with the static entry points that yield a concrete binding. Both inflate methods build
 * R.layout.fragment_delivery_fun through ViewDataBinding.inflateInternal with the default binding
 * component, while bind wraps a view that is already inflated. A subclass supplies every view
 * through the protected constructor, which stores each one in a final field, so the fields never
 * change after construction.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import lib.wordbit.R;

/**
 * Data binding of fragment_delivery_fun.
 */
public abstract class FragmentDeliveryFunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFunDownload;

  @NonNull
  public final ImageView btnFunShare;

  @NonNull
  public final ImageView btnFunTts;

  @NonNull
  public final ImageView btnTts;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final LinearLayout layoutFunMain;

  @NonNull
  public final ScrollView layoutFunScroll;

  @NonNull
  public final View lineShare;

  /**
   * The only field typed as LottieAnimationView, so the argument passed for it must be that class
   * or a subclass of it.
   */
  @NonNull
  public final LottieAnimationView lottieDelivery;

  @NonNull
  public final TextView textFunExplain;

  @NonNull
  public final TextView textMainContent;

  @NonNull
  public final TextView textMeaning;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textWord;

  @NonNull
  public final TextView textWordTitle;

  /**
   * Parameters are positional. Swapping two arguments of the same type, such as the ImageViews,
   * would still compile but would store each view under the other's name, so the subclass must
   * pass its slots in exactly this order. _localFieldCount goes to ViewDataBinding for tracking
   * observable fields.
   */
  protected FragmentDeliveryFunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFunDownload,
      ImageView btnFunShare,
      ImageView btnFunTts,
      ImageView btnTts,
      ImageView imageLogo,
      ImageView imgAppIcon,
      LinearLayout layoutFunMain,
      ScrollView layoutFunScroll,
      View lineShare,
      LottieAnimationView lottieDelivery,
      TextView textFunExplain,
      TextView textMainContent,
      TextView textMeaning,
      TextView textShare,
      TextView textWord,
      TextView textWordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnFunTts = btnFunTts;
    this.btnTts = btnTts;
    this.imageLogo = imageLogo;
    this.imgAppIcon = imgAppIcon;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.lineShare = lineShare;
    this.lottieDelivery = lottieDelivery;
    this.textFunExplain = textFunExplain;
    this.textMainContent = textMainContent;
    this.textMeaning = textMeaning;
    this.textShare = textShare;
    this.textWord = textWord;
    this.textWordTitle = textWordTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters for the inflated root, as LayoutInflater does.
   */
  @NonNull
  public static FragmentDeliveryFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDeliveryFunBinding>inflateInternal(inflater, R.layout.fragment_delivery_fun, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent; the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentDeliveryFunBinding>inflateInternal(inflater, R.layout.fragment_delivery_fun, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets the binding of a view inflated from fragment_delivery_fun with the default component. The
   * cast assumes the view really belongs to that layout.
   */
  public static FragmentDeliveryFunBinding bind(@NonNull View view) {
    return (FragmentDeliveryFunBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_delivery_fun);
  }
}
