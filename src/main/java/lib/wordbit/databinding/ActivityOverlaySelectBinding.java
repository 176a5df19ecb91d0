/*
 * Keeps typed, non-null references to the three buttons and three text views of
 * activity_overlay_select and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. No variables or setters are declared, so callers read these
 * fields and set text or listeners on the views directly.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * Base binding of activity_overlay_select: typed references to its views (no variables).
 */
public abstract class ActivityOverlaySelectBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so a binding always points at the views
   * of the one inflated tree it was made for.
   */
  @NonNull
  public final android.widget.Button btnNextDelivery;

  @NonNull
  public final android.widget.Button btnNextStudy;

  @NonNull
  public final android.widget.Button btnOverlaySetting;

  @NonNull
  public final android.widget.TextView txtDeliveryCount;

  @NonNull
  public final android.widget.TextView txtDeliverySub;

  @NonNull
  public final android.widget.TextView txtStudySub;

  /**
   * A subclass passes in the views it has already located in the inflated tree. _localFieldCount
   * is the number of observable fields that subclass tracks; the base class uses it to size its
   * listener storage.
   */
  protected ActivityOverlaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNextDelivery,
      android.widget.Button btnNextStudy,
      android.widget.Button btnOverlaySetting,
      android.widget.TextView txtDeliveryCount,
      android.widget.TextView txtDeliverySub,
      android.widget.TextView txtStudySub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextDelivery = btnNextDelivery;
    this.btnNextStudy = btnNextStudy;
    this.btnOverlaySetting = btnOverlaySetting;
    this.txtDeliveryCount = txtDeliveryCount;
    this.txtDeliverySub = txtDeliverySub;
    this.txtStudySub = txtStudySub;
  }

  /**
   * Delegates to the binding library with the default component. When attachToRoot is true, the
   * new tree is added to root; otherwise root only supplies layout parameters for the top view.
   */
  @NonNull
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOverlaySelectBinding>inflateInternal(inflater, R.layout.activity_overlay_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOverlaySelectBinding>inflateInternal(inflater, R.layout.activity_overlay_select, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout. The cast assumes the library hands back the
   * binding registered for activity_overlay_select.
   */
  public static ActivityOverlaySelectBinding bind(@NonNull View view) {
    return (ActivityOverlaySelectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_overlay_select);
  }
}
