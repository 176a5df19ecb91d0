/*
 * Holds the root LinearLayout of the select-AI-explain layout, which exposes no child views.
 * inflate inflates R.layout.layout_select_ai_explain detached, adds the root to the parent itself
 * when asked, and hands it to bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

public final class LayoutSelectAiExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSelectAiExplainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAiExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_ai_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAiExplainBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException that names rootView. A root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSelectAiExplainBinding((LinearLayout) rootView);
  }
}
