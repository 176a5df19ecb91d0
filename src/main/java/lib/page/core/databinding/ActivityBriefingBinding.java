/*
 * Exposes the four id'd views of activity_briefing as public final fields and offers static
 * factories that either inflate the layout or wrap a tree already inflated from it. Each short
 * overload adds DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload calls ViewDataBinding's inflateInternal or bind with R.layout.activity_briefing. A
 * concrete subclass supplies the view references through the protected constructor.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/**
 * Binding of layout activity_briefing.
 */
public abstract class ActivityBriefingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adLayout;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView briefComposeView;

  @NonNull
  public final android.widget.FrameLayout fieldContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  /**
   * The views are stored exactly as passed, and _localFieldCount goes straight to ViewDataBinding
   * as the number of observed fields.
   */
  protected ActivityBriefingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adLayout, androidx.compose.ui.platform.ComposeView briefComposeView, android.widget.FrameLayout fieldContent, androidx.constraintlayout.widget.ConstraintLayout fieldRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.briefComposeView = briefComposeView;
    this.fieldContent = fieldContent;
    this.fieldRoot = fieldRoot;
  }

  @NonNull
  public static ActivityBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBriefingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of both inflate paths; the layout id chooses which binding class the
    // library builds.
    return ViewDataBinding.<ActivityBriefingBinding>inflateInternal(inflater, R.layout.activity_briefing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBriefingBinding>inflateInternal(inflater, R.layout.activity_briefing, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_briefing instead of inflating a new tree.
   */
  public static ActivityBriefingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBriefingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result to this layout's binding type.
    return (ActivityBriefingBinding)bind(component, view, R.layout.activity_briefing);
  }
}
