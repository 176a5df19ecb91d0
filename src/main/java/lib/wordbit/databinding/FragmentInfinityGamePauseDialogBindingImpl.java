/*
 * Keeps a settings panel's toggles, expandable section and background choice in step with an
 * InfinityGamePauseViewModel, and sends taps on them back to that view model. Setting the view
 * model, or an emission from its state flow, sets dirty bits and asks for a rebind.
 * executeBindings then takes and clears those bits, reads the current State and pushes its values
 * into checkboxes, switch backgrounds, a dropdown icon, a section's visibility and two selectable
 * labels. Click listeners and the rounded outline are attached only in passes started by
 * invalidateAll. Each of the eleven listeners carries a source id, and _internalCallbackOnClick
 * switches on that id to choose the view-model call.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentInfinityGamePauseDialogBindingImpl extends FragmentInfinityGamePauseDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 19 to 36 hold views that have an id but no binding expression. Slots 1 to 18 hold the
     * views that carry expressions, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 19);
        sViewsWithIds.put(R.id.textView46, 20);
        sViewsWithIds.put(R.id.bgm_icon, 21);
        sViewsWithIds.put(R.id.bgm_text, 22);
        sViewsWithIds.put(R.id.effect_sound_icon, 23);
        sViewsWithIds.put(R.id.effect_sound_text, 24);
        sViewsWithIds.put(R.id.pronunciation_icon, 25);
        sViewsWithIds.put(R.id.pronunciation_text, 26);
        sViewsWithIds.put(R.id.vibration_icon, 27);
        sViewsWithIds.put(R.id.vibration_text, 28);
        sViewsWithIds.put(R.id.features, 29);
        sViewsWithIds.put(R.id.select_level, 30);
        sViewsWithIds.put(R.id.reset_level, 31);
        sViewsWithIds.put(R.id.select_images, 32);
        sViewsWithIds.put(R.id.replay_tutorial, 33);
        sViewsWithIds.put(R.id.close, 34);
        sViewsWithIds.put(R.id.constraintLayout2, 35);
        sViewsWithIds.put(R.id.go_to_home, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN field holds the view read from slot N in the constructor. It has no public
     * field on the superclass, but a value or listener is bound to it in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public FragmentInfinityGamePauseDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: slot 0 for the root plus slots 1 to 36. Adding a slot of 37 or
        // more means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentInfinityGamePauseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field: the state flow registered at local id 0 in
        // executeBindings and handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (lib.wordbit.games.SolidButton) bindings[36]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[28]
            );
        // Views 1 to 18 are located by mapBindings through layout tags. These calls reset each of
        // those tags to null after lookup.
        this.bgmSwitch.setTag(null);
        this.effectSoundSwitch.setTag(null);
        this.featureBgm.setTag(null);
        this.featureSound.setTag(null);
        this.featureTts.setTag(null);
        this.featureVibration.setTag(null);
        this.imageView14.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.pronunciationSwitch.setTag(null);
        this.scroll.setTag(null);
        this.vibrationSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new lib.wordbit.generated.callback.OnClickListener(this, 4);
        mCallback30 = new lib.wordbit.generated.callback.OnClickListener(this, 7);
        mCallback28 = new lib.wordbit.generated.callback.OnClickListener(this, 5);
        mCallback24 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        mCallback32 = new lib.wordbit.generated.callback.OnClickListener(this, 9);
        mCallback31 = new lib.wordbit.generated.callback.OnClickListener(this, 8);
        mCallback25 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback33 = new lib.wordbit.generated.callback.OnClickListener(this, 10);
        mCallback29 = new lib.wordbit.generated.callback.OnClickListener(this, 6);
        mCallback26 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mCallback34 = new lib.wordbit.generated.callback.OnClickListener(this, 11);
        // Runs last so that all views and listeners exist before the first pass is scheduled with
        // bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that makes executeBindings attach the listeners and the
                // outline. It is also inside the 0x7 mask, so the state-driven views are filled
                // too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException. A null value is accepted and
            // stored, and the views then show the defaults from executeBindings.
            setViewModel((lib.wordbit.games.infinity.InfinityGamePauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.infinity.InfinityGamePauseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed, so the next pass reads the new flow and
            // registers it. The bits are OR-ed in, so a pending 0x4 from invalidateAll is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Asks for a rebind after notifying observers of this binding that viewModel changed, so
        // the views pick up the new state.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, the state flow. Any other id returns false, which
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateFlow((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.InfinityGamePauseViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateFlow(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.InfinityGamePauseViewModel.State> ViewModelStateFlow, int fieldId) {
        // Only a notification for BR._all marks the flow dirty and returns true. Any other field
        // id is ignored.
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
            // Copies and clears the flags under the lock. A change that arrives during this pass
            // then sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;
        // These defaults stay in place when the view model, its flow or the flow's value is null.
        // Every toggle reads false, neither background label is selected, and the section is GONE.
        int viewModelSoundAndVibrationExpandedViewVISIBLEViewGONE = 0;
        boolean viewModelStateFlowValueBgmOn = false;
        boolean viewModelStateFlowValueTtsOn = false;
        boolean viewModelStateFlowValueEffectSoundOn = false;
        boolean viewModelDefaultBackgroundSelected = false;
        boolean viewModelStateFlowValueVibrationOn = false;
        boolean viewModelCustomBackgroundSelected = false;
        boolean viewModelStateFlowValueSoundAndVibrationExpanded = false;
        lib.wordbit.games.EditBackgroundViewModel.BackgroundImage viewModelStateFlowValueBackgroundImage = null;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.InfinityGamePauseViewModel.State> viewModelStateFlow = null;
        lib.wordbit.games.infinity.InfinityGamePauseViewModel.State viewModelStateFlowValue = null;

        // The 0x7 mask covers the flow (0x1), the view model (0x2) and full invalidation (0x4), so
        // any one of them makes the whole State be read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();
                }

            // Re-registers on every such pass so that only the current view model's flow is
            // watched at local id 0. When the view model changes, the old flow's registration is
            // replaced, and a null flow leaves nothing observed.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);


                if (viewModelStateFlow != null) {
                    // read viewModel.stateFlow.getValue()
                    viewModelStateFlowValue = viewModelStateFlow.getValue();
                }


                if (viewModelStateFlowValue != null) {
                    // read viewModelStateFlowValue.soundAndVibrationExpanded
                    viewModelStateFlowValueSoundAndVibrationExpanded = viewModelStateFlowValue.isSoundAndVibrationExpanded();
                    // read viewModelStateFlowValue.vibrationOn
                    viewModelStateFlowValueVibrationOn = viewModelStateFlowValue.isVibrationOn();
                    // read viewModelStateFlowValue.backgroundImage
                    viewModelStateFlowValueBackgroundImage = viewModelStateFlowValue.getBackgroundImage();
                    // read viewModelStateFlowValue.effectSoundOn
                    viewModelStateFlowValueEffectSoundOn = viewModelStateFlowValue.isEffectSoundOn();
                    // read viewModelStateFlowValue.ttsOn
                    viewModelStateFlowValueTtsOn = viewModelStateFlowValue.isTtsOn();
                    // read viewModelStateFlowValue.bgmOn
                    viewModelStateFlowValueBgmOn = viewModelStateFlowValue.isBgmOn();
                }
            // Records in the local copy which branch of the expanded flag applies: 0x10 for true
            // and 0x8 for false, as named in the flag mapping at the end of the class.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateFlowValueSoundAndVibrationExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelStateFlowValue.backgroundImage == Default
                viewModelDefaultBackgroundSelected = (viewModelStateFlowValueBackgroundImage) == (lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Default);
                // read viewModelStateFlowValue.backgroundImage == Custom
                viewModelCustomBackgroundSelected = (viewModelStateFlowValueBackgroundImage) == (lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Custom);
                // read viewModel.stateFlow.getValue().soundAndVibrationExpanded ? View.VISIBLE : View.GONE
                viewModelSoundAndVibrationExpandedViewVISIBLEViewGONE = ((viewModelStateFlowValueSoundAndVibrationExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each state-driven view is rewritten together, even when only one State field changed.
        // Both label selections compare the background against the enum constants by reference, so
        // a null background selects neither. For example, with only ttsOn true, featureTts is
        // checked, pronunciationSwitch gets its on background, and every other toggle shows off.
        if ((dirtyFlags & 0x7L) != 0) {

            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.bgmSwitch, viewModelStateFlowValueBgmOn);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.effectSoundSwitch, viewModelStateFlowValueEffectSoundOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureBgm, viewModelStateFlowValueBgmOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureSound, viewModelStateFlowValueEffectSoundOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureTts, viewModelStateFlowValueTtsOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.featureVibration, viewModelStateFlowValueVibrationOn);
            // The icon and the section's visibility come from the same expanded flag. Expanded
            // true gives VISIBLE to mboundView4, and false gives GONE.
            lib.wordbit.games.BindingAdaptersKt.bindDropdownIcon(this.imageView14, viewModelStateFlowValueSoundAndVibrationExpanded);
            // mboundView17 shows the Custom choice and mboundView18 the Default choice. Their
            // click handlers, cases 10 and 11, send those same values.
            this.mboundView17.setSelected(viewModelCustomBackgroundSelected);
            this.mboundView18.setSelected(viewModelDefaultBackgroundSelected);
            this.mboundView4.setVisibility(viewModelSoundAndVibrationExpandedViewVISIBLEViewGONE);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.pronunciationSwitch, viewModelStateFlowValueTtsOn);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.vibrationSwitch, viewModelStateFlowValueVibrationOn);
        }
        // Only invalidateAll sets 0x4, so listeners and the 30f outline are not reapplied after a
        // view-model or state change. The listeners read mViewModel when tapped, so they still
        // reach a view model set later.
        if ((dirtyFlags & 0x4L) != 0) {

            this.featureBgm.setOnClickListener(mCallback29);
            this.featureSound.setOnClickListener(mCallback30);
            this.featureTts.setOnClickListener(mCallback32);
            this.featureVibration.setOnClickListener(mCallback31);
            this.mboundView11.setOnClickListener(mCallback28);
            this.mboundView17.setOnClickListener(mCallback33);
            this.mboundView18.setOnClickListener(mCallback34);
            this.mboundView2.setOnClickListener(mCallback24);
            this.mboundView5.setOnClickListener(mCallback25);
            this.mboundView7.setOnClickListener(mCallback26);
            this.mboundView9.setOnClickListener(mCallback27);
            // Rounds the outline of the scroll container with a radius of 30f through the app's
            // own binding adapter.
            lib.wordbit.games.BindingAdaptersKt.bindRoundedOutline(this.scroll, 30.0f);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match views as follows: 1 mboundView2, 2 mboundView5, 3 mboundView7, 4
        // mboundView9, 5 mboundView11, 6 featureBgm, 7 featureSound, 8 featureVibration, 9
        // featureTts, 10 mboundView17, 11 mboundView18. An id outside 1 to 11 matches no case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel.stateFlow
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.InfinityGamePauseViewModel.State> viewModelStateFlow = null;
                // viewModel.stateFlow.getValue().soundAndVibrationExpanded
                boolean viewModelStateFlowValueSoundAndVibrationExpanded = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.stateFlow != null
                boolean viewModelStateFlowJavaLangObjectNull = false;
                // viewModel.stateFlow.getValue()
                lib.wordbit.games.infinity.InfinityGamePauseViewModel.State viewModelStateFlowValue = null;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;
                // viewModel.stateFlow.getValue() != null
                boolean viewModelStateFlowValueJavaLangObjectNull = false;



                // The click does nothing unless the view model, its flow and the flow's current
                // value are all non-null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // read viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();
                    // read viewModel.stateFlow != null
                    viewModelStateFlowJavaLangObjectNull = (viewModelStateFlow) != (null);
                    if (viewModelStateFlowJavaLangObjectNull) {


                        // read viewModel.stateFlow.getValue()
                        viewModelStateFlowValue = viewModelStateFlow.getValue();
                        // read viewModel.stateFlow.getValue() != null
                        viewModelStateFlowValueJavaLangObjectNull = (viewModelStateFlowValue) != (null);
                        if (viewModelStateFlowValueJavaLangObjectNull) {


                            // read viewModel.stateFlow.getValue().soundAndVibrationExpanded
                            viewModelStateFlowValueSoundAndVibrationExpanded = viewModelStateFlowValue.isSoundAndVibrationExpanded();

                            // Passes the expanded value as State holds it at tap time, not a value
                            // computed here. The new panel state then arrives through the flow and
                            // executeBindings.
                            viewModel.onToggleSoundAndVibration(viewModelStateFlowValueSoundAndVibrationExpanded);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap with no view model set is dropped without error. Each of the other cases
                // uses the same check.
                if (viewModelJavaLangObjectNull) {



                    // BGM is sent from both this row (id 2) and the featureBgm checkbox (id 6).
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.BGM);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // EffectSound is sent from this row (id 3) and the featureSound checkbox (id
                    // 7).
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.EffectSound);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the featureTts checkbox. Case 4, from mboundView9, sends the
                    // same TTS value.
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.TTS);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView9, whose checkbox featureTts is case 9.
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.TTS);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView17, the label whose selected state tracks the Custom
                    // background in executeBindings.
                    viewModel.onClickBackgroundImageType(lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Custom);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView11. The featureVibration checkbox, case 8, sends the
                    // same value.
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.Vibration);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the featureBgm checkbox, paired with row case 2.
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.BGM);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from mboundView18, the label selected when the background is
                    // Default.
                    viewModel.onClickBackgroundImageType(lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Default);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the featureSound checkbox, paired with row case 3.
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.EffectSound);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.infinity.InfinityGamePauseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from the featureVibration checkbox, paired with row case 5.
                    viewModel.onToggleFeature(lib.wordbit.games.infinity.InfinityGamePauseViewModel.Feature.Vibration);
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
        flag 3 (0x8L): viewModel.stateFlow.getValue().soundAndVibrationExpanded is false
        flag 4 (0x10L): viewModel.stateFlow.getValue().soundAndVibrationExpanded is true
    flag mapping end*/
}
