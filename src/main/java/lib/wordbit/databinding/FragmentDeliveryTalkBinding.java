/*
 * Declares the typed view fields of the talk delivery layout, including an ImageButton and a
 * DeliveryOrderingView, plus static helpers that inflate R.layout.fragment_delivery_talk or bind
 * an existing view with the default component. A concrete subclass supplies the views through the
 * protected constructor, which stores them in final fields, so the fields cannot change after
 * construction.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;
import lib.wordbit.delivery.others.DeliveryOrderingView;

/**
 * Data binding of fragment_delivery_talk.
 */
public abstract class FragmentDeliveryTalkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFunDownload;

  @NonNull
  public final ImageView btnFunShare;

  @NonNull
  public final ImageButton btnHint;

  /**
   * Typed as DeliveryOrderingView, so the view passed in must be that class or a subclass.
   */
  @NonNull
  public final DeliveryOrderingView containerQuizExample;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final LinearLayout layoutFunMain;

  @NonNull
  public final ScrollView layoutFunScroll;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final View lineShare;

  @NonNull
  public final TextView textShare;

  /**
   * Assignment is by argument position. Two ImageViews or two LinearLayouts given in swapped order
   * compile fine but end up under each other's names, so the subclass must follow this exact
   * order.
   */
  protected FragmentDeliveryTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFunDownload,
      ImageView btnFunShare,
      ImageButton btnHint,
      DeliveryOrderingView containerQuizExample,
      ImageView imageLogo,
      ImageView imgAppIcon,
      LinearLayout layoutFunMain,
      ScrollView layoutFunScroll,
      LinearLayout layoutMain,
      View lineShare,
      TextView textShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnHint = btnHint;
    this.containerQuizExample = containerQuizExample;
    this.imageLogo = imageLogo;
    this.imgAppIcon = imgAppIcon;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.layoutMain = layoutMain;
    this.lineShare = lineShare;
    this.textShare = textShare;
  }

  /**
   * attachToRoot chooses whether the inflated tree is added to root or whether root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentDeliveryTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDeliveryTalkBinding>inflateInternal(inflater, R.layout.fragment_delivery_talk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and false, so the root comes back detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<FragmentDeliveryTalkBinding>inflateInternal(inflater, R.layout.fragment_delivery_talk, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view of fragment_delivery_talk with the default component. The cast assumes the view
   * belongs to that layout.
   */
  public static FragmentDeliveryTalkBinding bind(@NonNull View view) {
    return (FragmentDeliveryTalkBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_delivery_talk);
  }
}
