/*
 * Holds typed references to the views of a two-button dialog: a title area with its text, a
 * description, an extra text line, and the cancel and done buttons. inflate hands the inflated
 * root to bind. bind finds six required views by id and fails with the name of the first one
 * missing. The root itself needs no lookup.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Typed references to the views of dialog_two_button_wordbit.
 */
public final class DialogTwoButtonWordbitBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Same object as rootView, made public so callers can reach the root as a LinearLayout field.
   */
  @NonNull
  public final android.widget.LinearLayout fieldRoot;

  @NonNull
  public final android.widget.FrameLayout fieldTitle;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textDes;

  @NonNull
  public final android.widget.TextView textExtra;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnDone;

  /**
   * There is no fieldRoot parameter, because the root is stored in both fields.
   */
  private DialogTwoButtonWordbitBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout fieldTitle, @NonNull android.widget.TextView textTitle, @NonNull android.widget.TextView textDes, @NonNull android.widget.TextView textExtra, @NonNull android.widget.Button btnCancel, @NonNull android.widget.Button btnDone) {
    this.rootView = rootView;
    this.fieldRoot = rootView;
    this.fieldTitle = fieldTitle;
    this.textTitle = textTitle;
    this.textDes = textDes;
    this.textExtra = textExtra;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoButtonWordbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. When attachToParent is true the root is added to parent here, so
   * parent must not be null.
   */
  @NonNull
  public static DialogTwoButtonWordbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_button_wordbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoButtonWordbitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.field_title;
      android.widget.FrameLayout fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_des;
      android.widget.TextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_extra;
      android.widget.TextView textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      android.widget.Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and that same object becomes fieldRoot.
      return new DialogTwoButtonWordbitBinding((android.widget.LinearLayout) rootView, fieldTitle, textTitle, textDes, textExtra, btnCancel, btnDone);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
