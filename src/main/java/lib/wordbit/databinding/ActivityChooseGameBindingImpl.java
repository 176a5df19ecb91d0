/*
 * Binds the game-selection screen's views to a ChooseGameViewModel. It maps the inflated layout
 * into a 44-slot array and exposes the views through the base class. It then re-renders text, time
 * labels and visibility from the view model's StateFlow of State. Three dirty bits drive every
 * pass: 0x1 when the observed StateFlow emits, 0x2 when setViewModel runs, and 0x4 when
 * invalidateAll runs. executeBindings snapshots and clears them, recomputes every state-derived
 * value when any of the three is set, and attaches click listeners and press effects only on 0x4.
 * Each click listener carries a numeric source id that _internalCallbackOnClick turns into one
 * view-model call.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityChooseGameBindingImpl extends ActivityChooseGameBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped through the base class; the banner in slot 22 is bound by
     * hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, here
     * slots 22 to 43; the lower slots come from views located by their layout binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 22);
        sViewsWithIds.put(R.id.field_content, 23);
        sViewsWithIds.put(R.id.linearLayout9, 24);
        sViewsWithIds.put(R.id.game_list, 25);
        sViewsWithIds.put(R.id.infinite_text, 26);
        sViewsWithIds.put(R.id.container, 27);
        sViewsWithIds.put(R.id.detail_container, 28);
        sViewsWithIds.put(R.id.infinite_image, 29);
        sViewsWithIds.put(R.id.textView7, 30);
        sViewsWithIds.put(R.id.linearLayout10, 31);
        sViewsWithIds.put(R.id.imageView7, 32);
        sViewsWithIds.put(R.id.waddle_title, 33);
        sViewsWithIds.put(R.id.waddle_inner_container, 34);
        sViewsWithIds.put(R.id.waddle_detail_container, 35);
        sViewsWithIds.put(R.id.grammer_title, 36);
        sViewsWithIds.put(R.id.grammer_inner_container, 37);
        sViewsWithIds.put(R.id.grammer_detail_container, 38);
        sViewsWithIds.put(R.id.img_common_mistakes, 39);
        sViewsWithIds.put(R.id.add_ment, 40);
        sViewsWithIds.put(R.id.tooltip, 41);
        sViewsWithIds.put(R.id.caret, 42);
        sViewsWithIds.put(R.id.body, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView11;
    /**
     * Slots 11, 16 and 17 hold views with expressions but no base-class field, so they are kept
     * here. Slot 16 is shown only while common mistakes are locked, slot 11 follows the waddle
     * status, and slot 17 is the common-mistakes container.
     */
    @NonNull
    private final android.widget.TextView boundView16;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView17;
    /**
     * Eight click listeners are each created once in the constructor and attached on a full
     * rebind. The field number is not the source id: mCallback79 carries id 7, for example.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the root view and fills a 44-element array indexed as in sViewsWithIds and
     * the tags; the private constructor then casts its slots into typed fields.
     */
    public ActivityChooseGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityChooseGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the view model's StateFlow at
        // local id 0. A null slot 22 leaves the banner binding null instead of calling bind on it.
        super(bindingComponent, root, 1
            , bindings[22] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[22]) : null
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ScrollView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the tags mapBindings used to find these views; setRootTag below then records this
        // binding on the root view so it can be looked up from there.
        this.back.setTag(null);
        this.elapsedTime.setTag(null);
        this.fieldBanner.setTag(null);
        this.fieldRoot.setTag(null);
        this.gameLab.setTag(null);
        this.grammer.setTag(null);
        this.grammerCategory.setTag(null);
        this.grammerElapsedTime.setTag(null);
        this.grammerStage.setTag(null);
        this.infiniteCategory.setTag(null);
        this.infiniteContainer.setTag(null);
        this.leaderBoard.setTag(null);
        // These three views have no base-class field, so they are cast from their slots here and
        // untagged like the rest.
        this.boundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.boundView11.setTag(null);
        this.boundView16 = (android.widget.TextView) bindings[16];
        this.boundView16.setTag(null);
        this.boundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.boundView17.setTag(null);
        this.settings.setTag(null);
        this.stage.setTag(null);
        this.timeAttack.setTag(null);
        this.waddle.setTag(null);
        this.waddleCategory.setTag(null);
        this.waddleElapsedTime.setTag(null);
        this.waddleStage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new lib.wordbit.generated.callback.OnClickListener(this, 7);
        // Source ids match the views in executeBindings: 1 back, 2 leaderBoard, 3 settings, 4
        // infiniteContainer, 5 timeAttack, 6 waddle, 7 grammer, 8 gameLab.
        mCallback74 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback76 = new lib.wordbit.generated.callback.OnClickListener(this, 4);
        mCallback75 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mCallback77 = new lib.wordbit.generated.callback.OnClickListener(this, 5);
        mCallback80 = new lib.wordbit.generated.callback.OnClickListener(this, 8);
        mCallback78 = new lib.wordbit.generated.callback.OnClickListener(this, 6);
        mCallback73 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // The all-ones field initializer runs after the super constructor, and this call then
        // replaces it with 0x4. The first pass therefore both reads state and attaches listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing it in. The bit lies inside the 0x7 mask, so state is
     * recomputed, and it also triggers listener and effect setup; requestRebind asks the base
     * class to run executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by invalidateAll, setViewModel or a StateFlow emission is still
     * waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.ChooseGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is stored before 0x2 is raised, so the next pass reads the new instance and
     * moves the StateFlow observer to it. A null view model is allowed and makes every displayed
     * value fall back to its default.
     */
    @Override
    public void setViewModel(@Nullable lib.wordbit.games.ChooseGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed rather than assigned, so a pending 0x1 or 0x4 survives alongside it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the StateFlow registered in executeBindings; any other id is declined.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateFlow((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.ChooseGameViewModel.State>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks 0x1. Returning true lets the base class schedule
     * a rebind, while false drops the notification.
     */
    private boolean onChangeViewModelStateFlow(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.ChooseGameViewModel.State> ViewModelStateFlow, int fieldId) {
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
        // Flags are copied and zeroed under the lock. A change arriving mid-pass then sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model, its State or a sub-status is null: zero times
        // and counts, null text, and visibility 0, which is View.VISIBLE.
        lib.wordbit.games.ChooseGameViewModel.State.CommonMistakeStatus viewModelStateCommonMistake = null;
        boolean viewModelStateCommonMistakeUnlocked = false;
        boolean viewModelStateLeaderBoardNotChecked = false;
        long viewModelStateWaddleElapsedTime = 0;
        long viewModelStateInfinityElapsedTime = 0;
        long viewModelStateCommonMistakeElapsedTime = 0;
        java.lang.String viewModelStateWaddleCategory = null;
        java.lang.String viewModelStateInfinityCategory = null;
        java.lang.String infiniteStageText = null;
        java.lang.String waddleStageText = null;
        java.lang.String commonMistakeStageText = null;
        int waddleDetailVisibility = 0;
        int lockedTextVisibility = 0;
        int commonMistakeStatusVisibility = 0;
        int commonMistakeContainerVisibility = 0;

        lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;

        // Any of the three input bits means the State may differ, so everything derived from it is
        // recomputed together.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.ChooseGameViewModel.State> viewModelStateFlow = null;
            lib.wordbit.games.ChooseGameViewModel.State viewModelStateFlowValue = null;
            lib.wordbit.games.ChooseGameViewModel.State.WaddleStatus viewModelStateWaddle = null;
            lib.wordbit.games.ChooseGameViewModel.State.InfinityStatus viewModelStateInfinity = null;
            boolean viewModelStateLeaderBoardChecked = false;
            int viewModelStateWaddleClearedCount = 0;
            int viewModelStateWaddleTotalCount = 0;
            int viewModelStateInfinityLevel = 0;
            int viewModelStateCommonMistakeClearedCount = 0;
            int viewModelStateCommonMistakeTotalCount = 0;

            if (viewModel != null) {
                viewModelStateFlow = viewModel.getStateFlow();
            }
            // Called on every such pass, even with null, so observation follows the current view
            // model's flow and leaves a replaced one. Later emissions come back through
            // onFieldChange as local field 0.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);
            if (viewModelStateFlow != null) {
                // The current value is read once; a later emission causes another pass rather than
                // being picked up mid-pass.
                viewModelStateFlowValue = viewModelStateFlow.getValue();
            }
            if (viewModelStateFlowValue != null) {
                viewModelStateWaddle = viewModelStateFlowValue.getWaddleStatus();
                viewModelStateInfinity = viewModelStateFlowValue.getInfinityStatus();
                viewModelStateCommonMistake = viewModelStateFlowValue.getCommonMistakeStatus();
                viewModelStateLeaderBoardChecked = viewModelStateFlowValue.isLeaderBoardChecked();
                viewModelStateCommonMistakeUnlocked = viewModelStateFlowValue.isCommonMistakeUnlocked();
            }
            // Records the unlocked branch in pass-local bits. Of these, only 0x40 (unlocked) is
            // read again below, where it gates the status-visibility step.
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateCommonMistakeUnlocked) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if (viewModelStateWaddle != null) {
                viewModelStateWaddleElapsedTime = viewModelStateWaddle.getElapsedTime();
                viewModelStateWaddleClearedCount = viewModelStateWaddle.getClearedCount();
                viewModelStateWaddleCategory = viewModelStateWaddle.getCategory();
                viewModelStateWaddleTotalCount = viewModelStateWaddle.getTotalCount();
            }
            boolean viewModelStateWaddleNotNull = viewModelStateWaddle != null;
            // The leaderboard button is selected while the leaderboard is unchecked; for example,
            // isLeaderBoardChecked false gives setSelected(true).
            viewModelStateLeaderBoardNotChecked = !viewModelStateLeaderBoardChecked;
            // The locked text is GONE once common mistakes are unlocked and VISIBLE while they are
            // locked.
            lockedTextVisibility = viewModelStateCommonMistakeUnlocked ? android.view.View.GONE : android.view.View.VISIBLE;
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateWaddleNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if (viewModelStateInfinity != null) {
                viewModelStateInfinityElapsedTime = viewModelStateInfinity.getElapsedTime();
                viewModelStateInfinityLevel = viewModelStateInfinity.getLevel();
                viewModelStateInfinityCategory = viewModelStateInfinity.getCategory();
            }
            if (viewModelStateCommonMistake != null) {
                viewModelStateCommonMistakeClearedCount = viewModelStateCommonMistake.getClearedCount();
                viewModelStateCommonMistakeTotalCount = viewModelStateCommonMistake.getTotalCount();
                viewModelStateCommonMistakeElapsedTime = viewModelStateCommonMistake.getElapsedTime();
            }
            // A null waddle status hides the detail view with INVISIBLE, which keeps its layout
            // space; the counts stay 0.
            waddleDetailVisibility = viewModelStateWaddleNotNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            // Level 3 gives "Stage 3", and with no infinity status the zero default gives "Stage
            // 0".
            infiniteStageText = "Stage " + viewModelStateInfinityLevel;
            // Counts are shown as cleared/total: 4 of 10 gives "4/10", and a null status gives
            // "0/0".
            waddleStageText = viewModelStateWaddleClearedCount + "/" + viewModelStateWaddleTotalCount;
            commonMistakeStageText = viewModelStateCommonMistakeClearedCount + "/" + viewModelStateCommonMistakeTotalCount;
        }
        // Entered only when common mistakes are unlocked. When they are locked, the status
        // visibility keeps its default, and the container step below ignores it anyway.
        if ((dirtyFlags & 0x40L) != 0) {
            boolean viewModelStateCommonMistakeNotNull = viewModelStateCommonMistake != null;
            if ((dirtyFlags & 0x40L) != 0) {
                if(viewModelStateCommonMistakeNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            commonMistakeStatusVisibility = viewModelStateCommonMistakeNotNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Unlocked with a status gives VISIBLE, unlocked without one gives INVISIBLE, and
            // locked always gives GONE.
            commonMistakeContainerVisibility = viewModelStateCommonMistakeUnlocked ? commonMistakeStatusVisibility : android.view.View.GONE;
        }
        // flag 0x4 is set by invalidateAll: listeners and press effects are attached on a full rebind only
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback73);
            this.gameLab.setOnClickListener(mCallback80);
            this.grammer.setOnClickListener(mCallback79);
            // Clip-to-outline and press-scale effects go only on the four game cards: grammer,
            // infiniteContainer, timeAttack and waddle.
            lib.wordbit.games.BindingAdaptersKt.bindClipToOutline(this.grammer, true);
            lib.wordbit.games.BindingAdaptersKt.bindPressScaleEffect(this.grammer, true);
            this.infiniteContainer.setOnClickListener(mCallback76);
            lib.wordbit.games.BindingAdaptersKt.bindClipToOutline(this.infiniteContainer, true);
            lib.wordbit.games.BindingAdaptersKt.bindPressScaleEffect(this.infiniteContainer, true);
            this.leaderBoard.setOnClickListener(mCallback74);
            this.settings.setOnClickListener(mCallback75);
            this.timeAttack.setOnClickListener(mCallback77);
            lib.wordbit.games.BindingAdaptersKt.bindClipToOutline(this.timeAttack, true);
            lib.wordbit.games.BindingAdaptersKt.bindPressScaleEffect(this.timeAttack, true);
            this.waddle.setOnClickListener(mCallback78);
            lib.wordbit.games.BindingAdaptersKt.bindClipToOutline(this.waddle, true);
            lib.wordbit.games.BindingAdaptersKt.bindPressScaleEffect(this.waddle, true);
        }
        // Every view write depends on the State, so all of them run on any of the three input
        // bits. The infinity time feeds elapsedTime, and the common-mistakes time and counts feed
        // grammerElapsedTime and grammerStage.
        if ((dirtyFlags & 0x7L) != 0) {
            lib.wordbit.games.BindingAdaptersKt.bindTimeLabel(this.elapsedTime, viewModelStateInfinityElapsedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grammerCategory, viewModelStateWaddleCategory);
            lib.wordbit.games.BindingAdaptersKt.bindTimeLabel(this.grammerElapsedTime, viewModelStateCommonMistakeElapsedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grammerStage, commonMistakeStageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infiniteCategory, viewModelStateInfinityCategory);
            this.leaderBoard.setSelected(viewModelStateLeaderBoardNotChecked);
            this.boundView11.setVisibility(waddleDetailVisibility);
            this.boundView16.setVisibility(lockedTextVisibility);
            this.boundView17.setVisibility(commonMistakeContainerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stage, infiniteStageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waddleCategory, viewModelStateWaddleCategory);
            lib.wordbit.games.BindingAdaptersKt.bindTimeLabel(this.waddleElapsedTime, viewModelStateWaddleElapsedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waddleStage, waddleStageText);
        }
    }

    /**
     * Each listener forwards its source id here. The view model is read at click time, so a click
     * while none is set does nothing, and an unknown id falls into the empty default.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickBack();
                }
                break;
            }
            case 2: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGoToLeaderBoard();
                }
                break;
            }
            case 3: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGoToSettings();
                }
                break;
            }
            case 4: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGoToInfinite();
                }
                break;
            }
            case 5: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGoToTimeAttack();
                }
                break;
            }
            case 6: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickWaddle();
                }
                break;
            }
            case 7: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGrammer();
                }
                break;
            }
            case 8: {
                lib.wordbit.games.ChooseGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGoToGameLab();
                }
                break;
            }
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
