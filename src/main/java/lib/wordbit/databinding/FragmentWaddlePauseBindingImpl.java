/*
 * Connects a layout of toggles, option texts and action buttons to a WaddlePauseViewModel. It
 * observes the view model's state StateFlow and sends every click back to the view model. Setting
 * the view model, a state emission or invalidateAll each sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, reads the current State once and
 * pushes switch backgrounds, the dropdown icon, section visibility and background-image selection
 * into the views. Each of the thirteen click listeners carries a source id that
 * _internalCallbackOnClick turns into one view-model call, reading mViewModel at click time.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.StateFlow;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.games.BindingAdaptersKt;
import lib.wordbit.games.EditBackgroundViewModel;
import lib.wordbit.games.SolidButton;
import lib.wordbit.games.waddle.WaddlePauseViewModel;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so all thirteen click listeners route into the single
 * dispatch method _internalCallbackOnClick, which switches on their source ids.
 */
public class FragmentWaddlePauseBindingImpl extends FragmentWaddlePauseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by layout id fill slots 21 to 30 of the bindings array. Slots 0 to 20 are the
     * views that get bound values or listeners, and the constructor clears their tags after
     * capturing them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintLayout5, 21);
        sViewsWithIds.put(R.id.hint_text, 22);
        sViewsWithIds.put(R.id.textView46, 23);
        sViewsWithIds.put(R.id.bgm_icon, 24);
        sViewsWithIds.put(R.id.bgm_text, 25);
        sViewsWithIds.put(R.id.effect_sound_icon, 26);
        sViewsWithIds.put(R.id.effect_sound_text, 27);
        sViewsWithIds.put(R.id.vibration_icon, 28);
        sViewsWithIds.put(R.id.vibration_text, 29);
        sViewsWithIds.put(R.id.constraintLayout2, 30);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout vibrationRow;
    @NonNull
    private final TextView customImageText;
    @NonNull
    private final TextView defaultImageText;
    @NonNull
    private final ConstraintLayout hintRow;
    @NonNull
    private final ImageView closeIcon;
    @NonNull
    private final ConstraintLayout soundAndVibrationRow;
    @NonNull
    private final LinearLayout soundAndVibrationContent;
    @NonNull
    private final ConstraintLayout bgmRow;
    @NonNull
    private final ConstraintLayout effectSoundRow;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback47;
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback44;
    @Nullable
    private final View.OnClickListener mCallback49;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback46;
    @Nullable
    private final View.OnClickListener mCallback41;
    /**
     * Pending-work bits: 0x1 means the state flow emitted, 0x2 a new view model was set, 0x4 a
     * full rebind was requested. executeBindings treats the mask 0x7 as any change. The initial -1
     * is overwritten with 0x4 by the constructor's invalidateAll, and every access is inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentWaddlePauseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 31-slot array (indices 0 to 30) from the root view using the id
        // table above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentWaddlePauseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, here only the state StateFlow that
        // executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[24]
            , (ImageView) bindings[8]
            , (TextView) bindings[25]
            , (ConstraintLayout) bindings[30]
            , (ConstraintLayout) bindings[21]
            , (ImageView) bindings[26]
            , (ImageView) bindings[10]
            , (TextView) bindings[27]
            , (SolidButton) bindings[19]
            , (ImageView) bindings[3]
            , (TextView) bindings[22]
            , (ImageView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[23]
            , (ImageView) bindings[28]
            , (ImageView) bindings[12]
            , (TextView) bindings[29]
            );
        // Each bound view's tag is cleared once the view has been captured in a field.
        this.bgmSwitch.setTag(null);
        this.effectSoundSwitch.setTag(null);
        this.goToHome.setTag(null);
        this.hintSwitch.setTag(null);
        this.imageView14.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vibrationRow = (ConstraintLayout) bindings[11];
        this.vibrationRow.setTag(null);
        this.customImageText = (TextView) bindings[15];
        this.customImageText.setTag(null);
        this.defaultImageText = (TextView) bindings[16];
        this.defaultImageText.setTag(null);
        this.hintRow = (ConstraintLayout) bindings[2];
        this.hintRow.setTag(null);
        this.closeIcon = (ImageView) bindings[20];
        this.closeIcon.setTag(null);
        this.soundAndVibrationRow = (ConstraintLayout) bindings[4];
        this.soundAndVibrationRow.setTag(null);
        this.soundAndVibrationContent = (LinearLayout) bindings[6];
        this.soundAndVibrationContent.setTag(null);
        this.bgmRow = (ConstraintLayout) bindings[7];
        this.bgmRow.setTag(null);
        this.effectSoundRow = (ConstraintLayout) bindings[9];
        this.effectSoundRow.setTag(null);
        this.replayTutorial.setTag(null);
        this.resetLevel.setTag(null);
        this.scroll.setTag(null);
        this.selectImages.setTag(null);
        this.selectLevel.setTag(null);
        this.vibrationSwitch.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        this.mCallback39 = new OnClickListener(this, 3);
        this.mCallback47 = new OnClickListener(this, 11);
        this.mCallback43 = new OnClickListener(this, 7);
        this.mCallback42 = new OnClickListener(this, 6);
        this.mCallback48 = new OnClickListener(this, 12);
        this.mCallback44 = new OnClickListener(this, 8);
        this.mCallback49 = new OnClickListener(this, 13);
        this.mCallback37 = new OnClickListener(this, 1);
        this.mCallback45 = new OnClickListener(this, 9);
        this.mCallback40 = new OnClickListener(this, 4);
        this.mCallback38 = new OnClickListener(this, 2);
        this.mCallback46 = new OnClickListener(this, 10);
        this.mCallback41 = new OnClickListener(this, 5);
        // Sets the bits to 0x4 so the first executeBindings pass both binds values and installs
        // listeners and the outline.
        invalidateAll();
    }

    /**
     * True while any bit is set: from construction until the first executeBindings, and again
     * after any setter call or state emission.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4. Because 0x4 lies inside the
                // 0x7 mask, the values are rebound as well as the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Called when a registered observable changes. Local field 0 is the state flow; any other id
     * returns false and schedules no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((StateFlow<WaddlePauseViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(StateFlow<WaddlePauseViewModel.State> ViewModelState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; any other fieldId
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Name-based setter that accepts only BR.viewModel and returns false for any other id, so the
     * caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WaddlePauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WaddlePauseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Every value is read from one State snapshot, so all views in a pass reflect the same state.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model, flow or state is null: every switch off, the sound
        // section hidden and neither background option selected.
        boolean viewModelIsBgmOn = false;
        int viewModelSoundSectionExpandedViewVisibleViewGONE = 0;
        boolean viewModelBackgroundImageCustom = false;
        boolean viewModelBackgroundImageDefault = false;
        boolean viewModelIsEffectSoundOn = false;
        boolean viewModelIsHintOn = false;
        boolean viewModelIsSoundSectionExpanded = false;
        boolean viewModelIsVibrationOn = false;
        EditBackgroundViewModel.BackgroundImage viewModelBackgroundImage = null;
        WaddlePauseViewModel.State viewModelState = null;
        StateFlow<WaddlePauseViewModel.State> viewModelStateFlow = null;
        WaddlePauseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateFlow = viewModel.getState();
                }
                // Registers the flow as local field 0 so its emissions reach onFieldChange. With
                // no model the flow is null and no flow stays registered.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);

                if (viewModelStateFlow != null) {
                    // read viewModel.state.value
                    viewModelState = viewModelStateFlow.getValue();
                }

                if (viewModelState != null) {
                    // read viewModel.state.value.isBgmOn
                    viewModelIsBgmOn = viewModelState.isBgmOn();
                    // read viewModel.state.value.isVibrationOn
                    viewModelIsVibrationOn = viewModelState.isVibrationOn();
                    // read viewModel.state.value.backgroundImage
                    viewModelBackgroundImage = viewModelState.getBackgroundImage();
                    // read viewModel.state.value.isEffectSoundOn
                    viewModelIsEffectSoundOn = viewModelState.isEffectSoundOn();
                    // read viewModel.state.value.isHintOn
                    viewModelIsHintOn = viewModelState.isHintOn();
                    // read viewModel.state.value.isSoundSectionExpanded
                    viewModelIsSoundSectionExpanded = viewModelState.isSoundSectionExpanded();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSoundSectionExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: isSoundSectionExpanded true gives View.VISIBLE. False, or a null state,
                // gives View.GONE, which removes the content from the layout entirely.
                viewModelSoundSectionExpandedViewVisibleViewGONE = ((viewModelIsSoundSectionExpanded) ? (View.VISIBLE) : (View.GONE));

                // These are identity checks on enum constants. Example: Custom gives custom true
                // and default false. A null image makes both false, so neither text is shown
                // selected.
                viewModelBackgroundImageCustom = (viewModelBackgroundImage) == (EditBackgroundViewModel.BackgroundImage.Custom);
                viewModelBackgroundImageDefault = (viewModelBackgroundImage) == (EditBackgroundViewModel.BackgroundImage.Default);
        }

        // Runs on any of the three bits, so a new state, a new model or a full invalidate all
        // refresh every switch and the section together.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.bindSwitchBackground(this.bgmSwitch, viewModelIsBgmOn);
            BindingAdaptersKt.bindSwitchBackground(this.effectSoundSwitch, viewModelIsEffectSoundOn);
            BindingAdaptersKt.bindSwitchBackground(this.hintSwitch, viewModelIsHintOn);
            BindingAdaptersKt.bindDropdownIcon(this.imageView14, viewModelIsSoundSectionExpanded);
            this.customImageText.setSelected(viewModelBackgroundImageCustom);
            this.defaultImageText.setSelected(viewModelBackgroundImageDefault);
            this.soundAndVibrationContent.setVisibility(viewModelSoundSectionExpandedViewVisibleViewGONE);
            BindingAdaptersKt.bindSwitchBackground(this.vibrationSwitch, viewModelIsVibrationOn);
        }
        // Only the 0x4 pass attaches listeners and the 30.0F rounded outline. They need no model
        // because each listener reads mViewModel when clicked, so swapping models does not
        // reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.goToHome.setOnClickListener(mCallback48);
            this.vibrationRow.setOnClickListener(mCallback41);
            this.customImageText.setOnClickListener(mCallback44);
            this.defaultImageText.setOnClickListener(mCallback45);
            this.hintRow.setOnClickListener(mCallback37);
            this.closeIcon.setOnClickListener(mCallback49);
            this.soundAndVibrationRow.setOnClickListener(mCallback38);
            this.bgmRow.setOnClickListener(mCallback39);
            this.effectSoundRow.setOnClickListener(mCallback40);
            this.replayTutorial.setOnClickListener(mCallback47);
            this.resetLevel.setOnClickListener(mCallback43);
            BindingAdaptersKt.bindRoundedOutline(this.scroll, 30.0F);
            this.selectImages.setOnClickListener(mCallback46);
            this.selectLevel.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids: 1 hint row, 2 sound section header, 3 BGM row, 4 effect-sound row, 5
        // vibration row, 6 select level, 7 reset level, 8 custom image, 9 default image, 10 select
        // images, 11 replay tutorial, 12 go home, 13 close icon. Each case does nothing while
        // mViewModel is null, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onToggleFeature(WaddlePauseViewModel.Feature.Hint);
                }
                break;
            }
            case 5: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onToggleFeature(WaddlePauseViewModel.Feature.Vibration);
                }
                break;
            }
            case 7: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickResetLevel();
                }
                break;
            }
            case 11: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickReplayTutorial();
                }
                break;
            }
            case 3: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onToggleFeature(WaddlePauseViewModel.Feature.BGM);
                }
                break;
            }
            case 8: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickBackgroundImageType(EditBackgroundViewModel.BackgroundImage.Custom);
                }
                break;
            }
            case 13: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickClose();
                }
                break;
            }
            case 12: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGoToHome();
                }
                break;
            }
            case 4: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onToggleFeature(WaddlePauseViewModel.Feature.EffectSound);
                }
                break;
            }
            case 10: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickSelectImages();
                }
                break;
            }
            case 6: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickChangeLevel();
                }
                break;
            }
            // Passes the expanded flag read from the flow at click time, not the value last bound
            // to the views. If the flow or its value is null, no call is made.
            case 2: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    StateFlow<WaddlePauseViewModel.State> viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        WaddlePauseViewModel.State viewModelStateValue = viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModel.onToggleSoundAndVibration(viewModelStateValue.isSoundSectionExpanded());
                        }
                    }
                }
                break;
            }
            case 9: {
                WaddlePauseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickBackgroundImageType(EditBackgroundViewModel.BackgroundImage.Default);
                }
                break;
            }
        }
    }
}
