/*
 * Declares the data-binding base for the hint group: two CommonMistakesHintView fields and their
 * two count TextViews, with no bindable variables. Both inflate methods and bind delegate to
 * ViewDataBinding with this layout's id and the default DataBindingUtil component. The subclass
 * supplies the view references through the protected constructor.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Base binding for the layout_waddle_hint_group layout.
 */
public abstract class LayoutWaddleHintGroupBinding extends ViewDataBinding {
  @NonNull
  public final lib.wordbit.games.commonmistakes.CommonMistakesHintView hintBulb;

  @NonNull
  public final lib.wordbit.games.commonmistakes.CommonMistakesHintView hintEraser;

  @NonNull
  public final android.widget.TextView textBulbCount;

  @NonNull
  public final android.widget.TextView textEraserCount;

  /**
   * Views arrive in the order bulb hint, eraser hint, bulb count, eraser count. The subclass maps
   * its slots 1 to 4 onto these parameters in that order.
   */
  protected LayoutWaddleHintGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.wordbit.games.commonmistakes.CommonMistakesHintView hintBulb,
      lib.wordbit.games.commonmistakes.CommonMistakesHintView hintEraser,
      android.widget.TextView textBulbCount,
      android.widget.TextView textEraserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintBulb = hintBulb;
    this.hintEraser = hintEraser;
    this.textBulbCount = textBulbCount;
    this.textEraserCount = textEraserCount;
  }

  @NonNull
  public static LayoutWaddleHintGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutWaddleHintGroupBinding>inflateInternal(inflater, R.layout.layout_waddle_hint_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaddleHintGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to apply to. Use the
    // three-argument form to inflate into a container.
    return ViewDataBinding.<LayoutWaddleHintGroupBinding>inflateInternal(inflater, R.layout.layout_waddle_hint_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWaddleHintGroupBinding bind(@NonNull View view) {
    return (LayoutWaddleHintGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_waddle_hint_group);
  }
}
