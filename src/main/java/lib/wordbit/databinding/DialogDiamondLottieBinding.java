/*
 * Wraps the dialog_diamond_lottie layout, whose root must be a ConstraintLayout, and exposes
 * nothing but that root. With no child views to find, bind only checks for null and casts. inflate
 * creates the tree detached and optionally attaches it before calling bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/dialog_diamond_lottie.xml. */
public final class DialogDiamondLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  private DialogDiamondLottieBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_diamond_lottie, parent, false);
    // As in the other bindings, attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondLottieBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and casting null succeeds in Java, so without this
    // check a null root would yield a binding whose getRoot returns null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is any other view type.
    return new DialogDiamondLottieBinding((ConstraintLayout) rootView);
  }
}
