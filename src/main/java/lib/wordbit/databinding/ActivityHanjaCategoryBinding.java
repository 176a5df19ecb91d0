/*
 * Looks up the views of the activity_hanja_category layout once and exposes them as fields:
 * ad_view, wrapped in a nested ContainerBannerBinding, and compose_view, with a ConstraintLayout
 * as the root. A missing view makes bind throw with that view's resource name.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

public final class ActivityHanjaCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContainerBannerBinding adView;

  @NonNull
  public final ComposeView composeView;

  private ActivityHanjaCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerBannerBinding adView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.adView = adView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHanjaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHanjaCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_hanja_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHanjaCategoryBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing view can be reported by name
    int id;
    // Any break jumps past the return to the throw, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.ad_view;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      ContainerBannerBinding binding_adView = ContainerBannerBinding.bind(adView);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityHanjaCategoryBinding((ConstraintLayout) rootView, binding_adView,
          composeView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
