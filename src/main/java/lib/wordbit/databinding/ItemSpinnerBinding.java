/*
 * Wraps the spinner item layout and exposes its container, radio button and label as typed fields.
 * inflate creates the view and hands it to bind, which looks up each child by id and builds the
 * instance only if all three are found.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of item_spinner.
 */
public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fieldSpinner;

  @NonNull
  public final RadioButton radioSpinner;

  @NonNull
  public final TextView textSpinner;

  private ItemSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fieldSpinner, @NonNull RadioButton radioSpinner, @NonNull TextView textSpinner) {
    this.rootView = rootView;
    this.fieldSpinner = fieldSpinner;
    this.radioSpinner = radioSpinner;
    this.textSpinner = textSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, which bind casts to
    // LinearLayout, while the parent still supplies layout parameters. Attaching happens just
    // below, so with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing child and leaves id set to that child's id.
    missingId: {
      id = R.id.field_spinner;
      LinearLayout fieldSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fieldSpinner == null) {
        break missingId;
      }

      id = R.id.radio_spinner;
      RadioButton radioSpinner = ViewBindings.findChildViewById(rootView, id);
      if (radioSpinner == null) {
        break missingId;
      }

      id = R.id.text_spinner;
      TextView textSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textSpinner == null) {
        break missingId;
      }

      return new ItemSpinnerBinding((LinearLayout) rootView, fieldSpinner, radioSpinner, textSpinner);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
