/*
 * Binds the TTS settings screen to a TtsSettingViewModel. Two sliders stay in sync with its
 * speechRate and pitch StateFlows in both directions, its state StateFlow sets the alpha and
 * enabled state of the controls, and its labelFormatter formats both slider labels. Three click
 * listeners forward to close, play and reset handlers. Each source owns one bit of mDirtyFlags,
 * set by onFieldChange, setViewModel or invalidateAll. executeBindings takes and clears those
 * bits, recomputes only the values whose masks intersect them, re-registers the three flow
 * observers in slots 0 to 2 and applies the results, while two inverse listeners write slider
 * changes back into the flows.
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
 * Implements the click Listener so the three OnClickListener callbacks route clicks into
 * _internalCallbackOnClick, tagged with their source ids.
 */
public class ActivityTtsSettingBindingImpl extends ActivityTtsSettingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places views that have no binding expressions in slots 8 to 19. Slots 0 to 7 are the
        // tagged views that carry expressions.
        sViewsWithIds.put(R.id.constraintLayout17, 8);
        sViewsWithIds.put(R.id.title_container, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.textView70, 11);
        sViewsWithIds.put(R.id.constraintLayout15, 12);
        sViewsWithIds.put(R.id.textView72, 13);
        sViewsWithIds.put(R.id.textView71, 14);
        sViewsWithIds.put(R.id.textView73, 15);
        sViewsWithIds.put(R.id.constraintLayout16, 16);
        sViewsWithIds.put(R.id.textView75, 17);
        sViewsWithIds.put(R.id.textView74, 18);
        sViewsWithIds.put(R.id.constraintLayout14, 19);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    /**
     * Reached through setValueChangeListener on slider2. It stores the slider's value into
     * speechRate, or does nothing if the model or flow is null. If the value actually changed, the
     * flow emits, onFieldChange sets 0x4, and the next pass writes the same value back to slider2.
     */
    private androidx.databinding.InverseBindingListener slider2valueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.speechRate.floatValue()
            //         is viewModel.speechRate.setValue((java.lang.Float) (java.lang.Object) value)
            float callbackArg_0 = lib.wordbit.setting.tts.BindingAdaptersKt.getSliderValue(slider2);
            // viewModel.speechRate != null
            boolean viewModelSpeechRateJavaLangObjectNull = false;
            // viewModel.speechRate
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float> viewModelSpeechRate = null;
            // viewModel
            lib.wordbit.setting.tts.TtsSettingViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSpeechRate = viewModel.getSpeechRate();

                viewModelSpeechRateJavaLangObjectNull = (viewModelSpeechRate) != (null);
                if (viewModelSpeechRateJavaLangObjectNull) {

                    // read viewModel.speechRate.setValue((java.lang.Float) (java.lang.Object) value)
                    viewModelSpeechRate.setValue(((java.lang.Float) callbackArg_0));
                }
            }
        }
    };
    /**
     * The pitch counterpart for slider3. A changed value leads to bit 0x1 and a pass that sets
     * slider3 from pitch.
     */
    private androidx.databinding.InverseBindingListener slider3valueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pitch.floatValue()
            //         is viewModel.pitch.setValue((java.lang.Float) (java.lang.Object) value)
            float callbackArg_0 = lib.wordbit.setting.tts.BindingAdaptersKt.getSliderValue(slider3);
            // viewModel.pitch != null
            boolean viewModelPitchJavaLangObjectNull = false;
            // viewModel.pitch
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float> viewModelPitch = null;
            // viewModel
            lib.wordbit.setting.tts.TtsSettingViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPitch = viewModel.getPitch();

                viewModelPitchJavaLangObjectNull = (viewModelPitch) != (null);
                if (viewModelPitchJavaLangObjectNull) {

                    // read viewModel.pitch.setValue((java.lang.Float) (java.lang.Object) value)
                    viewModelPitch.setValue(((java.lang.Float) callbackArg_0));
                }
            }
        }
    };

    public ActivityTtsSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slots 0 to 7 for tagged views plus the twelve id-mapped slots 8 to
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTtsSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: pitch in slot 0, state in slot 1 and speechRate in slot 2, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.slider.Slider) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the marker tags of the eight views located through tags, leaving those tag slots
        // free.
        this.buttonClose.setTag(null);
        this.constraintLayout12.setTag(null);
        this.constraintLayout13.setTag(null);
        this.container.setTag(null);
        this.slider2.setTag(null);
        this.slider3.setTag(null);
        this.textView76.setTag(null);
        this.textView77.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 3);
        mCallback67 = new OnClickListener(this, 1);
        mCallback68 = new OnClickListener(this, 2);
        // Makes the first pass a full refresh that includes the one-time setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c, 0x10) includes it, so this single bit forces a full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the view model leave this false, telling the caller this layout lacks
        // such a variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.setting.tts.TtsSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.setting.tts.TtsSettingViewModel ViewModel) {
        // The model is stored before the bit is set, so the requested rebind reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in masks 0x18, 0x19, 0x1a and 0x1c. A new model therefore refreshes the
            // formatter and all three flows and re-points their observers, but does not repeat the
            // one-time setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches an updateStateFlowRegistration call in executeBindings, and each
        // handler sets only its own bit. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPitch((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<lib.wordbit.setting.tts.TtsSettingViewModel.State>) object, fieldId);
            case 2 :
                return onChangeViewModelSpeechRate((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPitch(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float> ViewModelPitch, int fieldId) {
        // Only a whole-value change counts. Returning true has the base class schedule a rebind
        // that handles bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<lib.wordbit.setting.tts.TtsSettingViewModel.State> ViewModelState, int fieldId) {
        // Same rule for state, using bit 0x2, which drives the alpha and enabled updates.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeechRate(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float> ViewModelSpeechRate, int fieldId) {
        // Same rule for speechRate, using bit 0x4, which drives slider2's value.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so changes made during this pass set
            // fresh bits and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.state.value.isNormal
        boolean viewModelStateValueIsNormal = false;
        // viewModel.speechRate.getValue()
        java.lang.Float viewModelSpeechRateValue = null;
        // viewModel.state.value.isNormal ? 1.0f : 0.5f
        float viewModelStateValueIsNormalFloat = 0f;
        // viewModel.labelFormatter
        com.google.android.material.slider.LabelFormatter viewModelLabelFormatter = null;
        // viewModel.pitch.getValue()
        java.lang.Float viewModelPitchValue = null;
        // viewModel
        lib.wordbit.setting.tts.TtsSettingViewModel viewModel = mViewModel;

        // 0x1f covers every bit that can be set on entry, so this block is skipped only when
        // nothing is dirty. For example, a lone pitch emission gives 0x1: 0x19 matches, while
        // 0x18, 0x1a and 0x1c do not, so only slider3's value is re-read and set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The formatter depends only on the model, so only a new model or a full refresh reads
            // it. With no model it stays null and is applied as null.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelFormatter
                    viewModelLabelFormatter = viewModel.getLabelFormatter();
                }
            }
            // Runs for a pitch emission, a new model or a full refresh. Re-registering keeps slot
            // 0 pointed at the current model's pitch flow.
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.pitch
                kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float> viewModelPitch = null;
                if (viewModel != null) {
                    viewModelPitch = viewModel.getPitch();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPitch);

                if (viewModelPitch != null) {
                    // read viewModel.pitch.getValue()
                    viewModelPitchValue = viewModelPitch.getValue();
                }
            }
            // If the model, the flow or its value is null, isNormal stays false. The controls then
            // get alpha 0.5 and are disabled, the same as a non-normal state.
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.state
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.setting.tts.TtsSettingViewModel.State> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelState);

                // viewModel.state.value
                lib.wordbit.setting.tts.TtsSettingViewModel.State viewModelStateValue = null;
                if (viewModelState != null) {
                    // read viewModel.state.value
                    viewModelStateValue = viewModelState.getValue();
                }
                if (viewModelStateValue != null) {
                    // read viewModel.state.value.isNormal
                    viewModelStateValueIsNormal = viewModelStateValue.isNormal();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelStateValueIsNormal) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.state.value.isNormal ? 1.0f : 0.5f
                viewModelStateValueIsNormalFloat = ((viewModelStateValueIsNormal) ? (1.0f) : (0.5f));
            }
            // Runs for a speechRate emission, a new model or a full refresh. Re-registering keeps
            // slot 2 on the current model's flow.
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.speechRate
                kotlinx.coroutines.flow.MutableStateFlow<java.lang.Float> viewModelSpeechRate = null;
                if (viewModel != null) {
                    viewModelSpeechRate = viewModel.getSpeechRate();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSpeechRate);

                if (viewModelSpeechRate != null) {
                    // read viewModel.speechRate.getValue()
                    viewModelSpeechRateValue = viewModelSpeechRate.getValue();
                }
            }
        }

        // One-time setup. Slider ranges are set here, earlier in the same pass than the
        // setSliderValue calls below, so the first values are applied against 10 to 600 for
        // slider2 and 25 to 400 for slider3. textView76 triggers reset and textView77 triggers
        // play.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonClose.setOnClickListener(mCallback69);
            this.slider2.setValueFrom(10.0f);
            this.slider2.setValueTo(600.0f);
            lib.wordbit.setting.tts.BindingAdaptersKt.setValueChangeListener(this.slider2, slider2valueAttrChanged);
            this.slider3.setValueFrom(25.0f);
            this.slider3.setValueTo(400.0f);
            lib.wordbit.setting.tts.BindingAdaptersKt.setValueChangeListener(this.slider3, slider3valueAttrChanged);
            this.textView76.setOnClickListener(mCallback68);
            this.textView77.setOnClickListener(mCallback67);
        }
        // Applies the state result: alpha 1.0 and enabled when isNormal is true, otherwise alpha
        // 0.5 and disabled. textView77, the play trigger, gets both changes, so it also stops
        // accepting taps while dimmed.
        if ((dirtyFlags & 0x1aL) != 0) {
            // setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {

                this.constraintLayout12.setAlpha(viewModelStateValueIsNormalFloat);
                this.constraintLayout13.setAlpha(viewModelStateValueIsNormalFloat);
                this.textView77.setAlpha(viewModelStateValueIsNormalFloat);
            }
            this.container.setEnabled(viewModelStateValueIsNormal);
            this.slider2.setEnabled(viewModelStateValueIsNormal);
            this.slider3.setEnabled(viewModelStateValueIsNormal);
            this.textView77.setEnabled(viewModelStateValueIsNormal);
        }
        // Both sliders share one formatter instance.
        if ((dirtyFlags & 0x18L) != 0) {

                this.slider2.setLabelFormatter(viewModelLabelFormatter);
                this.slider3.setLabelFormatter(viewModelLabelFormatter);
        }
        // The value is null when there is no model or flow. BindingAdaptersKt.setSliderValue
        // decides how null is handled.
        if ((dirtyFlags & 0x1cL) != 0) {

                lib.wordbit.setting.tts.BindingAdaptersKt.setSliderValue(this.slider2, viewModelSpeechRateValue);
        }
        // Same as above for slider3 and pitch, refreshed by bit 0x1, 0x8 or 0x10.
        if ((dirtyFlags & 0x19L) != 0) {

                lib.wordbit.setting.tts.BindingAdaptersKt.setSliderValue(this.slider3, viewModelPitchValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 3 closes, id 1 plays and id 2 resets. Each case does nothing if no model is set.
        switch(sourceId) {
            case 3: {
                // viewModel
                lib.wordbit.setting.tts.TtsSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickClose();
                }
                break;
            }
            case 1: {
                // viewModel
                lib.wordbit.setting.tts.TtsSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPlayTts();
                }
                break;
            }
            case 2: {
                // viewModel
                lib.wordbit.setting.tts.TtsSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickReset();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pitch
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.speechRate
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.state.value.isNormal ? 1.0f : 0.5f (false)
        flag 6 (0x40L): viewModel.state.value.isNormal ? 1.0f : 0.5f (true)
    flag mapping end*/
}
