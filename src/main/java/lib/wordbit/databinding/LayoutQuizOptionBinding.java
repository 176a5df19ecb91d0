/*
 * Wraps the layout_quiz_option layout, whose root is a LinearLayout; the binding references no
 * child views, so it holds only the root. Both inflate overloads end in bind, which makes no
 * lookups and so cannot fail on a missing view.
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
 * Typed references to the children of layout_quiz_option.
 */
public final class LayoutQuizOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutQuizOptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quiz_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizOptionBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a LinearLayout; no child lookups are made.
    return new LayoutQuizOptionBinding((LinearLayout) rootView);
  }
}
