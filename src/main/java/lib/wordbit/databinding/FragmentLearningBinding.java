/*
 * Binds the fragment_learning layout, whose FrameLayout root holds a single required child that is
 * itself wrapped as a LayoutLearningCoordinatorFrameBinding. inflate always inflates detached and
 * then leaves binding to bind, which throws a NullPointerException naming
 * container_learning_content if that child is absent.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/fragment_learning.xml. */
public final class FragmentLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding for the content container, not the raw view.
   */
  @NonNull
  public final LayoutLearningCoordinatorFrameBinding containerLearningContent;

  private FragmentLearningBinding(@NonNull FrameLayout rootView, @NonNull LayoutLearningCoordinatorFrameBinding containerLearningContent) {
    this.rootView = rootView;
    this.containerLearningContent = containerLearningContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching, when
    // asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_learning_content;
      // Searches below the root only, so the root itself is never matched.
      View containerLearningContent = ViewBindings.findChildViewById(rootView, id);
      if (containerLearningContent == null) {
        break missingId;
      }
      LayoutLearningCoordinatorFrameBinding binding_containerLearningContent = LayoutLearningCoordinatorFrameBinding.bind(containerLearningContent);
      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new FragmentLearningBinding((FrameLayout) rootView, binding_containerLearningContent);
    }
    // The message uses the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
