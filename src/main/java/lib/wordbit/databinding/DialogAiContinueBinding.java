/*
 * Binds the dialog_ai_continue layout by looking up its three required children under a
 * LinearLayout root. inflate builds the view tree and then hands it to bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * The dialog_ai_continue sheet: a field for a follow-up question, a send button and a close
 * button.
 */
public final class DialogAiContinueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnEnter;

  @NonNull
  public final EditText editQuestion;

  private DialogAiContinueBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnEnter, @NonNull EditText editQuestion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.editQuestion = editQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true the view is added afterwards, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_ai_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiContinueBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the code
    // after the block runs only for a missing view. Lookups go btn_close, btn_enter,
    // edit_question. If btn_close is found and btn_enter is not, the message names btn_enter and
    // edit_question is never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_enter;
      ImageButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }
      id = R.id.edit_question;
      EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }
      // All three views were found; the root must be a LinearLayout or the cast throws.
      return new DialogAiContinueBinding((LinearLayout) rootView, btnClose, btnEnter, editQuestion);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
