/*
 * Abstract data binding for item_matching_hint that exposes a LinearLayout rootLayout and a
 * TextView textIndex. The static helpers hand R.layout.item_matching_hint and DataBindingUtil's
 * default component to ViewDataBinding, which returns the concrete subclass cast to this type.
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
 * Data binding of item_matching_hint.
 */
public abstract class ItemMatchingHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView textIndex;

  /**
   * Called by the subclass with the views in field order; _localFieldCount is how many observable
   * fields that subclass watches.
   */
  protected ItemMatchingHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rootLayout,
      android.widget.TextView textIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textIndex = textIndex;
  }

  @NonNull
  public static ItemMatchingHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemMatchingHintBinding>inflateInternal(inflater, R.layout.item_matching_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMatchingHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the view comes back unattached.
    return ViewDataBinding.<ItemMatchingHintBinding>inflateInternal(inflater, R.layout.item_matching_hint, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMatchingHintBinding bind(@NonNull View view) {
    return (ItemMatchingHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_matching_hint);
  }
}
