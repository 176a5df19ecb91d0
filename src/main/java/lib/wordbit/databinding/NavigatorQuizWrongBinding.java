/*
 * Gives typed access to five required children of navigator_quiz_wrong: answer and retry buttons,
 * their labels and a retry guide text. inflate delegates to bind after optional attaching. bind
 * resolves each id in turn and either returns a complete binding or throws for the first child it
 * cannot find.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of navigator_quiz_wrong.
 */
public final class NavigatorQuizWrongBinding implements ViewBinding {
  /**
   * Root of the layout; the other fields are its descendants, found by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonAnswer3;

  @NonNull
  public final LinearLayout buttonRetry3;

  @NonNull
  public final TextView guideButtonRetry;

  @NonNull
  public final TextView textAnswer3;

  @NonNull
  public final TextView textRetry3;

  private NavigatorQuizWrongBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonAnswer3, @NonNull LinearLayout buttonRetry3, @NonNull TextView guideButtonRetry, @NonNull TextView textAnswer3, @NonNull TextView textRetry3) {
    this.rootView = rootView;
    this.buttonAnswer3 = buttonAnswer3;
    this.buttonRetry3 = buttonRetry3;
    this.guideButtonRetry = guideButtonRetry;
    this.textAnswer3 = textAnswer3;
    this.textRetry3 = textRetry3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorQuizWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorQuizWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind gets this layout's root; attachToParent
    // with a null parent is not supported.
    View root = inflater.inflate(R.layout.navigator_quiz_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorQuizWrongBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor; id then names the failed lookup.
    missingId: {
      id = R.id.button_answer3;
      LinearLayout buttonAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnswer3 == null) {
        break missingId;
      }

      id = R.id.button_retry3;
      LinearLayout buttonRetry3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry3 == null) {
        break missingId;
      }

      id = R.id.guide_button_retry;
      TextView guideButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (guideButtonRetry == null) {
        break missingId;
      }

      id = R.id.text_answer3;
      TextView textAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer3 == null) {
        break missingId;
      }

      id = R.id.text_retry3;
      TextView textRetry3 = ViewBindings.findChildViewById(rootView, id);
      if (textRetry3 == null) {
        break missingId;
      }

      // All five children were found; the root must also be a LinearLayout for the cast to
      // succeed.
      return new NavigatorQuizWrongBinding((LinearLayout) rootView, buttonAnswer3, buttonRetry3, guideButtonRetry, textAnswer3, textRetry3);
    }
    // The thrown message carries the full resource name, e.g. ending in id/text_retry3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
