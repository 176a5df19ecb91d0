/*
 * Typed holder for the views of the activity_ai layout: a banner container with an included ad
 * view, a ComposeView for content, and the root ConstraintLayout. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with R.layout.activity_ai.
 * ActivityAiBindingImpl is the subclass that fills these fields from the inflated tree.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

public abstract class ActivityAiBinding extends ViewDataBinding {
  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final ConstraintLayout fieldBanner;

  @NonNull
  public final ComposeView fieldContent;

  @NonNull
  public final ConstraintLayout fieldRoot;

  public ActivityAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, ConstraintLayout fieldBanner, ComposeView fieldContent,
      ConstraintLayout fieldRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fieldBanner = fieldBanner;
    this.fieldContent = fieldContent;
    this.fieldRoot = fieldRoot;
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component; the variants taking a
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiBinding>inflateInternal(inflater, R.layout.activity_ai, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent's layout params are applied to
    // the root.
    return ViewDataBinding.<ActivityAiBinding>inflateInternal(inflater, R.layout.activity_ai, null, false, component);
  }

  public static ActivityAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiBinding)bind(component, view, R.layout.activity_ai);
  }
}
