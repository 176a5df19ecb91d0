/*
 * Declares the views of layout_rect_taboola as final fields of an abstract data-binding class with
 * static factories that inflate or bind that layout. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_rect_taboola.
 * Whatever they return is a concrete subclass that has supplied the twelve views to the
 * constructor here.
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

/** Base binding for layout_rect_taboola; the fields follow the order LayoutRectTaboolaBindingImpl passes them in. */
public abstract class LayoutRectTaboolaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView adNotificationView;

  @NonNull
  public final android.widget.LinearLayout background;

  /**
   * branding and contentLayout have no counterpart in LayoutRectExelbidNBinding; the other ten
   * fields appear there under the same names and types, so code written against one layout's
   * shared views reads the same in the other.
   */
  @NonNull
  public final android.widget.TextView branding;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton button;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final android.widget.RelativeLayout contentLayout;

  @NonNull
  public final android.widget.TextView desc;

  @NonNull
  public final android.widget.LinearLayout exelbidItemView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.RelativeLayout middle;

  @NonNull
  public final android.widget.LinearLayout rowTwo;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Views are stored in argument order without null checks. Among them are four TextViews and
   * three LinearLayouts, so a misordered call from the subclass compiles and binds the wrong view.
   */
  public LayoutRectTaboolaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView adNotificationView,
      android.widget.LinearLayout background,
      android.widget.TextView branding,
      androidx.appcompat.widget.AppCompatButton button,
      androidx.constraintlayout.widget.ConstraintLayout content,
      android.widget.RelativeLayout contentLayout,
      android.widget.TextView desc,
      android.widget.LinearLayout exelbidItemView,
      android.widget.ImageView imageView,
      android.widget.RelativeLayout middle,
      android.widget.LinearLayout rowTwo,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.branding = branding;
    this.button = button;
    this.content = content;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.exelbidItemView = exelbidItemView;
    this.imageView = imageView;
    this.middle = middle;
    this.rowTwo = rowTwo;
    this.title = title;
  }

  @NonNull
  public static LayoutRectTaboolaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRectTaboolaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRectTaboolaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRectTaboolaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutRectTaboolaBinding>inflateInternal(inflater, R.layout.layout_rect_taboola, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRectTaboolaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRectTaboolaBinding>inflateInternal(inflater, R.layout.layout_rect_taboola, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRectTaboolaBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for this layout id on view; the cast narrows it to
    // this type.
    return (LayoutRectTaboolaBinding)bind(component, view, R.layout.layout_rect_taboola);
  }
}
