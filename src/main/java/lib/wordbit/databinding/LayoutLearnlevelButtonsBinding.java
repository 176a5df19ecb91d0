/*
 * Wraps the inflated learn-level button layout: three sets of button, icon and text views, for
 * unknown, uncertain and learned, under a LinearLayout root. inflate builds the tree and calls
 * bind. bind looks up the nine ids set by set, then either constructs the binding or throws naming
 * the first id not found.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learnlevel_buttons.xml. */
public final class LayoutLearnlevelButtonsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever view it receives to LinearLayout to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonUnknown;

  @NonNull
  public final ImageView iconUnknown;

  @NonNull
  public final TextView textUnknown;

  @NonNull
  public final LinearLayout buttonUncertain;

  @NonNull
  public final ImageView iconUncertain;

  @NonNull
  public final TextView textUncertain;

  @NonNull
  public final LinearLayout buttonLearned;

  @NonNull
  public final ImageView iconLearned;

  @NonNull
  public final TextView textLearned;

  /**
   * Private, called only by bind once all nine lookups have succeeded. Many arguments share a
   * type, so the argument order must line up with the fields exactly.
   */
  private LayoutLearnlevelButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonUnknown, @NonNull ImageView iconUnknown, @NonNull TextView textUnknown, @NonNull LinearLayout buttonUncertain, @NonNull ImageView iconUncertain, @NonNull TextView textUncertain, @NonNull LinearLayout buttonLearned, @NonNull ImageView iconLearned, @NonNull TextView textLearned) {
    this.rootView = rootView;
    this.buttonUnknown = buttonUnknown;
    this.iconUnknown = iconUnknown;
    this.textUnknown = textUnknown;
    this.buttonUncertain = buttonUncertain;
    this.iconUncertain = iconUncertain;
    this.textUncertain = textUncertain;
    this.buttonLearned = buttonLearned;
    this.iconLearned = iconLearned;
    this.textLearned = textLearned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnlevelButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnlevelButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent only contributes layout parameters. When requested, the explicit
    // addView below does the attaching, and it runs before bind.
    View root = inflater.inflate(R.layout.layout_learnlevel_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnlevelButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the id that came back null.
    int id;
    missingId: {
      id = R.id.button_unknown;
      // The generic lookup is cast to LinearLayout on assignment. A view of another type at
      // button_unknown throws ClassCastException instead of the missing-view message.
      LinearLayout buttonUnknown = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnknown == null) {
        break missingId;
      }
      id = R.id.icon_unknown;
      ImageView iconUnknown = ViewBindings.findChildViewById(rootView, id);
      if (iconUnknown == null) {
        break missingId;
      }
      id = R.id.text_unknown;
      TextView textUnknown = ViewBindings.findChildViewById(rootView, id);
      if (textUnknown == null) {
        break missingId;
      }
      id = R.id.button_uncertain;
      LinearLayout buttonUncertain = ViewBindings.findChildViewById(rootView, id);
      if (buttonUncertain == null) {
        break missingId;
      }
      id = R.id.icon_uncertain;
      ImageView iconUncertain = ViewBindings.findChildViewById(rootView, id);
      if (iconUncertain == null) {
        break missingId;
      }
      id = R.id.text_uncertain;
      TextView textUncertain = ViewBindings.findChildViewById(rootView, id);
      if (textUncertain == null) {
        break missingId;
      }
      id = R.id.button_learned;
      LinearLayout buttonLearned = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearned == null) {
        break missingId;
      }
      id = R.id.icon_learned;
      ImageView iconLearned = ViewBindings.findChildViewById(rootView, id);
      if (iconLearned == null) {
        break missingId;
      }
      id = R.id.text_learned;
      TextView textLearned = ViewBindings.findChildViewById(rootView, id);
      if (textLearned == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout.
      return new LayoutLearnlevelButtonsBinding((LinearLayout) rootView, buttonUnknown, iconUnknown, textUnknown, buttonUncertain, iconUncertain, textUncertain, buttonLearned, iconLearned, textLearned);
    }
    // Example: if icon_uncertain is absent, the button_uncertain lookup succeeds and the next one
    // returns null. The break fires with id still set to icon_uncertain, and the message carries
    // its full resource name. text_uncertain and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
