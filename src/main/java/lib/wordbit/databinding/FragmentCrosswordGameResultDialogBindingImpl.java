/*
 * Keeps the result dialog's seven result views in step with the view model's result StateFlow.
 * setViewModel, invalidateAll and flow emissions each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock, re-registers the flow as
 * local field 0 and reads its current value once. It passes that value to the binding adapter of
 * each result view, so every dirty case rewrites all seven.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

/**
 * Binding of the fragment_crossword_game_result_dialog layout: its views are found by their tags; the result views are
 * rewritten from the view model's result flow (0x1 when it emitted, 0x2 when the view model was replaced, 0x4 for a full
 * rebind); the best row's label says what its value is: the ranks climbed after a new best, else the best.
 */
public class FragmentCrosswordGameResultDialogBindingImpl extends FragmentCrosswordGameResultDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Non-zero from the start, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    // the result views: slots 8 to 14 are bound but not held by the base class
    @NonNull
    private final android.widget.TextView newBestLabel;
    @NonNull
    private final android.widget.TextView scoreView;
    @NonNull
    private final android.widget.TextView bestView;
    @NonNull
    private final android.widget.TextView stageView;
    @NonNull
    private final android.widget.TextView timeView;
    @NonNull
    private final android.widget.TextView comboView;
    @NonNull
    private final android.widget.TextView bestLabel;

    public FragmentCrosswordGameResultDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0, the seven base-class views at 1 to 7 and the result views
        // at 8 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCrosswordGameResultDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the result flow that onFieldChange watches.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.goToHome.setTag(null);
        this.leaderBtn.setTag(null);
        this.retry.setTag(null);
        this.shareBtn.setTag(null);
        this.textView10.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.newBestLabel = (android.widget.TextView) bindings[8];
        this.newBestLabel.setTag(null);
        this.scoreView = (android.widget.TextView) bindings[9];
        this.scoreView.setTag(null);
        this.bestView = (android.widget.TextView) bindings[10];
        this.bestView.setTag(null);
        this.stageView = (android.widget.TextView) bindings[11];
        this.stageView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[12];
        this.timeView.setTag(null);
        this.comboView = (android.widget.TextView) bindings[13];
        this.comboView.setTag(null);
        this.bestLabel = (android.widget.TextView) bindings[14];
        this.bestLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because executeBindings tests the mask 0x7 and any of the
                // three bits causes a full rewrite.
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
        if (lib.wordbit.BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.CrosswordGameResultViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable lib.wordbit.games.CrosswordGameResultViewModel v) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new view model.
        this.mViewModel = v;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of BR.viewModel on this binding about the swap; the rebind then
        // registers the flow of the new view model.
        notifyPropertyChanged(lib.wordbit.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the result flow registered in executeBindings.
        if (localFieldId == 0 && fieldId == lib.wordbit.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the binding is dirty, and it schedules a
            // rebind; any other field id is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that lands during the
            // rebind sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.LCE<lib.wordbit.games.CrosswordGameResultDialogFragment.GameResult>> viewModelResultFlow = null;
        lib.wordbit.games.LCE<lib.wordbit.games.CrosswordGameResultDialogFragment.GameResult> viewModelResultFlowGetValue = null;
        lib.wordbit.games.CrosswordGameResultViewModel viewModel = mViewModel;
        boolean viewModelResultFlowGetValueIsNewBest = false;

        // Any of the three bits runs the whole block; for example, 0x1 from an emission alone
        // rewrites all seven views. With 0, nothing is written.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resultFlow
                    viewModelResultFlow = viewModel.getResultFlow();
                }
                // Registers the current flow as local field 0 and drops the one from a previous
                // view model; with a null view model the flow is null and the old registration is
                // removed. Collection of the flow follows the lifecycle owner given to
                // setLifecycleOwner.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelResultFlow);

                // getValue is read once, so all seven views in this pass show the same result.
                if (viewModelResultFlow != null) {
                    // read viewModel.resultFlow.getValue()
                    viewModelResultFlowGetValue = viewModelResultFlow.getValue();
                }
                // read viewModel.resultFlow.getValue() instanceof Content with a NewBest
                viewModelResultFlowGetValueIsNewBest = viewModelResultFlowGetValue instanceof lib.wordbit.games.LCE.Content && ((lib.wordbit.games.LCE.Content<?>) viewModelResultFlowGetValue).getData() instanceof lib.wordbit.games.CrosswordGameResultDialogFragment.GameResult.NewBest;
            // Each adapter receives the whole value, which is null when there is no view model or
            // flow.
            lib.wordbit.games.BindingAdaptersKt.bindNewBestLabel(this.newBestLabel, viewModelResultFlowGetValue);
            lib.wordbit.games.BindingAdaptersKt.bindResultBadge(this.scoreView, viewModelResultFlowGetValue);
            lib.wordbit.games.BindingAdaptersKt.bindResultRankBadge(this.bestView, viewModelResultFlowGetValue);
            // Example: a Content whose data is a NewBest gives the game_result_rank_up string; a
            // Content with any other GameResult, a non-Content value or null gives
            // game_result_best.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestLabel, ((viewModelResultFlowGetValueIsNewBest) ? (bestLabel.getResources().getString(lib.wordbit.R.string.game_result_rank_up)) : (bestLabel.getResources().getString(lib.wordbit.R.string.game_result_best))));
            lib.wordbit.games.BindingAdaptersKt.bindResultValue(this.stageView, viewModelResultFlowGetValue);
            lib.wordbit.games.BindingAdaptersKt.bindResultTitle(this.timeView, viewModelResultFlowGetValue);
            lib.wordbit.games.BindingAdaptersKt.bindResultDetail(this.comboView, viewModelResultFlowGetValue);
        }
    }
}
