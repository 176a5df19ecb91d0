/*
 * Exposes the inflated layout_item_examples root and its one required child, layoutExample.
 * inflate creates the tree, attaches it when asked and passes it to bind, which fails with a
 * NullPointerException if that child is missing.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_item_examples.xml. */
public final class LayoutItemExamplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout below the root, separate from rootView, found by its own id in bind.
   */
  @NonNull
  public final LinearLayout layoutExample;

  private LayoutItemExamplesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutExample) {
    this.rootView = rootView;
    this.layoutExample = layoutExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemExamplesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, parent only provides layout parameters; the view is added by the branch below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemExamplesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_example;
      // Searches below rootView; a null result means the layout lacks this id and leads to the
      // error path.
      LinearLayout layoutExample = ViewBindings.findChildViewById(rootView, id);
      if (layoutExample == null) {
        break missingId;
      }
      // The root cast is unchecked, so a root of another class throws ClassCastException.
      return new LayoutItemExamplesBinding((LinearLayout) rootView, layoutExample);
    }
    // Since only one id is looked up, a failure here always names layout_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
