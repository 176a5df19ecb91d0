/*
 * Gives typed access to the GameInviteBanner inside item_history_game_invite, whose root is a
 * FrameLayout. inflate creates the tree unattached and optionally adds it to the parent. bind then
 * looks up invite_banner and builds the binding, or throws a NullPointerException naming the id
 * when it is absent.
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
 * View binding for item_history_game_invite: the games invitation among the past searches.
 */
public final class ItemHistoryGameInviteBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final lib.wordbit.search.history.GameInviteBanner inviteBanner;

  private ItemHistoryGameInviteBinding(@NonNull android.widget.FrameLayout rootView, @NonNull lib.wordbit.search.history.GameInviteBanner inviteBanner) {
    this.rootView = rootView;
    this.inviteBanner = inviteBanner;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryGameInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_game_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryGameInviteBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw; with only one lookup, the reported id is
    // always invite_banner.
    missingId: {
      id = R.id.invite_banner;
      lib.wordbit.search.history.GameInviteBanner inviteBanner = ViewBindings.findChildViewById(rootView, id);
      if (inviteBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a different root type fails with
      // ClassCastException.
      return new ItemHistoryGameInviteBinding((android.widget.FrameLayout) rootView, inviteBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
