/*
 * Holds typed references to the root LinearLayout of dialog_hanja_writer, its close ImageView and
 * its WebView, so callers reach these views without their own lookups. Both inflate overloads end
 * in bind, which looks up each child by ID in turn and throws a NullPointerException naming the
 * first ID it cannot find, so a returned instance has all three references.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/dialog_hanja_writer.xml. */
public final class DialogHanjaWriterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a top view of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final WebView writerLayout;

  private DialogHanjaWriterBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull WebView writerLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.writerLayout = writerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHanjaWriterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHanjaWriterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout's own top view rather than the
    // parent, which is what bind needs; a given parent still supplies layout params, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.dialog_hanja_writer, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHanjaWriterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the missing view
    // and the code after the block reports it.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.writer_layout;
      WebView writerLayout = ViewBindings.findChildViewById(rootView, id);
      if (writerLayout == null) {
        break missingId;
      }
      return new DialogHanjaWriterBinding((LinearLayout) rootView, closeBtn, writerLayout);
    }
    // getResourceName yields the full package:type/entry name, so the message names the exact view
    // ID absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
