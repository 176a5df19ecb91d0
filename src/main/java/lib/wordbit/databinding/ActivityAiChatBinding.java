/*
 * View binding for activity_ai_chat. inflate inflates the layout without attaching it and hands
 * the root to bind. bind looks up the container view by id and wraps it with the root. bind throws
 * when the container is missing, and the root must be a FrameLayout.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * The activity_ai_chat layout: one container that the AI screens add their fragments to.
 */
public final class ActivityAiChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityAiChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind gets the layout's own root rather than
    // the parent. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    FrameLayout container = rootView.findViewById(R.id.container);
    // The message names the missing view by its resource name.
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.container)));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityAiChatBinding((FrameLayout) rootView, container);
  }
}
