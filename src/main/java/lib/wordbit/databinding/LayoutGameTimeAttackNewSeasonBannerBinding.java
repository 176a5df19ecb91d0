/*
 * Builds a binding for layout_game_time_attack_new_season_banner by inflating the layout,
 * optionally attaching it, and then looking up its one required child, close. If that lookup finds
 * nothing, bind throws a NullPointerException naming the missing id, so a returned binding always
 * holds both views.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Typed references to the time-attack new-season banner: its root and close button.
 */
public final class LayoutGameTimeAttackNewSeasonBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required child; bind fails rather than leaving this null.
   */
  @NonNull
  public final ImageView close;

  private LayoutGameTimeAttackNewSeasonBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameTimeAttackNewSeasonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameTimeAttackNewSeasonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets the inflater take layout parameters from parent without adding the view;
    // attaching happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_time_attack_new_season_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameTimeAttackNewSeasonBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that the error path below can name this id if the view is absent.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LayoutGameTimeAttackNewSeasonBannerBinding((ConstraintLayout) rootView, close);
    }
    // Turns the id into its package:type/entry name, ending in id/close for the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
