/*
 * Wraps the inflated mark-my-answer layout, exposing only its LinearLayout root; inflate passes
 * the new tree to bind, which looks up no children.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_mark_my_answer.
 */
public final class LayoutMarkMyAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMarkMyAnswerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout parameters; addView attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.layout_mark_my_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkMyAnswerBinding bind(@NonNull View rootView) {
    // No ids are checked, so this never throws the missing-view exception; a root of another class
    // throws ClassCastException.
    return new LayoutMarkMyAnswerBinding((LinearLayout) rootView);
  }
}
