/*
 * Gives typed access to the seven child views of item_dialog_animal under a FrameLayout root.
 * inflate builds the view tree unattached, adds it to the parent when asked, and hands the root to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import lib.wordbit.R;

/**
 * Typed references to the children of item_dialog_animal.
 */
public final class ItemDialogAnimalBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the given view to FrameLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgDialog;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final ImageView imgTts;

  @NonNull
  public final LinearLayout layoutDialog;

  @NonNull
  public final LottieAnimationView lottieDialog;

  @NonNull
  public final TextView txtMain;

  @NonNull
  public final TextView txtMean;

  private ItemDialogAnimalBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bgDialog, @NonNull ImageView imgRemove, @NonNull ImageView imgTts, @NonNull LinearLayout layoutDialog, @NonNull LottieAnimationView lottieDialog, @NonNull TextView txtMain, @NonNull TextView txtMean) {
    this.rootView = rootView;
    this.bgDialog = bgDialog;
    this.imgRemove = imgRemove;
    this.imgTts = imgTts;
    this.layoutDialog = layoutDialog;
    this.lottieDialog = lottieDialog;
    this.txtMain = txtMain;
    this.txtMean = txtMean;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout's own root,
    // which bind requires. Attaching happens below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAnimalBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any break skips the return and falls through to the exception after the block.
    missingId: {
      id = R.id.bg_dialog;
      LinearLayout bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.img_remove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.img_tts;
      ImageView imgTts = ViewBindings.findChildViewById(rootView, id);
      if (imgTts == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      LinearLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.lottie_dialog;
      LottieAnimationView lottieDialog = ViewBindings.findChildViewById(rootView, id);
      if (lottieDialog == null) {
        break missingId;
      }

      id = R.id.txt_main;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txt_mean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      return new ItemDialogAnimalBinding((FrameLayout) rootView, bgDialog, imgRemove, imgTts, layoutDialog, lottieDialog, txtMain, txtMean);
    }
    // Example: if bg_dialog is present but img_remove is absent, id equals R.id.img_remove at the
    // break, and its full resource name in package:type/entry form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
