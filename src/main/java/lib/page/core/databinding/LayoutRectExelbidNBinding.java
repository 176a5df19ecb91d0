/*
 * Declares the views of layout_rect_exelbid_n as final fields of an abstract data-binding class
 * and provides static factories that inflate or bind that layout. The layout carries two parallel
 * sets of views. One set is adfit-prefixed and built around an AdFitNativeAdView container with an
 * AdFitMediaView; the other is unprefixed, such as content, middle, rowTwo, title, desc, mainImage
 * and button. The plain inflate and bind overloads supply DataBindingUtil.getDefaultComponent()
 * and forward to the component overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_rect_exelbid_n.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/** Base binding for layout_rect_exelbid_n; the fields follow the order LayoutRectExelbidNBindingImpl passes them in. */
public abstract class LayoutRectExelbidNBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView adNotificationView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton adfitButton;

  /**
   * adfitContainerView and adfitMainImage are the only fields typed with AdFit library classes, so
   * this class needs that library on the compile path.
   */
  @NonNull
  public final com.kakao.adfit.ads.na.AdFitNativeAdView adfitContainerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout adfitContent;

  @NonNull
  public final android.widget.TextView adfitDesc;

  @NonNull
  public final android.widget.ImageView adfitIcon;

  @NonNull
  public final android.widget.FrameLayout adfitLayout;

  @NonNull
  public final com.kakao.adfit.ads.na.AdFitMediaView adfitMainImage;

  @NonNull
  public final android.widget.RelativeLayout adfitMiddle;

  @NonNull
  public final android.widget.LinearLayout adfitRowTwo;

  @NonNull
  public final android.widget.TextView adfitTitle;

  @NonNull
  public final android.widget.LinearLayout background;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton button;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final android.widget.TextView desc;

  @NonNull
  public final android.widget.LinearLayout exelbidItemView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.ImageView infoImg;

  @NonNull
  public final android.widget.ImageView mainImage;

  @NonNull
  public final android.widget.RelativeLayout middle;

  @NonNull
  public final android.widget.LinearLayout rowTwo;

  @NonNull
  public final android.widget.TextView title;

  public LayoutRectExelbidNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView adNotificationView,
      androidx.appcompat.widget.AppCompatButton adfitButton,
      com.kakao.adfit.ads.na.AdFitNativeAdView adfitContainerView,
      androidx.constraintlayout.widget.ConstraintLayout adfitContent,
      android.widget.TextView adfitDesc,
      android.widget.ImageView adfitIcon,
      android.widget.FrameLayout adfitLayout,
      com.kakao.adfit.ads.na.AdFitMediaView adfitMainImage,
      android.widget.RelativeLayout adfitMiddle,
      android.widget.LinearLayout adfitRowTwo,
      android.widget.TextView adfitTitle,
      android.widget.LinearLayout background,
      androidx.appcompat.widget.AppCompatButton button,
      androidx.constraintlayout.widget.ConstraintLayout content,
      android.widget.TextView desc,
      android.widget.LinearLayout exelbidItemView,
      android.widget.ImageView imageView,
      android.widget.ImageView infoImg,
      android.widget.ImageView mainImage,
      android.widget.RelativeLayout middle,
      android.widget.LinearLayout rowTwo,
      android.widget.TextView title) {
    // _localFieldCount sizes ViewDataBinding's tracking of the subclass's observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adNotificationView = adNotificationView;
    this.adfitButton = adfitButton;
    this.adfitContainerView = adfitContainerView;
    this.adfitContent = adfitContent;
    this.adfitDesc = adfitDesc;
    this.adfitIcon = adfitIcon;
    this.adfitLayout = adfitLayout;
    this.adfitMainImage = adfitMainImage;
    this.adfitMiddle = adfitMiddle;
    this.adfitRowTwo = adfitRowTwo;
    this.adfitTitle = adfitTitle;
    this.background = background;
    this.button = button;
    this.content = content;
    this.desc = desc;
    this.exelbidItemView = exelbidItemView;
    this.imageView = imageView;
    this.infoImg = infoImg;
    this.mainImage = mainImage;
    this.middle = middle;
    this.rowTwo = rowTwo;
    this.title = title;
  }

  @NonNull
  public static LayoutRectExelbidNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRectExelbidNBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRectExelbidNBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRectExelbidNBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the view
    // is also added to root.
    return ViewDataBinding.<LayoutRectExelbidNBinding>inflateInternal(inflater, R.layout.layout_rect_exelbid_n, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRectExelbidNBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRectExelbidNBinding>inflateInternal(inflater, R.layout.layout_rect_exelbid_n, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRectExelbidNBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on view, and the cast narrows
    // it to this class.
    return (LayoutRectExelbidNBinding)bind(component, view, R.layout.layout_rect_exelbid_n);
  }
}
