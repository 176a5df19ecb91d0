/*
 * This concrete leader-board binding collects the ten views through mapBindings in its
 * constructor, clears their tags, and marks itself dirty so that a rebind is scheduled.
 * setViewModel only stores the model, and executeBindings only resets mDirtyFlags. So the
 * scheduled rebind changes no view, and no view text follows from the model.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the activity_leader_board layout: its views are found by their tags; the variables are kept for
 * the screen code, which reads them back.
 */
public class ActivityLeaderBoardBindingImpl extends ActivityLeaderBoardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * clears it to 0. invalidateAll sets it back to bit 0.
     */
    private long mDirtyFlags = -1;

    public ActivityLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: index 0 is the root and indexes 1 to 10 are the views passed
        // on below. Both lookup tables are null, so there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields mean onFieldChange is never given anything to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The tags that mapBindings used to locate views are cleared once read, so app code can
        // call setTag on these views.
        this.back.setTag(null);
        this.list.setTag(null);
        this.myData.setTag(null);
        this.myNick.setTag(null);
        this.myRank.setTag(null);
        this.myScore.setTag(null);
        this.play.setTag(null);
        this.season.setTag(null);
        this.settings.setTag(null);
        this.share.setTag(null);
        ((View) bindings[0]).setTag(null);
        // Marks the root as belonging to this binding, which the static bind lookups rely on to
        // find it later.
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags is guarded by this same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. Any other id returns false so the caller knows it was
        // not handled. The cast throws if the object is not a LeaderBoardViewModel.
        if (lib.wordbit.BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.LeaderBoardViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable lib.wordbit.games.LeaderBoardViewModel v) {
        this.mViewModel = v;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the rebind only clears the flag, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
