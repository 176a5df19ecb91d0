/*
 * Gives dialog code typed access to eleven views of the fragment_time_attack_new_season_dialog
 * layout, among them the profile ShapeableImageView, rank and score TextViews and several nested
 * layouts, plus one nullable TimeAttackNewSeasonViewModel variable. Instances are made either by
 * the static inflate overloads, which inflate the layout by resource id, or by bind, which maps an
 * existing view tree. Both paths go through ViewDataBinding and end in a concrete subclass that
 * passes the mapped views to the constructor. Views are fixed after construction, and the view
 * model is the only field that changes.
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
import androidx.databinding.ViewDataBindingKtx;
import lib.wordbit.BR;

/**
 * Base binding for the fragment_time_attack_new_season_dialog layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class FragmentTimeAttackNewSeasonDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView challengeNow;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dataContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout index;

  @NonNull
  public final android.widget.LinearLayout linearLayout13;

  /**
   * A Material ShapeableImageView whose outline comes from a ShapeAppearanceModel, which can be
   * changed through this reference at runtime.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView profile;

  @NonNull
  public final android.widget.LinearLayout rank;

  @NonNull
  public final android.widget.TextView rankText;

  @NonNull
  public final android.widget.TextView score;

  @NonNull
  public final android.widget.TextView scoreText;

  /**
   * Read back by getViewModel, and stays null until a subclass assigns it.
   */
  @Bindable
  protected lib.wordbit.games.TimeAttackNewSeasonViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the eleven views follow in the
   * same order as the fields.
   */
  protected FragmentTimeAttackNewSeasonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView challengeNow,
      android.widget.LinearLayout container,
      androidx.constraintlayout.widget.ConstraintLayout content,
      androidx.constraintlayout.widget.ConstraintLayout dataContainer,
      androidx.constraintlayout.widget.ConstraintLayout index,
      android.widget.LinearLayout linearLayout13,
      com.google.android.material.imageview.ShapeableImageView profile,
      android.widget.LinearLayout rank,
      android.widget.TextView rankText,
      android.widget.TextView score,
      android.widget.TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeNow = challengeNow;
    this.container = container;
    this.content = content;
    this.dataContainer = dataContainer;
    this.index = index;
    this.linearLayout13 = linearLayout13;
    this.profile = profile;
    this.rank = rank;
    this.rankText = rankText;
    this.score = score;
    this.scoreText = scoreText;
  }

  /**
   * Abstract, so the concrete subclass decides how a new model reaches the views; passing null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.TimeAttackNewSeasonViewModel viewModel);

  @Nullable
  public lib.wordbit.games.TimeAttackNewSeasonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTimeAttackNewSeasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that supply their own DataBindingComponent; the three-argument
   * overload forwards here with the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentTimeAttackNewSeasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeAttackNewSeasonDialogBinding>inflateInternal(inflater, R.layout.fragment_time_attack_new_season_dialog, root, attachToRoot, component);
  }

  /**
   * With no parent and no attachment, the layout parameters on the layout's root are not resolved,
   * so the caller sets them when adding the view.
   */
  @NonNull
  public static FragmentTimeAttackNewSeasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeAttackNewSeasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeAttackNewSeasonDialogBinding>inflateInternal(inflater, R.layout.fragment_time_attack_new_season_dialog, null, false, component);
  }

  /**
   * Maps an already inflated view, which must be the root of this layout, using the default
   * DataBindingComponent.
   */
  public static FragmentTimeAttackNewSeasonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeAttackNewSeasonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimeAttackNewSeasonDialogBinding)bind(component, view, R.layout.fragment_time_attack_new_season_dialog);
  }
}
