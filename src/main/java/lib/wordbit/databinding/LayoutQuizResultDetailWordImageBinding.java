/*
 * Binds layout_quiz_result_detail_word_image, a LinearLayout root with a single required
 * ImageView. bind succeeds only if image_beginner_image is found under the root; otherwise it
 * throws a NullPointerException naming that id. The inflate overloads inflate the layout and pass
 * its root to bind, so both paths run the same check.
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
import lib.wordbit.R;

/**
 * Typed references to the children of layout_quiz_result_detail_word_image.
 */
public final class LayoutQuizResultDetailWordImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBeginnerImage;

  private LayoutQuizResultDetailWordImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBeginnerImage) {
    this.rootView = rootView;
    this.imageBeginnerImage = imageBeginnerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizResultDetailWordImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizResultDetailWordImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation; addView attaches afterward when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_result_detail_word_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizResultDetailWordImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_beginner_image;
      ImageView imageBeginnerImage = ViewBindings.findChildViewById(rootView, id);
      if (imageBeginnerImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutQuizResultDetailWordImageBinding((LinearLayout) rootView, imageBeginnerImage);
    }
    // With one lookup, id can only be R.id.image_beginner_image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
