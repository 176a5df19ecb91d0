/*
 * Wraps an inflated layout_quiz_type_4x1_switch view tree in an object holding one typed, non-null
 * reference per child: a hint ImageButton, four example TextViews and a main-word TextView. Both
 * inflate overloads end in bind, which resolves every child once by id and either returns a
 * complete binding or throws, so callers never get a partly filled instance. The fields are final
 * and set only by the private constructor, so a binding can't be repointed after it is created.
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
 * Typed references to the children of layout_quiz_type_4x1_switch.
 */
public final class LayoutQuizType4x1SwitchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete LinearLayout type instead of plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonHint4x1Switch;

  @NonNull
  public final TextView textExample14x1Switch;

  @NonNull
  public final TextView textExample24x1Switch;

  @NonNull
  public final TextView textExample34x1Switch;

  @NonNull
  public final TextView textExample44x1Switch;

  @NonNull
  public final TextView textMainWord4x1Switch;

  private LayoutQuizType4x1SwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonHint4x1Switch, @NonNull TextView textExample14x1Switch, @NonNull TextView textExample24x1Switch, @NonNull TextView textExample34x1Switch, @NonNull TextView textExample44x1Switch, @NonNull TextView textMainWord4x1Switch) {
    this.rootView = rootView;
    this.buttonHint4x1Switch = buttonHint4x1Switch;
    this.textExample14x1Switch = textExample14x1Switch;
    this.textExample24x1Switch = textExample24x1Switch;
    this.textExample34x1Switch = textExample34x1Switch;
    this.textExample44x1Switch = textExample44x1Switch;
    this.textMainWord4x1Switch = textMainWord4x1Switch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false, so parent only supplies layout params and
    // the returned view is the layout's own root rather than the parent. Attaching is done by hand
    // below, and when attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_quiz_type_4x1_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizType4x1SwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing child and control drops to the throw below. Lookups run in id-name order: if the
    // hint button exists but both text_example14x1_switch and text_main_word4x1_switch are absent,
    // the message names text_example14x1_switch.
    missingId: {
      id = R.id.button_hint4x1_switch;
      ImageButton buttonHint4x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint4x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example14x1_switch;
      TextView textExample14x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (textExample14x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example24x1_switch;
      TextView textExample24x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (textExample24x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example34x1_switch;
      TextView textExample34x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (textExample34x1Switch == null) {
        break missingId;
      }

      id = R.id.text_example44x1_switch;
      TextView textExample44x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (textExample44x1Switch == null) {
        break missingId;
      }

      id = R.id.text_main_word4x1_switch;
      TextView textMainWord4x1Switch = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord4x1Switch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class fails here
      // with ClassCastException.
      return new LayoutQuizType4x1SwitchBinding((LinearLayout) rootView, buttonHint4x1Switch, textExample14x1Switch, textExample24x1Switch, textExample34x1Switch, textExample44x1Switch, textMainWord4x1Switch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
