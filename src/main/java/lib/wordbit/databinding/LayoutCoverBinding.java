/*
 * Wraps the cover layout, which exposes no child views, so the binding only holds and returns its
 * ConstraintLayout root. inflate creates the view without attaching it, adds it to the parent when
 * asked, and then bind checks it for null and casts it.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_cover.xml. */
public final class LayoutCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  private LayoutCoverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps the result as the layout root rather than the parent; with
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails here with ClassCastException.
    return new LayoutCoverBinding((ConstraintLayout) rootView);
  }
}
