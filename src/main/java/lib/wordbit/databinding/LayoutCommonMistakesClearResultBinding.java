/*
 * Declares the views of a result screen: accuracy, correct and incorrect counts, max combo and
 * play time texts, plus back, home and restart controls. It has no @Bindable variables, so screen
 * code fills the texts through these fields. inflate and bind go through the data binding runtime
 * with the default component, and a subclass supplies the views to the protected constructor.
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
 * Base binding for the layout_common_mistakes_clear_result layout.
 */
public abstract class LayoutCommonMistakesClearResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView accuracy;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView correctCount;

  @NonNull
  public final android.widget.TextView home;

  @NonNull
  public final android.widget.TextView incorrectCount;

  @NonNull
  public final android.widget.TextView maxCombo;

  @NonNull
  public final android.widget.TextView playTime;

  @NonNull
  public final android.widget.TextView restart;

  /**
   * The views arrive in alphabetical field order, which a subclass must follow when it passes
   * slots from its binding array.
   */
  protected LayoutCommonMistakesClearResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView accuracy,
      android.widget.ImageView back,
      android.widget.TextView correctCount,
      android.widget.TextView home,
      android.widget.TextView incorrectCount,
      android.widget.TextView maxCombo,
      android.widget.TextView playTime,
      android.widget.TextView restart) {
    // The runtime gets the component, the root and the observed-field count first; the views are
    // stored after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracy = accuracy;
    this.back = back;
    this.correctCount = correctCount;
    this.home = home;
    this.incorrectCount = incorrectCount;
    this.maxCombo = maxCombo;
    this.playTime = playTime;
    this.restart = restart;
  }

  @NonNull
  public static LayoutCommonMistakesClearResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the runtime adds the inflated view to root.
    return ViewDataBinding.<LayoutCommonMistakesClearResultBinding>inflateInternal(inflater, R.layout.layout_common_mistakes_clear_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonMistakesClearResultBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutCommonMistakesClearResultBinding>inflateInternal(inflater, R.layout.layout_common_mistakes_clear_result, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonMistakesClearResultBinding bind(@NonNull View view) {
    // The cast assumes the view came from layout_common_mistakes_clear_result.
    return (LayoutCommonMistakesClearResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_common_mistakes_clear_result);
  }
}
