/*
 * Binds layout_quiz_result_detail_sentence: a LinearLayout root with a description header
 * TextView, a description LinearLayout and a text TextView. bind looks these up in that order and
 * returns a binding only when all three are present; otherwise it throws naming the first absent
 * id. The two inflate overloads build the root and hand it to bind.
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
 * Typed references to the children of layout_quiz_result_detail_sentence.
 */
public final class LayoutQuizResultDetailSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final LinearLayout layoutDescription;

  /**
   * Found under the id text_descrption; the field name follows that id as written.
   */
  @NonNull
  public final TextView textDescrption;

  private LayoutQuizResultDetailSentenceBinding(@NonNull LinearLayout rootView, @NonNull TextView headerDescription, @NonNull LinearLayout layoutDescription, @NonNull TextView textDescrption) {
    this.rootView = rootView;
    this.headerDescription = headerDescription;
    this.layoutDescription = layoutDescription;
    this.textDescrption = textDescrption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizResultDetailSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizResultDetailSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_result_detail_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizResultDetailSentenceBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so after a break id names the missing view.
    missingId: {
      id = R.id.header_description;
      TextView headerDescription = ViewBindings.findChildViewById(rootView, id);
      if (headerDescription == null) {
        break missingId;
      }

      id = R.id.layout_description;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.text_descrption;
      TextView textDescrption = ViewBindings.findChildViewById(rootView, id);
      if (textDescrption == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout.
      return new LayoutQuizResultDetailSentenceBinding((LinearLayout) rootView, headerDescription, layoutDescription, textDescrption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
