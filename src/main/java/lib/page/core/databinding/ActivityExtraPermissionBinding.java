/*
 * Exposes twelve id'd views of activity_extra_permission as public final fields. These are an
 * overlay guide block with an app icon, title, permission image and close controls, plus a second
 * overlay with its own icon, arrow, title and comment text. The static inflate and bind methods
 * resolve to ViewDataBinding's inflateInternal or bind with R.layout.activity_extra_permission,
 * filling in DataBindingUtil's default component when the caller gives none. The concrete subclass
 * finds the views and passes them in through the protected constructor.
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
 * Binding of layout activity_extra_permission.
 */
public abstract class ActivityExtraPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnPermissionClose;

  @NonNull
  public final android.widget.LinearLayout fieldNewOverlay;

  @NonNull
  public final android.widget.LinearLayout fieldOverlayGuide;

  @NonNull
  public final android.widget.LinearLayout fieldOverlayTop;

  @NonNull
  public final android.widget.ImageView imgAppIcon;

  @NonNull
  public final android.widget.ImageView imgArrowClose;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgOverlayAppIcon;

  @NonNull
  public final android.widget.ImageView imgPermission;

  @NonNull
  public final android.widget.TextView textGuideComment;

  @NonNull
  public final android.widget.TextView txtOverlayTitle;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * The parameters follow the alphabetical order of the fields, not the order of views in the
   * layout, so a subclass must line up each view with its named parameter rather than by position
   * in the tree.
   */
  protected ActivityExtraPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnPermissionClose, android.widget.LinearLayout fieldNewOverlay, android.widget.LinearLayout fieldOverlayGuide, android.widget.LinearLayout fieldOverlayTop, android.widget.ImageView imgAppIcon, android.widget.ImageView imgArrowClose, android.widget.ImageView imgClose, android.widget.ImageView imgOverlayAppIcon, android.widget.ImageView imgPermission, android.widget.TextView textGuideComment, android.widget.TextView txtOverlayTitle, android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPermissionClose = btnPermissionClose;
    this.fieldNewOverlay = fieldNewOverlay;
    this.fieldOverlayGuide = fieldOverlayGuide;
    this.fieldOverlayTop = fieldOverlayTop;
    this.imgAppIcon = imgAppIcon;
    this.imgArrowClose = imgArrowClose;
    this.imgClose = imgClose;
    this.imgOverlayAppIcon = imgOverlayAppIcon;
    this.imgPermission = imgPermission;
    this.textGuideComment = textGuideComment;
    this.txtOverlayTitle = txtOverlayTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here; the layout id decides which binding class the library creates,
    // and component is passed through unchanged.
    return ViewDataBinding.<ActivityExtraPermissionBinding>inflateInternal(inflater, R.layout.activity_extra_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExtraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityExtraPermissionBinding>inflateInternal(inflater, R.layout.activity_extra_permission, null, false, component);
  }

  /**
   * Wraps an already inflated activity_extra_permission tree instead of creating a new one; the
   * default component is supplied.
   */
  public static ActivityExtraPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtraPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general binding, which the cast narrows to this layout's type.
    return (ActivityExtraPermissionBinding)bind(component, view, R.layout.activity_extra_permission);
  }
}
