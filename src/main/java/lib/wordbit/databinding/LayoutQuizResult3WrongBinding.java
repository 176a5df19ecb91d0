/*
 * Binds the three views of layout_quiz_result3_wrong found under its LinearLayout root: a nested
 * LinearLayout and two TextViews. bind checks them in the order layout_result_wrong,
 * text_combo_wrong, text_main_content_wrong and builds the instance only when all three are
 * present. The inflate overloads create the root and delegate to bind.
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
 * Typed references to the children of layout_quiz_result3_wrong.
 */
public final class LayoutQuizResult3WrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutResultWrong;

  @NonNull
  public final TextView textComboWrong;

  @NonNull
  public final TextView textMainContentWrong;

  private LayoutQuizResult3WrongBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutResultWrong, @NonNull TextView textComboWrong, @NonNull TextView textMainContentWrong) {
    this.rootView = rootView;
    this.layoutResultWrong = layoutResultWrong;
    this.textComboWrong = textComboWrong;
    this.textMainContentWrong = textMainContentWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizResult3WrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizResult3WrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false even when attachToParent is true; addView below does the
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_result3_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizResult3WrongBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first lookup that returned null; for example, if only
    // text_combo_wrong is absent, the message names that id and text_main_content_wrong is never
    // looked up.
    missingId: {
      id = R.id.layout_result_wrong;
      LinearLayout layoutResultWrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultWrong == null) {
        break missingId;
      }

      id = R.id.text_combo_wrong;
      TextView textComboWrong = ViewBindings.findChildViewById(rootView, id);
      if (textComboWrong == null) {
        break missingId;
      }

      id = R.id.text_main_content_wrong;
      TextView textMainContentWrong = ViewBindings.findChildViewById(rootView, id);
      if (textMainContentWrong == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new LayoutQuizResult3WrongBinding((LinearLayout) rootView, layoutResultWrong, textComboWrong, textMainContentWrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
