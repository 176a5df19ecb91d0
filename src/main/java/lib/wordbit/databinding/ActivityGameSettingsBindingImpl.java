/*
 * Binds the game settings layout to a GameSettingsViewModel whose StateFlow of State drives the
 * screen. setViewModel stores the model and requests a rebind. executeBindings then registers the
 * model's StateFlow as local field 0, reads its current State and pushes it into three checkboxes,
 * the expandable row, the signed-in and signed-out sections, the account name, profile image and
 * category text. Each later emission reaches onFieldChange, sets flag 0x1 and schedules the same
 * pass again. The RecyclerView adapter is set only when the model changes, and nine click
 * listeners attached on the first pass route to view-model actions by id.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityGameSettingsBindingImpl extends ActivityGameSettingsBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, keyed by id to their slot in the bindings
        // array. Slot 17, ad_layout, is wrapped by the constructor in a nested
        // ContainerBannerBinding.
        sViewsWithIds.put(R.id.ad_layout, 17);
        sViewsWithIds.put(R.id.field_content, 18);
        sViewsWithIds.put(R.id.top_bar, 19);
        sViewsWithIds.put(R.id.content, 20);
        sViewsWithIds.put(R.id.textView40, 21);
        sViewsWithIds.put(R.id.textView29, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.Space mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;

    // OnClickListeners for views
    private final android.view.View.OnClickListener mCallback138;
    private final android.view.View.OnClickListener mCallback136;
    private final android.view.View.OnClickListener mCallback142;
    private final android.view.View.OnClickListener mCallback140;
    private final android.view.View.OnClickListener mCallback139;
    private final android.view.View.OnClickListener mCallback137;
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback143;
    private final android.view.View.OnClickListener mCallback141;
    /**
     * Bit 0x1 marks a StateFlow emission, 0x2 a new view model and 0x4 a full rebind; the starting
     * -1 is replaced by 0x4 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityGameSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, slots 0 through 22, the highest being textView29
        // in slot 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGameSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the StateFlow, registered as local field 0.
        // If slot 17 holds no view, the nested banner binding is null.
        super(bindingComponent, root, 1
            , (bindings[17] != null) ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Clears the tags that mapBindings used to find the views with expressions.
        this.checkBox.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.fieldBanner.setTag(null);
        this.list.setTag(null);
        this.main.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Space) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.imageview.ShapeableImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new lib.wordbit.generated.callback.OnClickListener(this, 4);
        mCallback136 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback142 = new lib.wordbit.generated.callback.OnClickListener(this, 8);
        mCallback140 = new lib.wordbit.generated.callback.OnClickListener(this, 6);
        mCallback139 = new lib.wordbit.generated.callback.OnClickListener(this, 5);
        mCallback137 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mCallback135 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        mCallback143 = new lib.wordbit.generated.callback.OnClickListener(this, 9);
        mCallback141 = new lib.wordbit.generated.callback.OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so a full rebind recomputes the
                // state views, the adapter and the listeners.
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
            setViewModel((lib.wordbit.games.GameSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.GameSettingsViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Flag 0x2 makes the next pass reread the adapter and the StateFlow but leaves the
            // listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateFlow((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.GameSettingsViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateFlow(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.GameSettingsViewModel.State> ViewModelStateFlow, int fieldId) {
        // Only a whole-value change counts; returning true lets the base class schedule a rebind
        // for the 0x1 flag set here.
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
            // Clearing under the lock means a change that arrives during binding sets new bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        lib.wordbit.games.GameSettingsViewModel Model = mViewModel;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.GameSettingsViewModel.State> viewModelStateFlow = null;
        lib.wordbit.games.GameSettingsViewModel.State viewModelStateFlowGetValue = null;
        boolean viewModelIsEffectSoundOn = false;
        boolean viewModelIsBgmOn = false;
        boolean viewModelIsVibrationOn = false;
        boolean viewModelIsSignedIn = false;
        boolean viewModelIsExpanded = false;
        java.lang.String viewModelProfileImageUrl = null;
        java.lang.String viewModelAccountName = null;
        java.util.List viewModelCategories = null;
        int viewModelSignedOutVisibility = 0;
        int viewModelSignedInVisibility = 0;
        lib.wordbit.games.GameCategoryAdapter viewModelAdapter = null;

        // 0x7 covers any pending change: an emission, a new model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter is reread only for a new model or a full rebind (0x6); a plain emission
            // (0x1) leaves the list's adapter untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                if (Model != null) {
                    // read Model.adapter
                    viewModelAdapter = Model.getAdapter();
                }
            }

            if (Model != null) {
                // read Model.stateFlow
                viewModelStateFlow = Model.getStateFlow();
            }
            // Called on every pass, so local field 0 follows whichever flow the current model
            // exposes, and a replaced model moves observation to its own flow.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);

            if (viewModelStateFlow != null) {
                // read Model.stateFlow.getValue()
                viewModelStateFlowGetValue = viewModelStateFlow.getValue();
            }

            // With no model or no State, the locals keep their defaults: all checkboxes unchecked,
            // not expanded, text, image URL and categories null, and treated as signed out.
            if (viewModelStateFlowGetValue != null) {
                viewModelIsEffectSoundOn = viewModelStateFlowGetValue.isEffectSoundOn();
                viewModelIsSignedIn = viewModelStateFlowGetValue.isSignedIn();
                viewModelProfileImageUrl = viewModelStateFlowGetValue.getProfileImageUrl();
                viewModelCategories = viewModelStateFlowGetValue.getCategories();
                viewModelAccountName = viewModelStateFlowGetValue.getAccountName();
                viewModelIsBgmOn = viewModelStateFlowGetValue.isBgmOn();
                viewModelIsVibrationOn = viewModelStateFlowGetValue.isVibrationOn();
                viewModelIsExpanded = viewModelStateFlowGetValue.isExpanded();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsSignedIn) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

            // read Model.stateFlow.getValue().isSignedIn() ? View.GONE : View.VISIBLE
            viewModelSignedOutVisibility = ((viewModelIsSignedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read Model.stateFlow.getValue().isSignedIn() ? View.VISIBLE : View.GONE
            viewModelSignedInVisibility = ((viewModelIsSignedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with isSignedIn true, mboundView14 and mboundView15 become VISIBLE and
        // mboundView6 GONE; with false it is the reverse. This block uses the same mask as above,
        // so every state-driven view is rewritten on any flag, even when only the model changed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsEffectSoundOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox3, viewModelIsBgmOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox4, viewModelIsVibrationOn);
            this.mboundView11.setSelected(viewModelIsExpanded);
            this.mboundView14.setVisibility(viewModelSignedInVisibility);
            this.mboundView15.setVisibility(viewModelSignedInVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAccountName);
            lib.wordbit.games.BindingAdaptersKt.bindProfileImageUrl(this.mboundView5, viewModelProfileImageUrl);
            this.mboundView6.setVisibility(viewModelSignedOutVisibility);
            // textView2 shows the category names and a dropdown drawable that follows isExpanded,
            // the same value that marks mboundView11 selected.
            lib.wordbit.games.BindingAdaptersKt.bindCategoryNames(this.textView2, viewModelCategories);
            lib.wordbit.games.BindingAdaptersKt.bindDropdownDrawable(this.textView2, viewModelIsExpanded);
        }
        // Listeners are set only on a full rebind, since each click reads mViewModel afresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.checkBox.setOnClickListener(mCallback139);
            this.checkBox3.setOnClickListener(mCallback138);
            this.checkBox4.setOnClickListener(mCallback140);
            this.mboundView11.setOnClickListener(mCallback141);
            this.mboundView14.setOnClickListener(mCallback142);
            this.mboundView16.setOnClickListener(mCallback143);
            this.mboundView2.setOnClickListener(mCallback135);
            this.mboundView3.setOnClickListener(mCallback136);
            this.mboundView7.setOnClickListener(mCallback137);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Receives null when there is no model, which clears the list's adapter.
            this.list.setAdapter(viewModelAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        lib.wordbit.games.GameSettingsViewModel viewModel = mViewModel;
        // Clicks before a model is set, or after it is set to null, are ignored.
        if (viewModel == null) {
            return;
        }

        switch(sourceId) {
            case 1:
                viewModel.onClickBack();
                break;
            case 2:
                // Ids 2 and 3 both start Google sign-in and differ only in the flag passed; id 2
                // is on mboundView3 and id 3 on mboundView7.
                viewModel.onClickGoogleSignIn(true);
                break;
            case 3:
                viewModel.onClickGoogleSignIn(false);
                break;
            case 4:
                // Ids 4, 5 and 6 belong to checkBox3, checkBox and checkBox4, and each toggles one
                // Feature.
                viewModel.onToggleFeature(lib.wordbit.games.GameSettingsViewModel.Feature.BGM);
                break;
            case 5:
                viewModel.onToggleFeature(lib.wordbit.games.GameSettingsViewModel.Feature.EffectSound);
                break;
            case 6:
                viewModel.onToggleFeature(lib.wordbit.games.GameSettingsViewModel.Feature.Vibration);
                break;
            case 7: {
                // toggle from the current expanded state, if there is one
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.GameSettingsViewModel.State> stateFlow = viewModel.getStateFlow();
                if (stateFlow != null) {
                    lib.wordbit.games.GameSettingsViewModel.State state = stateFlow.getValue();
                    if (state != null) {
                        viewModel.onToggleExpand(state.isExpanded());
                    }
                }
                break;
            }
            case 8:
                // Id 8 is on mboundView14, which is visible only while signed in; id 9 is on
                // mboundView16.
                viewModel.onClickGoogleSignOut();
                break;
            case 9:
                viewModel.onClickReset();
                break;
        }
    }
}
