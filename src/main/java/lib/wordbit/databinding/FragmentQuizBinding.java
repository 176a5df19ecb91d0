/*
 * Binds the fragment_quiz layout: a FrameLayout root with three required children, two of them
 * wrapped in nested bindings (BubbleTodayCountBinding and LayoutFieldQuizBinding) and one kept as
 * a FrameLayout. bind checks bubble_today_count, field_dim and field_quiz in that order and
 * reports the first missing one through a NullPointerException.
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
import lib.wordbit.R;

/**
 * Typed references to the children of fragment_quiz.
 */
public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding; reach the bubble's inner views through it.
   */
  @NonNull
  public final BubbleTodayCountBinding bubbleTodayCount;

  /**
   * Kept as a raw FrameLayout, unlike the two nested bindings.
   */
  @NonNull
  public final FrameLayout fieldDim;

  @NonNull
  public final LayoutFieldQuizBinding fieldQuiz;

  private FragmentQuizBinding(@NonNull FrameLayout rootView, @NonNull BubbleTodayCountBinding bubbleTodayCount, @NonNull FrameLayout fieldDim, @NonNull LayoutFieldQuizBinding fieldQuiz) {
    this.rootView = rootView;
    this.bubbleTodayCount = bubbleTodayCount;
    this.fieldDim = fieldDim;
    this.fieldQuiz = fieldQuiz;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubble_today_count;
      View bubbleTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTodayCount == null) {
        break missingId;
      }
      // Wrapped right after its null check, before field_dim is searched.
      BubbleTodayCountBinding binding_bubbleTodayCount = BubbleTodayCountBinding.bind(bubbleTodayCount);

      id = R.id.field_dim;
      FrameLayout fieldDim = ViewBindings.findChildViewById(rootView, id);
      if (fieldDim == null) {
        break missingId;
      }

      id = R.id.field_quiz;
      View fieldQuiz = ViewBindings.findChildViewById(rootView, id);
      if (fieldQuiz == null) {
        break missingId;
      }
      LayoutFieldQuizBinding binding_fieldQuiz = LayoutFieldQuizBinding.bind(fieldQuiz);

      // Fails with ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragmentQuizBinding((FrameLayout) rootView, binding_bubbleTodayCount, fieldDim, binding_fieldQuiz);
    }
    // If field_dim is absent, id still holds R.id.field_dim here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
