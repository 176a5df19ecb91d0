/*
 * Data-binding base for a native ad layout that holds fifteen view fields, each assigned once by
 * the constructor from views the subclass has already resolved. The static factories pass the
 * layout id to ViewDataBinding's inflateInternal or bind, so the data-binding runtime creates the
 * matching concrete binding. Overloads without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take one. No layout variables or
 * observed fields are declared here.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;

import lib.page.core.R;

/**
 * Abstract data-binding base for the full native layout. Every view listed here is exposed as a
 * non-null field, and LayoutLorreraNativeFullBindingImpl is the concrete subclass.
 */
public abstract class LayoutLorreraNativeFullBinding extends ViewDataBinding {
  @NonNull
  public final Button adClose;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final Button buttonGo;

  @NonNull
  public final LinearLayout fieldButton;

  @NonNull
  public final ImageView imageViewAD;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final LinearLayout infoField;

  @NonNull
  public final TextView infoViewLayout;

  @NonNull
  public final FrameLayout mediaContainerView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageButton progressCloseBtn;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewRoot;

  /**
   * Called by the concrete subclass with views already resolved; _localFieldCount goes to
   * ViewDataBinding, and the subclass shown here passes 0 because its layout observes no fields.
   */
  public LayoutLorreraNativeFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adClose, RelativeLayout background, Button buttonGo, LinearLayout fieldButton,
      ImageView imageViewAD, ImageView imageViewInfo, ImageView imageViewLogo,
      LinearLayout infoField, TextView infoViewLayout, FrameLayout mediaContainerView,
      MediaView mediaView, ImageButton progressCloseBtn, TextView textViewDesc,
      TextView textViewTitle, FrameLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adClose = adClose;
    this.background = background;
    this.buttonGo = buttonGo;
    this.fieldButton = fieldButton;
    this.imageViewAD = imageViewAD;
    this.imageViewInfo = imageViewInfo;
    this.imageViewLogo = imageViewLogo;
    this.infoField = infoField;
    this.infoViewLayout = infoViewLayout;
    this.mediaContainerView = mediaContainerView;
    this.mediaView = mediaView;
    this.progressCloseBtn = progressCloseBtn;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static LayoutLorreraNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLorreraNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and lets the data-binding runtime build the matching
    // binding; root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<LayoutLorreraNativeFullBinding>inflateInternal(inflater, R.layout.layout_lorrera_native_full, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLorreraNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLorreraNativeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLorreraNativeFullBinding>inflateInternal(inflater, R.layout.layout_lorrera_native_full, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static LayoutLorreraNativeFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLorreraNativeFullBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which generated binding to create for the view; the result
    // is then cast back to this base type.
    return (LayoutLorreraNativeFullBinding)bind(component, view, R.layout.layout_lorrera_native_full);
  }
}
