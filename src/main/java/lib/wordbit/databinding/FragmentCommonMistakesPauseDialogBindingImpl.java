/*
 * Binds the common-mistakes pause dialog to a CommonMistakesPauseViewModel. One state flow drives
 * the display: four switch images show the BGM, effect-sound, pronunciation and vibration flags,
 * the sound-and-vibration flag shows or hides mboundView4 and sets the dropdown icon, and the
 * background-image value selects one of two options. Twelve click listeners forward taps to the
 * view model: feature toggles, background choice, level reset, tutorial replay, close and go-home.
 * Dirty bit 0x1 marks a state emission, 0x2 a new view model and 0x4 an invalidateAll. Only 0x4
 * attaches the listeners and the rounded outline.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets each of the twelve listeners call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentCommonMistakesPauseDialogBindingImpl extends FragmentCommonMistakesPauseDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that are only referenced, never bound, are found by view id and given slots 20 to
        // 30 of the bindings array.
        sViewsWithIds.put(R.id.constraintLayout5, 20);
        sViewsWithIds.put(R.id.textView46, 21);
        sViewsWithIds.put(R.id.bgm_icon, 22);
        sViewsWithIds.put(R.id.bgm_text, 23);
        sViewsWithIds.put(R.id.effect_sound_icon, 24);
        sViewsWithIds.put(R.id.effect_sound_text, 25);
        sViewsWithIds.put(R.id.pronunciation_icon, 26);
        sViewsWithIds.put(R.id.pronunciation_text, 27);
        sViewsWithIds.put(R.id.vibration_icon, 28);
        sViewsWithIds.put(R.id.vibration_text, 29);
        sViewsWithIds.put(R.id.constraintLayout2, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView2, mboundView5, mboundView7, mboundView9 and mboundView11 are the tap targets for
     * source ids 1 to 5. These are the sound-and-vibration toggle, then the BGM, effect-sound, TTS
     * and vibration toggles.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    /**
     * mboundView13 and mboundView14 are the Custom and Default background options. Each is
     * selected when the state's background image equals its value, and a tap sends that value.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * mboundView18 carries only the close listener (source id 11).
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * mboundView4 is visible only while isSoundAndVibrationEnabled is true. It is GONE otherwise,
     * including when there is no state.
     */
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
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public FragmentCommonMistakesPauseDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, slots 0 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentCommonMistakesPauseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: field 0, the state flow.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (lib.wordbit.games.SolidButton) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[29]
            );
        // Clearing the tags removes the markers that mapBindings read to find each bound view.
        this.bgmSwitch.setTag(null);
        this.effectSoundSwitch.setTag(null);
        this.goToHome.setTag(null);
        this.imageView14.setTag(null);
        // Views the superclass constructor doesn't receive are kept here as mboundView fields,
        // cast from their slots.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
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
        this.replayTutorial.setTag(null);
        this.scroll.setTag(null);
        this.selectImages.setTag(null);
        this.selectLevel.setTag(null);
        this.vibrationSwitch.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 5);
        // The field-name numbers differ from the source ids. The pairs are 55→1, 56→2, 57→3, 58→4,
        // 59→5, 60→6, 61→7, 62→8, 63→9, 64→10, 65→11 and 66→12.
        mCallback55 = new OnClickListener(this, 1);
        mCallback62 = new OnClickListener(this, 8);
        mCallback56 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 9);
        mCallback57 = new OnClickListener(this, 3);
        mCallback65 = new OnClickListener(this, 11);
        mCallback64 = new OnClickListener(this, 10);
        mCallback60 = new OnClickListener(this, 6);
        mCallback58 = new OnClickListener(this, 4);
        mCallback66 = new OnClickListener(this, 12);
        mCallback61 = new OnClickListener(this, 7);
        // Starts with a full pass, so the first executeBindings applies listeners, the outline and
        // the whole state display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone covers both masks tested in executeBindings (0x7 and 0x4), so this
                // single bit refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last executeBindings means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls under mask 0x7, so the state display is re-read. Since 0x2 & 0x4 is 0,
            // listeners and the outline are not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state flow registered in executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.State> ViewModelState, int fieldId) {
        // Only a whole-value change (BR._all) counts. It sets 0x1, which refreshes the
        // state-driven views but not the listeners.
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
            // Copying and zeroing under the lock means a change during the pass sets fresh bits
            // and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.State ViewModelStateGetValue = null;
        lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelStateIsBgmEnabled = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelStateIsVibrationEnabled = false;
        boolean viewModelStateIsSoundAndVibrationEnabled = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelStateIsEffectSoundEnabled = false;
        boolean viewModelStateIsPronunciationEnabled = false;
        lib.wordbit.games.EditBackgroundViewModel.BackgroundImage ViewModelStateBackgroundImage = null;
        boolean viewModelBackgroundImageCustom = false;
        // Starts at 0, which is View.VISIBLE, but is reassigned in the 0x7 block before its only
        // use.
        int androidXDatabindingViewGoneUnbox = 0;
        boolean viewModelBackgroundImageDefault = false;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.State> ViewModelState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.state
                    ViewModelState = ViewModel.getState();
                }
            // Registers local field 0 on the current flow so its emissions reach onFieldChange.
            // With no view model the flow passed is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ViewModelState);


                if (ViewModelState != null) {
                    // read ViewModel.state.getValue()
                    ViewModelStateGetValue = ViewModelState.getValue();
                }


                // If the view model, flow or value is null, every flag stays false and the
                // background image stays null. All switches then show off, mboundView4 is hidden
                // and neither background option is selected.
                if (ViewModelStateGetValue != null) {
                    // read ViewModel.state.getValue().isBgmEnabled()
                    androidDatabindingViewDataBindingSafeUnboxViewModelStateIsBgmEnabled = ViewModelStateGetValue.isBgmEnabled();
                    // read ViewModel.state.getValue().isVibrationEnabled()
                    androidDatabindingViewDataBindingSafeUnboxViewModelStateIsVibrationEnabled = ViewModelStateGetValue.isVibrationEnabled();
                    // read ViewModel.state.getValue().getBackgroundImage()
                    ViewModelStateBackgroundImage = ViewModelStateGetValue.getBackgroundImage();
                    // read ViewModel.state.getValue().isEffectSoundEnabled()
                    androidDatabindingViewDataBindingSafeUnboxViewModelStateIsEffectSoundEnabled = ViewModelStateGetValue.isEffectSoundEnabled();
                    // read ViewModel.state.getValue().isPronunciationEnabled()
                    viewModelStateIsPronunciationEnabled = ViewModelStateGetValue.isPronunciationEnabled();
                    // read ViewModel.state.getValue().isSoundAndVibrationEnabled()
                    viewModelStateIsSoundAndVibrationEnabled = ViewModelStateGetValue.isSoundAndVibrationEnabled();
                }


            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateIsSoundAndVibrationEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A null background image equals neither Custom nor Default, so both options end up
            // unselected.
            if((dirtyFlags & 0x7L) != 0) {

                    // read ViewModel.state.getValue().backgroundImage == Custom
                    viewModelBackgroundImageCustom = (ViewModelStateBackgroundImage) == (lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Custom);
            }
            // Example: isSoundAndVibrationEnabled true gives View.VISIBLE for mboundView4; false,
            // or no state at all, gives View.GONE.
            if((dirtyFlags & 0x7L) != 0) {

                    // read ViewModel.state.getValue().backgroundImage == Default
                    viewModelBackgroundImageDefault = (ViewModelStateBackgroundImage) == (lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Default);

                // read ViewModel.state.getValue().isSoundAndVibrationEnabled ? View.VISIBLE : View.GONE
                androidXDatabindingViewGoneUnbox = ((viewModelStateIsSoundAndVibrationEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Any state change or new view model refreshes every state-driven view together; they
        // aren't split by which field changed.
        if ((dirtyFlags & 0x7L) != 0) {

            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.bgmSwitch, androidDatabindingViewDataBindingSafeUnboxViewModelStateIsBgmEnabled);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.effectSoundSwitch, androidDatabindingViewDataBindingSafeUnboxViewModelStateIsEffectSoundEnabled);
            // imageView14 gets the same flag that controls mboundView4's visibility, passed
            // through bindDropdownIcon.
            lib.wordbit.games.BindingAdaptersKt.bindDropdownIcon(this.imageView14, viewModelStateIsSoundAndVibrationEnabled);
            this.mboundView13.setSelected(viewModelBackgroundImageCustom);
            this.mboundView14.setSelected(viewModelBackgroundImageDefault);
            this.mboundView4.setVisibility(androidXDatabindingViewGoneUnbox);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.pronunciationSwitch, viewModelStateIsPronunciationEnabled);
            lib.wordbit.games.BindingAdaptersKt.bindSwitchBackground(this.vibrationSwitch, androidDatabindingViewDataBindingSafeUnboxViewModelStateIsVibrationEnabled);
        }
        // Listeners and the 30f rounded outline on scroll don't depend on the view model. They are
        // applied only on an invalidateAll pass, not on emissions or view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.goToHome.setOnClickListener(mCallback66);
            this.mboundView11.setOnClickListener(mCallback59);
            this.mboundView13.setOnClickListener(mCallback60);
            this.mboundView14.setOnClickListener(mCallback61);
            this.mboundView18.setOnClickListener(mCallback65);
            this.mboundView2.setOnClickListener(mCallback55);
            this.mboundView5.setOnClickListener(mCallback56);
            this.mboundView7.setOnClickListener(mCallback57);
            this.mboundView9.setOnClickListener(mCallback58);
            this.replayTutorial.setOnClickListener(mCallback64);
            lib.wordbit.games.BindingAdaptersKt.bindRoundedOutline(this.scroll, 30f);
            this.selectImages.setOnClickListener(mCallback62);
            this.selectLevel.setOnClickListener(mCallback63);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel into a local once, so the check and the call use one object.
        // A null view model makes every tap do nothing.
        switch(sourceId) {
            // Passes isSoundAndVibrationEnabled as read at tap time. When the section is shown
            // (true), onToggleSoundAndVibration receives true. If the view model, its flow or the
            // flow's value is null, nothing is called.
            case 1: {
                // localize variables for thread safety
                // ViewModel.state.getValue().isSoundAndVibrationEnabled
                boolean viewModelStateIsSoundAndVibrationEnabled = false;
                // ViewModel.state
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.State> ViewModelState = null;
                // ViewModel.state.getValue()
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.State ViewModelStateGetValue = null;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;
                // ViewModel.state.getValue() != null
                boolean ViewModelStateGetValueJavaLangObjectNull = false;
                // ViewModel.state != null
                boolean ViewModelStateJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModelState = ViewModel.getState();

                    ViewModelStateJavaLangObjectNull = (ViewModelState) != (null);
                    if (ViewModelStateJavaLangObjectNull) {




                        ViewModelStateGetValue = ViewModelState.getValue();

                        ViewModelStateGetValueJavaLangObjectNull = (ViewModelStateGetValue) != (null);
                        if (ViewModelStateGetValueJavaLangObjectNull) {


                            viewModelStateIsSoundAndVibrationEnabled = ViewModelStateGetValue.isSoundAndVibrationEnabled();


                            ViewModel.onToggleSoundAndVibration(viewModelStateIsSoundAndVibrationEnabled);
                        }
                    }
                }
                break;
            }
            // A tap on mboundView5 sends Feature.BGM; bgmSwitch shows the resulting isBgmEnabled.
            case 2: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onToggleFeature(lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.Feature.BGM);
                }
                break;
            }
            // A tap on mboundView7 sends Feature.EffectSound; effectSoundSwitch shows
            // isEffectSoundEnabled.
            case 3: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onToggleFeature(lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.Feature.EffectSound);
                }
                break;
            }
            // A tap on mboundView9 sends Feature.TTS, while the flag shown on pronunciationSwitch
            // is isPronunciationEnabled.
            case 4: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onToggleFeature(lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.Feature.TTS);
                }
                break;
            }
            // A tap on mboundView11 sends Feature.Vibration; vibrationSwitch shows
            // isVibrationEnabled.
            case 5: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onToggleFeature(lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel.Feature.Vibration);
                }
                break;
            }
            // Case 6 (mboundView13) and case 8 (selectImages) both send BackgroundImage.Custom, so
            // either tap makes the same view model call.
            case 6: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickBackgroundImageType(lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Custom);
                }
                break;
            }
            // A tap on mboundView14 sends BackgroundImage.Default, the value that marks
            // mboundView14 as selected.
            case 7: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickBackgroundImageType(lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Default);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickBackgroundImageType(lib.wordbit.games.EditBackgroundViewModel.BackgroundImage.Custom);
                }
                break;
            }
            // The view named selectLevel calls onClickResetLevel.
            case 9: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickResetLevel();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickReplayTutorial();
                }
                break;
            }
            // mboundView18 is the only view wired to onClickClose.
            case 11: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickClose();
                }
                break;
            }
            // goToHome's tap calls onClickGoToHome.
            case 12: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.games.commonmistakes.CommonMistakesPauseViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickGoToHome();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
