/*
 * Binds the time-attack new-season dialog to a TimeAttackNewSeasonViewModel. It shows the rank as
 * a medal and as text, plus the player's nickname, profile image and score from the state flow's
 * ScoreData. Dirty bits work as follows: 0x1 when the observed state flow changes, 0x2 when a view
 * model is set, and 0x4 on full invalidation. executeBindings reads the state down a null-guarded
 * chain and pushes the results through binding adapters. Close, challenge-now and next-time clicks
 * are routed by numeric source id to the matching view-model methods.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentTimeAttackNewSeasonDialogBindingImpl extends FragmentTimeAttackNewSeasonDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs map eight views to fixed slots 9 through 16. Slots 0 through 8 are taken from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.index, 9);
        sViewsWithIds.put(R.id.rank_text, 10);
        sViewsWithIds.put(R.id.score_text, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.rank, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.data_container, 15);
        sViewsWithIds.put(R.id.linearLayout13, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView closeView;
    @NonNull
    private final android.widget.ImageView rankMedalView;
    @NonNull
    private final android.widget.TextView rankTextView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView nextTimeView;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentTimeAttackNewSeasonDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 17 slots, indices 0 to 16, covering every index read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTimeAttackNewSeasonDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, which is the state flow at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.challengeNow.setTag(null);
        // Views that are not exposed as public fields are held privately here; they still need
        // their binding tags cleared like the inherited ones.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeView = (android.widget.ImageView) bindings[1];
        this.closeView.setTag(null);
        this.rankMedalView = (android.widget.ImageView) bindings[2];
        this.rankMedalView.setTag(null);
        this.rankTextView = (android.widget.TextView) bindings[3];
        this.rankTextView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[5];
        this.nameView.setTag(null);
        this.nextTimeView = (android.widget.TextView) bindings[8];
        this.nextTimeView.setTag(null);
        this.profile.setTag(null);
        this.score.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mCallback4 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback3 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Forces an initial pass so listeners are attached and the views get default values before
        // any view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones starting value. Since 0x4 is also in the 0x7
                // mask, a full invalidation re-reads the state too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; a value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.TimeAttackNewSeasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.TimeAttackNewSeasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the new view model's state flow and move the
            // observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local id 0 exists, so changes reported for any other id are ignored.
            case 0 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TimeAttackNewSeasonViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TimeAttackNewSeasonViewModel.State> ViewModelState, int fieldId) {
        // Only a BR._all notification sets 0x1 and asks for a rebind; finer-grained field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock as the setters keeps any bit set
        // during the view updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateRank = 0;
        java.lang.String viewModelStateScoreDataProfileUrl = null;
        java.lang.String viewModelStateScoreDataNickName = null;
        int viewModelStateRankJavaLangInteger0 = 0;
        int viewModelStateScoreDataScore = 0;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TimeAttackNewSeasonViewModel.State> viewModelState = null;
        lib.wordbit.games.TimeAttackNewSeasonViewModel.State viewModelStateGetValue = null;
        lib.wordbit.games.LeaderBoardActivity.ScoreData viewModelStateScoreData = null;
        lib.wordbit.games.TimeAttackNewSeasonViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model passes null to the registration below, which drops the
                // observer on any earlier flow.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // With no state, rank stays 0 and scoreData stays null. The medal and rank text
                // then receive 0, and the score text also receives 0.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.rank
                    viewModelStateRank = viewModelStateGetValue.getRank();
                    // read viewModel.state.scoreData
                    viewModelStateScoreData = viewModelStateGetValue.getScoreData();
                }


                // Missing ScoreData leaves nickname and profile URL null and score 0, so the name
                // view is cleared and the profile adapter is given null.
                if (viewModelStateScoreData != null) {
                    // read viewModel.state.scoreData.nickName
                    viewModelStateScoreDataNickName = viewModelStateScoreData.getNickName();
                    // read viewModel.state.scoreData.score
                    viewModelStateScoreDataScore = viewModelStateScoreData.getScore();
                    // read viewModel.state.scoreData.profileUrl
                    viewModelStateScoreDataProfileUrl = viewModelStateScoreData.getProfileUrl();
                }
                // The cast is int to int, so the rank text gets the same number as the medal, for
                // example 3 for both.
                viewModelStateRankJavaLangInteger0 = (int)(viewModelStateRank);
        }
        // Click listeners depend only on mViewModel read at click time, so they are set once per
        // full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.challengeNow.setOnClickListener(mCallback4);
            this.closeView.setOnClickListener(mCallback3);
            this.nextTimeView.setOnClickListener(mCallback5);
        }
        // Every state-driven view is rewritten on any of the three bits, even if only one field of
        // the state changed.
        if ((dirtyFlags & 0x7L) != 0) {

            lib.wordbit.games.BindingAdaptersKt.bindRankMedal(this.rankMedalView, viewModelStateRank);
            lib.wordbit.games.BindingAdaptersKt.bindValueText(this.rankTextView, viewModelStateRankJavaLangInteger0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelStateScoreDataNickName);
            lib.wordbit.games.BindingAdaptersKt.bindProfileImageUrl(this.profile, viewModelStateScoreDataProfileUrl);
            lib.wordbit.games.BindingAdaptersKt.bindValueText(this.score, viewModelStateScoreDataScore);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onClickClose()
        lib.wordbit.games.TimeAttackNewSeasonViewModel viewModel1 = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClickNextTime()
        lib.wordbit.games.TimeAttackNewSeasonViewModel viewModel3 = mViewModel;
        // viewModel.onClickChallengeNow()
        lib.wordbit.games.TimeAttackNewSeasonViewModel viewModel2 = mViewModel;



        // Source ids come from the listener construction: 1 is closeView, 2 is challengeNow and 3
        // is nextTimeView. An unknown id falls through with no effect.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel1.onClickClose();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel2.onClickChallengeNow();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel3.onClickNextTime();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
