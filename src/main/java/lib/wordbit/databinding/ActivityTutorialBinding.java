/*
 * Holds typed references to the tutorial layout's progress bar, page pager and its previous, next
 * and close buttons. inflate creates the tree and passes its root to bind. bind finds each view by
 * id in a fixed order and returns an instance only when all five are present. Otherwise it throws
 * with the missing view's resource name.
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
 * Typed references to the views of activity_tutorial.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which is cast to LinearLayout; a different root type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  @NonNull
  public final android.widget.Button buttonPrev;

  @NonNull
  public final android.widget.Button buttonNext;

  @NonNull
  public final android.widget.Button buttonClose;

  /**
   * The three Button parameters share a type, so their order here must match the call in bind or
   * the prev, next and close fields would swap silently.
   */
  private ActivityTutorialBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ProgressBar progress, @NonNull androidx.viewpager.widget.ViewPager pager, @NonNull android.widget.Button buttonPrev, @NonNull android.widget.Button buttonNext, @NonNull android.widget.Button buttonClose) {
    this.rootView = rootView;
    this.progress = progress;
    this.pager = pager;
    this.buttonPrev = buttonPrev;
    this.buttonNext = buttonNext;
    this.buttonClose = buttonClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the caller places getRoot in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout root, not the parent, comes back;
    // attaching happens next by hand, and attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out leaves it naming the first
    // missing view; example: with no button_next, id ends as R.id.button_next.
    missingId: {
      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pager;
      androidx.viewpager.widget.ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.button_prev;
      android.widget.Button buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.button_next;
      android.widget.Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_close;
      android.widget.Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ActivityTutorialBinding((android.widget.LinearLayout) rootView, progress, pager, buttonPrev, buttonNext, buttonClose);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id has no name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
