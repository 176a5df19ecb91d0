/*
 * Holds typed references to the views of the activity_leader_board layout and one bindable
 * LeaderBoardViewModel. Its static factories inflate or bind that layout through the app-wide
 * default component. ActivityLeaderBoardBindingImpl extends it, filling these fields and
 * implementing setViewModel. getViewModel returns whatever model was last set.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Base binding for the activity_leader_board layout.
 */
public abstract class ActivityLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.LinearLayout myData;

  @NonNull
  public final android.widget.TextView myNick;

  @NonNull
  public final android.widget.TextView myRank;

  @NonNull
  public final android.widget.TextView myScore;

  @NonNull
  public final android.widget.TextView play;

  @NonNull
  public final android.widget.TextView season;

  @NonNull
  public final android.widget.ImageView settings;

  @NonNull
  public final android.widget.TextView share;

  /**
   * Written by ActivityLeaderBoardBindingImpl.setViewModel. That subclass never copies values from
   * it into the view fields.
   */
  @Bindable
  protected lib.wordbit.games.LeaderBoardViewModel mViewModel;

  protected ActivityLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.LinearLayout myData,
      android.widget.TextView myNick,
      android.widget.TextView myRank,
      android.widget.TextView myScore,
      android.widget.TextView play,
      android.widget.TextView season,
      android.widget.ImageView settings,
      android.widget.TextView share) {
    // ActivityLeaderBoardBindingImpl passes 0 here, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.list = list;
    this.myData = myData;
    this.myNick = myNick;
    this.myRank = myRank;
    this.myScore = myScore;
    this.play = play;
    this.season = season;
    this.settings = settings;
    this.share = share;
  }

  public abstract void setViewModel(@Nullable lib.wordbit.games.LeaderBoardViewModel viewModel);

  @Nullable
  public lib.wordbit.games.LeaderBoardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only non-deprecated overloads exist here, and each passes the default component directly
    // instead of forwarding.
    return ViewDataBinding.<ActivityLeaderBoardBinding>inflateInternal(inflater, R.layout.activity_leader_board, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root itself.
    return ViewDataBinding.<ActivityLeaderBoardBinding>inflateInternal(inflater, R.layout.activity_leader_board, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLeaderBoardBinding bind(@NonNull View view) {
    // The view must be the root of activity_leader_board, since bind picks the binding by that
    // layout id.
    return (ActivityLeaderBoardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_leader_board);
  }
}
