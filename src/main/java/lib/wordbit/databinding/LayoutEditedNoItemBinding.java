/*
 * Wraps an inflated layout_edited_no_item root in a binding that exposes only that root; inflate
 * builds the tree and bind casts it.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * View binding for layout_edited_no_item: the notice shown when an edited list is empty.
 */
public final class LayoutEditedNoItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private LayoutEditedNoItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditedNoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditedNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that parent only supplies layout parameters, and attaching is done
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edited_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditedNoItemBinding bind(@NonNull View rootView) {
    // The root is cast without a check, so a view that is not a LinearLayout throws
    // ClassCastException.
    return new LayoutEditedNoItemBinding((android.widget.LinearLayout) rootView);
  }
}
