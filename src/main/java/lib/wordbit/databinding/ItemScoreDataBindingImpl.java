/*
 * Fills one leaderboard row from two inputs, a rank number and a score record. Setting either
 * input marks a dirty bit and asks the runtime for a rebind. executeBindings then takes and clears
 * the bits under the object's lock and, if any bit is set, pushes both inputs through all of the
 * row's binding adapters at once. Two text views without public fields are kept privately, and the
 * constructor clears the tags the runtime used to find the views.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one leaderboard row: rank background and number, profile image and score.
 */
public class ItemScoreDataBindingImpl extends ItemScoreDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression go into slots 7 and 8 of the nine-slot
        // array that mapBindings fills; the constructor reads slots 0 to 6 as tagged views.
        sViewsWithIds.put(lib.wordbit.R.id.data_container, 7);
        sViewsWithIds.put(lib.wordbit.R.id.linearLayout13, 8);
    }
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Starts at -1, so every bit is set and a newly built binding reports pending work.
     */
    private long mDirtyFlags = -1;

    public ItemScoreDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemScoreDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.content.setTag(null);
        this.profile.setTag(null);
        this.rank.setTag(null);
        this.score.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh; it falls inside the 0x7 mask, so the next
                // executeBindings runs every adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (lib.wordbit.BR.rankInt == variableId) {
            // A null rankInt throws NullPointerException when the Integer is unboxed for the int
            // setter.
            setRankInt((Integer) variable);
            return true;
        }
        if (lib.wordbit.BR.scoreData == variableId) {
            setScoreData((lib.wordbit.games.LeaderBoardActivity.ScoreData) variable);
            return true;
        }
        // Returning false tells the caller that the id is not a variable of this layout.
        return false;
    }

    public void setRankInt(int RankInt) {
        this.mRankInt = RankInt;
        synchronized(this) {
            // Bit 0x1 marks the rank; registered property callbacks are notified before the rebind
            // is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(lib.wordbit.BR.rankInt);
        super.requestRebind();
    }
    public void setScoreData(@Nullable lib.wordbit.games.LeaderBoardActivity.ScoreData ScoreData) {
        this.mScoreData = ScoreData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(lib.wordbit.BR.scoreData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter that runs
            // during binding sets a new bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rankInt = mRankInt;
        lib.wordbit.games.LeaderBoardActivity.ScoreData scoreData = mScoreData;
        // Any one bit reruns every adapter. For example, setRankInt(3) leaves flags at 0x1, and
        // 0x1 & 0x7 is nonzero, so the background, number, picture, score and nickname are all
        // rebound with rank 3.
        if ((dirtyFlags & 0x7L) != 0) {
            // The same pair of score record and rank feeds three adapters, so each adapter sees
            // both values.
            kotlin.Pair<lib.wordbit.games.LeaderBoardActivity.ScoreData, Integer> pair = new kotlin.Pair<>(scoreData, rankInt);
            lib.wordbit.games.BindingAdaptersKt.bindRankBackground(this.rank, rankInt, false);
            lib.wordbit.games.BindingAdaptersKt.bindScoreNumber(this.mboundView2, pair);
            lib.wordbit.games.BindingAdaptersKt.bindProfileImage(this.profile, pair);
            lib.wordbit.games.BindingAdaptersKt.bindScoreText(this.score, pair);
            // A null score record passes null as the nickname instead of calling getNick.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, scoreData != null ? scoreData.getNick() : null);
        }
    }
}
