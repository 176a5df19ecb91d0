/*
 * Inflates or wraps the dialog_category_header_learnlevel layout, exposing its LinearLayout root
 * and the single ImageView iconExpanedLearnlevel. Both inflate overloads end in bind, which finds
 * the image by id, casts the root and throws a NullPointerException naming icon_expaned_learnlevel
 * when that view is absent.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** View binding of layout/dialog_category_header_learnlevel.xml. */
public final class DialogCategoryHeaderLearnlevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpanedLearnlevel;

  private DialogCategoryHeaderLearnlevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconExpanedLearnlevel) {
    this.rootView = rootView;
    this.iconExpanedLearnlevel = iconExpanedLearnlevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryHeaderLearnlevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryHeaderLearnlevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root rather than parent; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_category_header_learnlevel, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryHeaderLearnlevelBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, a break here can only come from icon_expaned_learnlevel, so that is
    // the id the message below reports.
    missingId: {
      id = R.id.icon_expaned_learnlevel;
      ImageView iconExpanedLearnlevel = ViewBindings.findChildViewById(rootView, id);
      if (iconExpanedLearnlevel == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DialogCategoryHeaderLearnlevelBinding((LinearLayout) rootView, iconExpanedLearnlevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
