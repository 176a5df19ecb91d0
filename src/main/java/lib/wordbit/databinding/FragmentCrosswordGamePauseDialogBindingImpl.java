/*
 * Binds the crossword pause dialog's views to a CrosswordGamePauseViewModel. It finds the dialog's
 * views once, then redraws switches, check boxes, group visibility and label text from the view
 * model's current State whenever the view model is replaced or its StateFlow emits. The
 * constructor builds click listeners that each carry a numeric source id, and
 * _internalCallbackOnClick turns that id into a view-model call, such as toggling a feature,
 * choosing a difficulty or opening a dropdown. The shared mDirtyFlags bit set is guarded by
 * synchronized(this) and records what changed: setViewModel, onFieldChange and invalidateAll set
 * bits and ask for a rebind, and executeBindings takes and clears the bits before it writes to any
 * view. Listener wiring and the rounded outline are applied only on a full invalidate, and the
 * category adapter is reset only when the view model itself changes or on a full invalidate.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;

public class FragmentCrosswordGamePauseDialogBindingImpl extends FragmentCrosswordGamePauseDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts that need their own binding objects.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no bound expression, mapped from resource id to a fixed slot
     * in the bindings array (slots 28 to 48), so mapBindings can place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 28 because slots 0 to 27 are filled by views that carry binding
        // expressions or listeners, with slot 0 being the root.
        sViewsWithIds.put(lib.wordbit.R.id.constraintLayout5, 28);
        sViewsWithIds.put(lib.wordbit.R.id.textView46, 29);
        sViewsWithIds.put(lib.wordbit.R.id.bgm_icon, 30);
        sViewsWithIds.put(lib.wordbit.R.id.bgm_text, 31);
        sViewsWithIds.put(lib.wordbit.R.id.effect_sound_icon, 32);
        sViewsWithIds.put(lib.wordbit.R.id.effect_sound_text, 33);
        sViewsWithIds.put(lib.wordbit.R.id.pronunciation_icon, 34);
        sViewsWithIds.put(lib.wordbit.R.id.pronunciation_text, 35);
        sViewsWithIds.put(lib.wordbit.R.id.vibration_icon, 36);
        sViewsWithIds.put(lib.wordbit.R.id.vibration_text, 37);
        sViewsWithIds.put(lib.wordbit.R.id.features, 38);
        sViewsWithIds.put(lib.wordbit.R.id.textView6, 39);
        sViewsWithIds.put(lib.wordbit.R.id.textView21, 40);
        sViewsWithIds.put(lib.wordbit.R.id.info, 41);
        sViewsWithIds.put(lib.wordbit.R.id.constraintLayout6, 42);
        sViewsWithIds.put(lib.wordbit.R.id.go_to_leader_board, 43);
        sViewsWithIds.put(lib.wordbit.R.id.replay_tutorial, 44);
        sViewsWithIds.put(lib.wordbit.R.id.constraintLayout2, 45);
        sViewsWithIds.put(lib.wordbit.R.id.go_to_home, 46);
        sViewsWithIds.put(lib.wordbit.R.id.retry, 47);
        // close takes the last slot, 48, which is why the public constructor asks mapBindings for
        // 49 slots.
        sViewsWithIds.put(lib.wordbit.R.id.close, 48);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The views from here down to ttsRow are held only by this class, not exposed by the
     * superclass. Each one is cast from a fixed slot of the bindings array in the constructor and
     * is used only for checked state, visibility or click wiring.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout vibrationRow;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout soundAndVibrationRow;
    @NonNull
    private final android.widget.CheckBox easyCheckBox;
    @NonNull
    private final android.widget.CheckBox normalCheckBox;
    @NonNull
    private final android.widget.CheckBox hardCheckBox;
    @NonNull
    private final android.widget.LinearLayout soundAndVibrationGroup;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout bgmRow;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout effectSoundRow;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout ttsRow;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mDifficultyHardCallback;
    /**
     * Each listener field holds one click listener built in the constructor with a fixed source
     * id. The id, not the field name, decides what _internalCallbackOnClick does: this one has id
     * 8 and toggles Feature.Vibration.
     */
    @Nullable
    private final android.view.View.OnClickListener mFeatureVibrationCallback;
    @Nullable
    private final android.view.View.OnClickListener mFeatureSoundCallback;
    /**
     * mBgmCallback (id 2, on bgmRow) and mFeatureBgmCallback (id 6, on featureBgm) both end in
     * onToggleFeature(Feature.BGM). Editing one case without the other makes the two views behave
     * differently.
     */
    @Nullable
    private final android.view.View.OnClickListener mBgmCallback;
    @Nullable
    private final android.view.View.OnClickListener mCategoryCallback;
    @Nullable
    private final android.view.View.OnClickListener mDifficultyToggleCallback;
    @Nullable
    private final android.view.View.OnClickListener mEffectSoundCallback;
    @Nullable
    private final android.view.View.OnClickListener mDifficultyEasyCallback;
    @Nullable
    private final android.view.View.OnClickListener mTtsCallback;
    @Nullable
    private final android.view.View.OnClickListener mDifficultyNormalCallback;
    @Nullable
    private final android.view.View.OnClickListener mFeatureBgmCallback;
    @Nullable
    private final android.view.View.OnClickListener mVibrationCallback;
    /**
     * Id 1 is the only listener that reads the current State before it calls the view model. Every
     * other listener passes a fixed argument or none.
     */
    @Nullable
    private final android.view.View.OnClickListener mSoundAndVibrationCallback;

    /**
     * mapBindings walks the inflated tree once and fills a 49-slot array. Tagged views land in
     * slots 0 to 27, and the id-mapped views from sViewsWithIds land in slots 28 to 48. The
     * private constructor then picks views out of that array.
     */
    public FragmentCrosswordGamePauseDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array, so every view is looked up once here and never searched for again
     * during rebinds.
     */
    private FragmentCrosswordGamePauseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable local field, slot 0, which is the
        // view model's StateFlow registered in executeBindings. The casts below must follow the
        // superclass constructor's parameter order; a wrong slot index hands over the wrong view
        // or throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (lib.wordbit.games.SolidButton) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[44]
            , (lib.wordbit.games.SolidButton) bindings[47]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[37]
            );
        // Clears the binding tags the layout put on these views. mapBindings has already used them
        // to place each view, so the tags can go now that the views are held in fields.
        this.bgmSwitch.setTag(null);
        this.category.setTag(null);
        this.categoryGroup.setTag(null);
        this.difficulty.setTag(null);
        this.difficultyEasy.setTag(null);
        this.difficultyGroup.setTag(null);
        this.difficultyHard.setTag(null);
        this.difficultyNormal.setTag(null);
        this.effectSoundSwitch.setTag(null);
        this.featureBgm.setTag(null);
        this.featureSound.setTag(null);
        this.featureVibration.setTag(null);
        this.imageView14.setTag(null);
        // Slot 0 is always the root of the inflated layout, here the dialog's RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vibrationRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.vibrationRow.setTag(null);
        this.soundAndVibrationRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.soundAndVibrationRow.setTag(null);
        this.easyCheckBox = (android.widget.CheckBox) bindings[20];
        this.easyCheckBox.setTag(null);
        this.normalCheckBox = (android.widget.CheckBox) bindings[22];
        this.normalCheckBox.setTag(null);
        this.hardCheckBox = (android.widget.CheckBox) bindings[24];
        this.hardCheckBox.setTag(null);
        this.soundAndVibrationGroup = (android.widget.LinearLayout) bindings[4];
        this.soundAndVibrationGroup.setTag(null);
        this.bgmRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.bgmRow.setTag(null);
        this.effectSoundRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.effectSoundRow.setTag(null);
        this.ttsRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.ttsRow.setTag(null);
        this.pronunciationSwitch.setTag(null);
        this.scroll.setTag(null);
        this.textView20.setTag(null);
        this.textView5.setTag(null);
        this.vibrationSwitch.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mDifficultyHardCallback = new lib.wordbit.generated.callback.OnClickListener(this, 12);
        mFeatureVibrationCallback = new lib.wordbit.generated.callback.OnClickListener(this, 8);
        mFeatureSoundCallback = new lib.wordbit.generated.callback.OnClickListener(this, 7);
        mBgmCallback = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCategoryCallback = new lib.wordbit.generated.callback.OnClickListener(this, 13);
        mDifficultyToggleCallback = new lib.wordbit.generated.callback.OnClickListener(this, 9);
        mEffectSoundCallback = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mDifficultyEasyCallback = new lib.wordbit.generated.callback.OnClickListener(this, 10);
        mTtsCallback = new lib.wordbit.generated.callback.OnClickListener(this, 4);
        mDifficultyNormalCallback = new lib.wordbit.generated.callback.OnClickListener(this, 11);
        mFeatureBgmCallback = new lib.wordbit.generated.callback.OnClickListener(this, 6);
        mVibrationCallback = new lib.wordbit.generated.callback.OnClickListener(this, 5);
        mSoundAndVibrationCallback = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Called last, after every field and listener exists, so the first executeBindings does a
        // full pass that also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.CrosswordGamePauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.CrosswordGamePauseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed. requestRebind then
        // schedules executeBindings instead of running it right away, so several changes can merge
        // into one pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateFlow((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.CrosswordGamePauseViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateFlow(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.CrosswordGamePauseViewModel.State> ViewModelStateFlow, int fieldId) {
        // Flow emissions arrive as BR._all, so only that id marks flag 0x1; other field ids return
        // false and cause no rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.CrosswordGamePauseViewModel viewModel = mViewModel;
        // These locals start at null, false or 0. If the view model, its flow or the flow's value
        // is null, they stay that way and the views below get those defaults.
        lib.wordbit.games.GameCategoryAdapter viewModelAdapter = null;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.CrosswordGamePauseViewModel.State> viewModelStateFlow = null;
        lib.wordbit.games.CrosswordGamePauseViewModel.State viewModelStateFlowValue = null;
        java.util.List viewModelStateFlowValueCategories = null;
        lib.wordbit.games.AlphaCrossActivity.Difficulty viewModelStateFlowValueDifficulty = null;
        boolean viewModelStateFlowValueSoundAndVibrationEnabled = false;
        boolean viewModelStateFlowValueVibrationEnabled = false;
        boolean viewModelStateFlowValueEffectSoundEnabled = false;
        boolean viewModelStateFlowValueDifficultyExpanded = false;
        boolean viewModelStateFlowValueCategoryExpanded = false;
        boolean viewModelStateFlowValuePronunciationEnabled = false;
        boolean viewModelStateFlowValueBgmEnabled = false;
        int soundAndVibrationGroupVisibility = 0;
        int difficultyGroupVisibility = 0;
        int categoryGroupVisibility = 0;
        boolean difficultyIsEasy = false;
        boolean difficultyIsNormal = false;
        boolean difficultyIsHard = false;

        // 0x7 covers a flow emission (0x1), a new view model (0x2) and a full invalidate (0x4);
        // any one of them re-reads the whole State.
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is read only when the view model changed or on a full invalidate. On a
            // plain emission viewModelAdapter stays null, which is why setAdapter further down
            // sits behind the same 0x6 mask so the list isn't cleared.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }

                if (viewModel != null) {
                    // read viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();
                }
                // Observes this flow in local field slot 0 and drops the old registration when the
                // view model, and so the flow, changes. A null flow just stops observing. Each
                // emission then arrives in onFieldChange(0, ...).
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);


                // getValue reads the flow's current value without suspending, so the views show
                // whatever State is current at bind time.
                if (viewModelStateFlow != null) {
                    // read viewModel.stateFlow.getValue()
                    viewModelStateFlowValue = viewModelStateFlow.getValue();
                }


                // All nine State fields come from one snapshot, so every view in this pass agrees
                // with the others even if the flow emits mid-bind.
                if (viewModelStateFlowValue != null) {
                    viewModelStateFlowValueSoundAndVibrationEnabled = viewModelStateFlowValue.isSoundAndVibrationEnabled();
                    viewModelStateFlowValueVibrationEnabled = viewModelStateFlowValue.isVibrationEnabled();
                    viewModelStateFlowValueEffectSoundEnabled = viewModelStateFlowValue.isEffectSoundEnabled();
                    viewModelStateFlowValueDifficultyExpanded = viewModelStateFlowValue.isDifficultyExpanded();
                    viewModelStateFlowValueCategoryExpanded = viewModelStateFlowValue.isCategoryExpanded();
                    viewModelStateFlowValueDifficulty = viewModelStateFlowValue.getDifficulty();
                    viewModelStateFlowValueCategories = viewModelStateFlowValue.getCategories();
                    viewModelStateFlowValuePronunciationEnabled = viewModelStateFlowValue.isPronunciationEnabled();
                    viewModelStateFlowValueBgmEnabled = viewModelStateFlowValue.isBgmEnabled();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateFlowValueSoundAndVibrationEnabled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateFlowValueDifficultyExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateFlowValueCategoryExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // A true flag shows its group and false uses GONE, which also removes the group's
                // space from the layout. For example, categoryExpanded = false hides categoryGroup
                // entirely.
                soundAndVibrationGroupVisibility = viewModelStateFlowValueSoundAndVibrationEnabled ? View.VISIBLE : View.GONE;
                difficultyGroupVisibility = viewModelStateFlowValueDifficultyExpanded ? View.VISIBLE : View.GONE;
                categoryGroupVisibility = viewModelStateFlowValueCategoryExpanded ? View.VISIBLE : View.GONE;

                // Compared by identity against the enum constants, so a null difficulty leaves all
                // three false and nothing is selected. For example, HARD sets only
                // difficultyIsHard, which selects difficultyHard and checks hardCheckBox while the
                // Easy and Normal views are cleared.
                difficultyIsNormal = viewModelStateFlowValueDifficulty == lib.wordbit.games.AlphaCrossActivity.Difficulty.NORMAL;
                difficultyIsHard = viewModelStateFlowValueDifficulty == lib.wordbit.games.AlphaCrossActivity.Difficulty.HARD;
                difficultyIsEasy = viewModelStateFlowValueDifficulty == lib.wordbit.games.AlphaCrossActivity.Difficulty.EASY;
        }
        // Every state-driven view is written whenever any bit in 0x7 is set, even if only one
        // State field changed, so views must tolerate being set to the same value again.
        if ((dirtyFlags & 0x7L) != 0) {
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.bgmSwitch, viewModelStateFlowValueBgmEnabled);
            this.categoryGroup.setVisibility(categoryGroupVisibility);
            this.difficultyEasy.setSelected(difficultyIsEasy);
            this.difficultyGroup.setVisibility(difficultyGroupVisibility);
            this.difficultyHard.setSelected(difficultyIsHard);
            this.difficultyNormal.setSelected(difficultyIsNormal);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.effectSoundSwitch, viewModelStateFlowValueEffectSoundEnabled);
            // The feature check boxes mirror the same booleans as the switch backgrounds.
            // CompoundButtonBindingAdapter.setChecked skips the call when the box already has that
            // state, which avoids extra checked-change events.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureBgm, viewModelStateFlowValueBgmEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureSound, viewModelStateFlowValueEffectSoundEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureVibration, viewModelStateFlowValueVibrationEnabled);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.imageView14, viewModelStateFlowValueSoundAndVibrationEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.easyCheckBox, difficultyIsEasy);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.normalCheckBox, difficultyIsNormal);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hardCheckBox, difficultyIsHard);
            this.soundAndVibrationGroup.setVisibility(soundAndVibrationGroupVisibility);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.pronunciationSwitch, viewModelStateFlowValuePronunciationEnabled);
            // textView20 gets both the category names and the dropdown arrow state, and textView5
            // gets both the difficulty label and its arrow, so each header shows its value and
            // whether its group is open.
            lib.wordbit.games.BindingAdaptersKt.bindCategoryNames(this.textView20, viewModelStateFlowValueCategories);
            lib.wordbit.games.BindingAdaptersKt.bindDropdownDrawable(this.textView20, viewModelStateFlowValueCategoryExpanded);
            lib.wordbit.games.BindingAdaptersKt.bindDropdownDrawable(this.textView5, viewModelStateFlowValueDifficultyExpanded);
            lib.wordbit.games.BindingAdaptersKt.bindDifficultyText(this.textView5, viewModelStateFlowValueDifficulty);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.vibrationSwitch, viewModelStateFlowValueVibrationEnabled);
        }
        // Only a full invalidate sets 0x4. The listeners are fixed objects that look up mViewModel
        // when tapped, so they don't need rewiring when the view model changes. The outline value
        // is a constant, so it is applied only here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.category.setOnClickListener(mCategoryCallback);
            this.difficulty.setOnClickListener(mDifficultyToggleCallback);
            this.difficultyEasy.setOnClickListener(mDifficultyEasyCallback);
            this.difficultyHard.setOnClickListener(mDifficultyHardCallback);
            this.difficultyNormal.setOnClickListener(mDifficultyNormalCallback);
            this.featureBgm.setOnClickListener(mFeatureBgmCallback);
            this.featureSound.setOnClickListener(mFeatureSoundCallback);
            this.featureVibration.setOnClickListener(mFeatureVibrationCallback);
            this.soundAndVibrationRow.setOnClickListener(mSoundAndVibrationCallback);
            this.vibrationRow.setOnClickListener(mVibrationCallback);
            this.bgmRow.setOnClickListener(mBgmCallback);
            this.effectSoundRow.setOnClickListener(mEffectSoundCallback);
            this.ttsRow.setOnClickListener(mTtsCallback);
            lib.wordbit.games.BindingAdaptersKt.bindRoundedOutline(this.scroll, 30.0F);
        }
        // Runs when the view model changed or on a full invalidate; a null view model sets a null
        // adapter on categoryGroup.
        if ((dirtyFlags & 0x6L) != 0) {
            this.categoryGroup.setAdapter(viewModelAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        lib.wordbit.games.CrosswordGamePauseViewModel viewModel = mViewModel;
        // viewModel.stateFlow
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.CrosswordGamePauseViewModel.State> viewModelStateFlow = null;
        // viewModel.stateFlow.getValue()
        lib.wordbit.games.CrosswordGamePauseViewModel.State viewModelStateFlowBaz = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.stateFlow != null
        boolean viewModelStateFlowJavaLangObjectNull = false;

        // Switches on the source id given to each listener in the constructor. Every case reads
        // mViewModel again and skips the call if it is null, so taps before a view model is set,
        // or after it is cleared, do nothing. An id with no case does nothing.
        switch(sourceId) {
            // Ids 10, 11 and 12 pass a fixed difficulty for the Easy, Normal and Hard views; the
            // next emitted State then moves the selection and check marks.
            case 10: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickChangeDifficulty(lib.wordbit.games.AlphaCrossActivity.Difficulty.EASY);
                }
                break;
            }
            case 12: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickChangeDifficulty(lib.wordbit.games.AlphaCrossActivity.Difficulty.HARD);
                }
                break;
            }
            // Id 5 comes from vibrationRow and id 8 from featureVibration; both toggle the same
            // Feature.Vibration.
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.Vibration);
                }
                break;
            }
            case 11: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickChangeDifficulty(lib.wordbit.games.AlphaCrossActivity.Difficulty.NORMAL);
                }
                break;
            }
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.BGM);
                }
                break;
            }
            // Id 9 is the difficulty header. It only asks the view model to flip expansion, and
            // difficultyGroup's visibility changes when the resulting State is bound.
            case 9: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleDifficulty();
                }
                break;
            }
            // Id 4 comes from ttsRow and is the only listener that sends Feature.TTS.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.TTS);
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.BGM);
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.EffectSound);
                }
                break;
            }
            // The view model gets the enabled value as it was before the tap. If the view model,
            // its flow or the flow's value is null, no call is made and the tap does nothing.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getStateFlow()
                    viewModelStateFlow = viewModel.getStateFlow();
                    // viewModel.getStateFlow() != null
                    viewModelStateFlowJavaLangObjectNull = (viewModelStateFlow) != (null);
                    if (viewModelStateFlowJavaLangObjectNull) {

                        // viewModel.getStateFlow().getValue()
                        viewModelStateFlowBaz = viewModelStateFlow.getValue();
                        if (viewModelStateFlowBaz != null) {
                            // passes the current sound and vibration state to be toggled
                            viewModel.onToggleSoundAndVibration(viewModelStateFlowBaz.isSoundAndVibrationEnabled());
                        }
                    }
                }
                break;
            }
            // Repeats case 5 for the featureVibration check box, so both views toggle the same
            // feature.
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.Vibration);
                }
                break;
            }
            // Id 13 is the category header. It flips categoryExpanded, which on the next bind
            // changes categoryGroup's visibility and textView20's dropdown arrow.
            case 13: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleCategory();
                }
                break;
            }
            // Id 3 comes from effectSoundRow and matches case 7 from featureSound; both toggle
            // Feature.EffectSound.
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleFeature(lib.wordbit.games.CrosswordGamePauseViewModel.Feature.EffectSound);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateFlow
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.stateFlow.getValue().isDifficultyExpanded() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.stateFlow.getValue().isDifficultyExpanded() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.stateFlow.getValue().isCategoryExpanded() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.stateFlow.getValue().isCategoryExpanded() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.stateFlow.getValue().isSoundAndVibrationEnabled() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.stateFlow.getValue().isSoundAndVibrationEnabled() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
