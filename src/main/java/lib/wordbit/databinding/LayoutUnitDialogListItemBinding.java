/*
 * Gives typed access to the radio button, title text and underline of one list row in the unit
 * dialog, under a LinearLayout root. Both inflate methods end in bind. bind resolves the three
 * children by id in order and throws a NullPointerException naming the first one that is absent.
 * The private constructor runs only after every lookup has succeeded.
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
 * Typed references to the children of layout_unit_dialog_list_item.
 */
public final class LayoutUnitDialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View underline;

  private LayoutUnitDialogListItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioBtn, @NonNull TextView txtTitle, @NonNull View underline) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
    this.txtTitle = txtTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnitDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnitDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout parameters from it.
    // Adding the view afterwards means the returned root is always the row view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unit_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnitDialogListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new LayoutUnitDialogListItemBinding((LinearLayout) rootView, radioBtn, txtTitle, underline);
    }
    // getResourceName turns the last id tried into its full resource name for the message. For
    // example, it names txt_title when the radio button was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
