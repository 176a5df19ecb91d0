/*
 * Binds the title, summary and underline of one size-setting row, whose root is a LinearLayout.
 * The inflate methods hand their result to bind. bind finds the children by id in the order
 * summary, title, underline, and stops at the first one that is missing. The underline is held as
 * a plain View, so any view type under that id is accepted.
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
 * View binding for layout_setting_size_item: one row of the text size screens: title, summary and the line under it.
 */
public final class LayoutSettingSizeItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textSummary;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.view.View underline;

  private LayoutSettingSizeItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textSummary, @NonNull android.widget.TextView textTitle, @NonNull android.view.View underline) {
    this.rootView = rootView;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout parameters for that parent
    // type. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_setting_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSizeItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below, where id still names the failed lookup.
    // For a row that has text_summary but no text_title, the exception names text_title.
    missingId: {
      id = R.id.text_summary;
      android.widget.TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_title;
      android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      android.view.View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new LayoutSettingSizeItemBinding((android.widget.LinearLayout) rootView, textSummary, textTitle, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
