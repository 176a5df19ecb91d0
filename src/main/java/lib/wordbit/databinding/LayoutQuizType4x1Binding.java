/*
 * Binds layout_quiz_type_4x1, a LinearLayout root holding a hint ImageButton, four numbered
 * example TextViews and a main word TextView. bind resolves the six ids in the order hint,
 * examples 1 to 4, main word, and constructs the binding only when all six are present. The
 * inflate overloads create the root and delegate to bind; LayoutQuizContentBinding.bind also calls
 * this bind on the view it finds under layout_quiz_type4x1.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_quiz_type_4x1.
 */
public final class LayoutQuizType4x1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonHint4x1;

  @NonNull
  public final TextView textExample14x1;

  @NonNull
  public final TextView textExample24x1;

  @NonNull
  public final TextView textExample34x1;

  @NonNull
  public final TextView textExample44x1;

  @NonNull
  public final TextView textMainWord4x1;

  private LayoutQuizType4x1Binding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonHint4x1, @NonNull TextView textExample14x1, @NonNull TextView textExample24x1, @NonNull TextView textExample34x1, @NonNull TextView textExample44x1, @NonNull TextView textMainWord4x1) {
    this.rootView = rootView;
    this.buttonHint4x1 = buttonHint4x1;
    this.textExample14x1 = textExample14x1;
    this.textExample24x1 = textExample24x1;
    this.textExample34x1 = textExample34x1;
    this.textExample44x1 = textExample44x1;
    this.textMainWord4x1 = textMainWord4x1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizType4x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizType4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; addView attaches when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_type_4x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizType4x1Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the break leaves it naming the missing view.
    missingId: {
      id = R.id.button_hint4x1;
      ImageButton buttonHint4x1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint4x1 == null) {
        break missingId;
      }

      id = R.id.text_example14x1;
      TextView textExample14x1 = ViewBindings.findChildViewById(rootView, id);
      if (textExample14x1 == null) {
        break missingId;
      }

      id = R.id.text_example24x1;
      TextView textExample24x1 = ViewBindings.findChildViewById(rootView, id);
      if (textExample24x1 == null) {
        break missingId;
      }

      id = R.id.text_example34x1;
      TextView textExample34x1 = ViewBindings.findChildViewById(rootView, id);
      if (textExample34x1 == null) {
        break missingId;
      }

      id = R.id.text_example44x1;
      TextView textExample44x1 = ViewBindings.findChildViewById(rootView, id);
      if (textExample44x1 == null) {
        break missingId;
      }

      id = R.id.text_main_word4x1;
      TextView textMainWord4x1 = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord4x1 == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires a LinearLayout root.
      return new LayoutQuizType4x1Binding((LinearLayout) rootView, buttonHint4x1, textExample14x1, textExample24x1, textExample34x1, textExample44x1, textMainWord4x1);
    }
    // Example: if text_example34x1 is missing, the hint and first two examples were found, id is
    // R.id.text_example34x1, and text_example44x1 and text_main_word4x1 are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    // When reached through LayoutQuizContentBinding.bind, this exception propagates out of that
    // call too, naming the inner id rather than layout_quiz_type4x1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
