/*
 * Abstract binding for the item_score_data layout. It exposes six views of a score row, including
 * the profile image, rank container and score text, and two bindable values: an int rank and a
 * LeaderBoardActivity.ScoreData. The subclass implements the setters for these values. Every
 * static inflate and bind method resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.item_score_data, and the short forms supply DataBindingUtil's default component.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import lib.wordbit.R;
import lib.wordbit.games.LeaderBoardActivity;

public abstract class ItemScoreDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final ShapeableImageView profile;

  @NonNull
  public final LinearLayout rank;

  @NonNull
  public final TextView score;

  /**
   * Being a primitive int, it reads as 0 until setRankInt is called, while mScoreData starts as
   * null.
   */
  @Bindable
  protected int mRankInt;

  @Bindable
  protected LeaderBoardActivity.ScoreData mScoreData;

  /**
   * The six views arrive already cast by the subclass from the array mapBindings filled.
   */
  public ItemScoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, ConstraintLayout dataContainer, LinearLayout linearLayout13,
      ShapeableImageView profile, LinearLayout rank, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dataContainer = dataContainer;
    this.linearLayout13 = linearLayout13;
    this.profile = profile;
    this.rank = rank;
    this.score = score;
  }

  public abstract void setRankInt(int rankInt);

  public abstract void setScoreData(@Nullable LeaderBoardActivity.ScoreData scoreData);

  public int getRankInt() {
    return mRankInt;
  }

  @Nullable
  public LeaderBoardActivity.ScoreData getScoreData() {
    return mScoreData;
  }

  @NonNull
  public static ItemScoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. attachToParent true adds the root to parent, while false only
    // borrows parent's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreDataBinding>inflateInternal(inflater, R.layout.item_score_data, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemScoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without layout params from a
    // parent.
    return ViewDataBinding.<ItemScoreDataBinding>inflateInternal(inflater, R.layout.item_score_data, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemScoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_score_data layout, because bind looks the
    // binding up by that layout id before the cast.
    return (ItemScoreDataBinding)bind(component, view, R.layout.item_score_data);
  }
}
