/*
 * Binds a tutorial dialog layout to a TutorialViewModel. It looks up the dialog's views once. On
 * each rebind it reads the view model's StateFlow value and turns its current step, page list,
 * continue flag and difficulty into visibility, selection, text and adapter updates. Changes are
 * tracked as bits in mDirtyFlags: setViewModel sets 0x2, a StateFlow change reaching onFieldChange
 * sets 0x1, and invalidateAll sets 0x4, each followed by a rebind request that ends in
 * executeBindings. Clicks go through eight listener objects that call _internalCallbackOnClick
 * with an id from 1 to 8, which reads the latest state and forwards to a view model method. The
 * methods wrap every read and update of mDirtyFlags in synchronized(this).
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.games.AlphaCrossActivity;

public class FragmentTutorialDialogBindingImpl extends FragmentTutorialDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives three views that have ids but are not read by the constructor's casts to 0 to 13
        // fixed slots 14 to 16 in the bindings array; the 17 passed to mapBindings is the total
        // slot count these indexes need.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 14);
        sViewsWithIds.put(R.id.constraintLayout7, 15);
        sViewsWithIds.put(R.id.info, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    public FragmentTutorialDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor maps the inflated root into a 17-slot array and hands it to the
        // private constructor, which casts each slot to its view type; a slot holding a view of
        // another type fails with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable local fields this binding tracks;
        // onFieldChange handles local field 0, the view model's StateFlow.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags after mapping removes the layout tags mapBindings used to place each
        // view in its slot, so they do not remain as the views' tags.
        this.close.setTag(null);
        this.imageView5.setTag(null);
        // Views without a field in the base class are kept here, each cast from its fixed slot;
        // slot 0 is the root layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView7 = (androidx.core.widget.NestedScrollView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView25.setTag(null);
        this.textView26.setTag(null);
        this.textView27.setTag(null);
        this.textView28.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the root view
        // later.
        setRootTag(root);
        // listeners
        mCallback116 = new lib.wordbit.generated.callback.OnClickListener(this, 4);
        // Each listener carries a source id that _internalCallbackOnClick switches on;
        // executeBindings attaches them to views only when bit 0x4 is set, so the invalidateAll
        // call below is what first wires them.
        mCallback120 = new lib.wordbit.generated.callback.OnClickListener(this, 8);
        mCallback117 = new lib.wordbit.generated.callback.OnClickListener(this, 5);
        mCallback113 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        mCallback118 = new lib.wordbit.generated.callback.OnClickListener(this, 6);
        mCallback114 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback115 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mCallback119 = new lib.wordbit.generated.callback.OnClickListener(this, 7);
        // Invalidate all if any fields are changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns exactly 0x4 instead of OR-ing it in, dropping any pending 0x1 or 0x2;
                // nothing is lost because every branch in executeBindings tests a mask that
                // includes 0x4, so all views are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows the variable was not set. A value of the wrong type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.TutorialViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 0x2 then marks the view model itself
        // as changed, so the next executeBindings rereads the adapter and registers the new view
        // model's StateFlow.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding that the variable
        // changed; super.requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the StateFlow registered in executeBindings; any other id returns
        // false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateFlow((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TutorialViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateFlow(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TutorialViewModel.State> ViewModelStateFlow, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Returning true lets the base class
        // schedule a rebind, while any other fieldId returns false and changes nothing.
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and is handled by a later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local once, so this pass works on one instance even if
        // setViewModel runs meanwhile.
        lib.wordbit.games.TutorialViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model, its flow or the flow's
        // value is null.
        lib.wordbit.games.TutorialViewModel.State viewModelStateFlowValue = null;
        lib.wordbit.games.GameCategoryAdapter gameCategoryAdapter = null;
        int viewModelCurrentStep = 0;
        boolean viewModelNotLastPage = false;
        boolean viewModelTutorialContinueEnabledNot = false;
        boolean viewModelDifficultyNORMAL = false;
        boolean viewModelDifficultyHARD = false;
        boolean viewModelDifficultyEASY = false;
        java.lang.String viewModelPagesCurrentStepPageText = null;
        java.lang.String viewModelCurrentStepPlus1ViewModelPagesSizeMinus1 = null;
        int viewModelCurrentStepEqualsZeroViewINVISIBLEViewVISIBLE = 0;
        int viewModelLastPageViewGONEViewVISIBLE = 0;
        int viewModelNotLastPageViewGONEViewVISIBLE = 0;
        int viewModelShowCloseIconViewVISIBLEViewGONE = 0;

        // Any of the three change bits recomputes every state-derived value. With a null view
        // model or flow value the defaults stay: step 0, no pages, continue disabled and no
        // difficulty.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TutorialViewModel.State> viewModelStateFlow = null;
            java.util.List<lib.wordbit.games.TutorialViewModel.TutorialPage> viewModelPages = null;
            boolean viewModelTutorialContinueEnabled = false;
            AlphaCrossActivity.Difficulty viewModelDifficulty = null;
            lib.wordbit.games.TutorialViewModel.TutorialPage viewModelPagesCurrentStep = null;
            int viewModelPagesSize = 0;

                // The adapter is read only when the view model was set or everything was
                // invalidated (mask 0x6). A bare state change (0x1) leaves gameCategoryAdapter
                // null, and the adapter step at the end is skipped for it too.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.adapter
                            gameCategoryAdapter = viewModel.getAdapter();
                        }
                }

                if (viewModel != null) {
                    // read viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();
                }
            // Runs on every pass, even with a null flow. Registering a different flow replaces the
            // earlier one under id 0 and null drops it, so only the flow the view model returns
            // now is observed.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);

            // read viewModel.stateFlow.getValue()
            if (viewModelStateFlow != null) {
                    viewModelStateFlowValue = viewModelStateFlow.getValue();
                }

                if (viewModelStateFlowValue != null) {
                    // read viewModel.stateFlow.getValue().currentStep
                    viewModelCurrentStep = viewModelStateFlowValue.getCurrentStep();
                    // read viewModel.stateFlow.getValue().pages
                    viewModelPages = viewModelStateFlowValue.getPages();
                    // read viewModel.stateFlow.getValue().tutorialContinueEnabled
                    viewModelTutorialContinueEnabled = viewModelStateFlowValue.getTutorialContinueEnabled();
                    // read viewModel.stateFlow.getValue().difficulty
                    viewModelDifficulty = viewModelStateFlowValue.getDifficulty();
                }

                // read viewModel.stateFlow.getValue().currentStep == 0
                boolean viewModelCurrentStepEqualsZero = (viewModelCurrentStep) == (0);
            // read (viewModel.stateFlow.getValue().currentStep + 1)
            int viewModelCurrentStepPlus1 = (viewModelCurrentStep) + (1);
                // read !viewModel.stateFlow.getValue().tutorialContinueEnabled
            viewModelTutorialContinueEnabledNot = !viewModelTutorialContinueEnabled;
            // read viewModel.stateFlow.getValue().difficulty == Difficulty.NORMAL
            viewModelDifficultyNORMAL = (viewModelDifficulty) == (AlphaCrossActivity.Difficulty.NORMAL);
                // read viewModel.stateFlow.getValue().difficulty == Difficulty.HARD
            viewModelDifficultyHARD = (viewModelDifficulty) == (AlphaCrossActivity.Difficulty.HARD);
                // read viewModel.stateFlow.getValue().difficulty == Difficulty.EASY
            viewModelDifficultyEASY = (viewModelDifficulty) == (AlphaCrossActivity.Difficulty.EASY);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentStepEqualsZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelTutorialContinueEnabledNot) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // The current page is fetched with currentStep as the list index, so currentStep must
            // be at least 0 and below pages.size(); List.get throws IndexOutOfBoundsException
            // otherwise.
            if (viewModelPages != null) {
                    // read viewModel.stateFlow.getValue().pages.size()
                    viewModelPagesSize = viewModelPages.size();
                // read viewModel.stateFlow.getValue().pages.get(currentStep)
                viewModelPagesCurrentStep = viewModelPages.get(viewModelCurrentStep);
            }
            // Example: currentStep 0 makes textView26 INVISIBLE, so it keeps its space in the
            // layout; any other step makes it VISIBLE.
            viewModelCurrentStepEqualsZeroViewINVISIBLEViewVISIBLE = ((viewModelCurrentStepEqualsZero) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // With four pages this is 3, so only currentStep 3 is the last page, and step 1 gives
            // the counter text "2/3". With pages null the size stays 0, this becomes -1, and step
            // 0 is never treated as the last page.
            int viewModelPagesSizeMinus1 = (viewModelPagesSize) - (1);
            if (viewModelPagesCurrentStep != null) {
                // read viewModel.stateFlow.getValue().pages.get(currentStep).pageText
                viewModelPagesCurrentStepPageText = viewModelPagesCurrentStep.getPageText();
            }

            // read viewModel.stateFlow.getValue().currentStep == (pages.size() - 1)
            boolean viewModelLastPage = (viewModelCurrentStep) == (viewModelPagesSizeMinus1);
            viewModelNotLastPage = !viewModelLastPage;
            // step counter shows (currentStep + 1) over (pages.size() - 1)
            viewModelCurrentStepPlus1ViewModelPagesSizeMinus1 = viewModelCurrentStepPlus1 + "/" + viewModelPagesSizeMinus1;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLastPage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNotLastPage) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // Built from opposite booleans: on the last page mboundView1 is GONE and close is
                // VISIBLE; on every other page the reverse holds.
                viewModelLastPageViewGONEViewVISIBLE = ((viewModelLastPage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelNotLastPageViewGONEViewVISIBLE = ((viewModelNotLastPage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: with a null state value both notLastPage and continueEnabledNot are true, so
        // mboundView12 is shown; reaching the last page or enabling continue hides it with GONE.
        if((dirtyFlags & 0x7L) != 0) {
            // close icon shows only before the last page while continuing is not enabled
            boolean viewModelShowCloseIcon = viewModelNotLastPage && viewModelTutorialContinueEnabledNot;
            if(viewModelShowCloseIcon) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
                viewModelShowCloseIconViewVISIBLEViewGONE = ((viewModelShowCloseIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Everything here depends only on constants and the listener objects, so it runs only on
        // full invalidation (0x4), not on view model or state changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.close.setOnClickListener(mCallback120);
            // Applies fixed styling values and the start label read from string resources to the
            // close button; all arguments are constant, so one application per full invalidation
            // is enough.
            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(this.close, null, null, 0xff0c728c, 0xff00bff5, 0xcc67dfff, 6f, this.close.getResources().getString(R.string.game_tutorial_game_start), "roboto_medium", 1, -0.01, 22f, 0xffffffff);
            lib.wordbit.games.BindingAdaptersKt.bindRoundedOutline(this.imageView5, 20f);
            // Click wiring: mboundView1 and textView27 both go next (ids 1 and 3), textView26 goes
            // back (id 2), mboundView8, 9 and 10 pick EASY, NORMAL and HARD (ids 4 to 6),
            // mboundView12 closes (id 7) and close starts the game (id 8).
            this.mboundView1.setOnClickListener(mCallback113);
            this.mboundView10.setOnClickListener(mCallback118);
            this.mboundView12.setOnClickListener(mCallback119);
            lib.wordbit.games.BindingAdaptersKt.bindRoundedOutline(this.mboundView7, 30f);
            this.mboundView8.setOnClickListener(mCallback116);
            this.mboundView9.setOnClickListener(mCallback117);
            this.textView26.setOnClickListener(mCallback114);
            lib.wordbit.games.BindingAdaptersKt.bindTutorialNavIcon(this.textView26, java.lang.Boolean.TRUE);
            this.textView27.setOnClickListener(mCallback115);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.close.setVisibility(viewModelNotLastPageViewGONEViewVISIBLE);
            lib.wordbit.games.BindingAdaptersKt.bindTutorialLottie(this.imageView5, viewModelCurrentStep);
            this.mboundView1.setVisibility(viewModelLastPageViewGONEViewVISIBLE);
            // Example: difficulty NORMAL marks only mboundView9 selected; a null difficulty leaves
            // all three difficulty views unselected.
            this.mboundView10.setSelected(viewModelDifficultyHARD);
            this.mboundView12.setVisibility(viewModelShowCloseIconViewVISIBLEViewGONE);
                // Receives the whole state value, which is null when the view model, its flow or
                // the value is missing.
                lib.wordbit.games.BindingAdaptersKt.bindTutorialVisibility(this.mboundView7, viewModelStateFlowValue);
            this.mboundView8.setSelected(viewModelDifficultyEASY);
            this.mboundView9.setSelected(viewModelDifficultyNORMAL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, viewModelCurrentStepPlus1ViewModelPagesSizeMinus1);
            this.textView26.setVisibility(viewModelCurrentStepEqualsZeroViewINVISIBLEViewVISIBLE);
            lib.wordbit.games.BindingAdaptersKt.bindTutorialStepText(this.textView27, viewModelCurrentStep);
            // When there is no current page, pageText stays null and null is what setText
            // receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, viewModelPagesCurrentStepPageText);
        }
        // Runs only for 0x2 or 0x4, so a StateFlow change never resets the RecyclerView's adapter;
        // if it runs with a null view model, the adapter passed is null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView11.setAdapter(gameCategoryAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel and the flow's current value at click time, not the values
        // last bound. It does nothing when the view model, its flow or that value is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel.stateFlow.getValue().pages
                java.util.List<lib.wordbit.games.TutorialViewModel.TutorialPage> viewModelPages = null;
                // viewModel.stateFlow
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TutorialViewModel.State> viewModelStateFlow = null;
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;
                // viewModel.stateFlow.getValue().tutorialContinueEnabled
                boolean viewModelStateFlowValueTutorialContinueEnabled = false;
                // viewModel.stateFlow.getValue().currentStep
                int viewModelStateFlowValueCurrentStep = 0;
                // viewModel.stateFlow.getValue()
                lib.wordbit.games.TutorialViewModel.State viewModelStateFlowValue = null;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();

                    boolean viewModelStateFlowNotNull = false;
                    viewModelStateFlowNotNull = (viewModelStateFlow) != (null);
                    if (viewModelStateFlowNotNull) {


                        // viewModel.stateFlow.getValue()
                        viewModelStateFlowValue = viewModelStateFlow.getValue();

                        boolean viewModelStateFlowValueNotNullJavaLangObjectNull = false;
                        viewModelStateFlowValueNotNullJavaLangObjectNull = (viewModelStateFlowValue) != (null);
                        if (viewModelStateFlowValueNotNullJavaLangObjectNull) {
                            // viewModel.stateFlow.getValue().pages
                            viewModelPages = viewModelStateFlowValue.getPages();
                            // viewModel.stateFlow.getValue().tutorialContinueEnabled
                            viewModelStateFlowValueTutorialContinueEnabled = viewModelStateFlowValue.getTutorialContinueEnabled();
                            // viewModel.stateFlow.getValue().currentStep
                            viewModelStateFlowValueCurrentStep = viewModelStateFlowValue.getCurrentStep();



                            // Receives the continue flag, page list and current step as read at
                            // this moment; case 3 makes the same call, so mboundView1 and
                            // textView27 act alike.
                            viewModel.onClickGoToNext(viewModelStateFlowValueTutorialContinueEnabled, viewModelPages, viewModelStateFlowValueCurrentStep);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel.stateFlow
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TutorialViewModel.State> viewModelStateFlow = null;
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;
                // viewModel.stateFlow.getValue().currentStep
                int viewModelStateFlowValueCurrentStep = 0;
                // viewModel.stateFlow.getValue()
                lib.wordbit.games.TutorialViewModel.State viewModelStateFlowValue = null;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();

                    boolean viewModelStateFlowNotNull = false;
                    viewModelStateFlowNotNull = (viewModelStateFlow) != (null);
                    if (viewModelStateFlowNotNull) {


                        // viewModel.stateFlow.getValue()
                        viewModelStateFlowValue = viewModelStateFlow.getValue();

                        boolean viewModelStateFlowValueNotNullJavaLangObjectNull = false;
                        viewModelStateFlowValueNotNullJavaLangObjectNull = (viewModelStateFlowValue) != (null);
                        if (viewModelStateFlowValueNotNullJavaLangObjectNull) {
                            // viewModel.stateFlow.getValue().currentStep
                            viewModelStateFlowValueCurrentStep = viewModelStateFlowValue.getCurrentStep();



                            // Going back needs only the current step.
                            viewModel.onClickGoToPrevious(viewModelStateFlowValueCurrentStep);
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel.stateFlow.getValue().pages
                java.util.List<lib.wordbit.games.TutorialViewModel.TutorialPage> viewModelPages = null;
                // viewModel.stateFlow
                kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.TutorialViewModel.State> viewModelStateFlow = null;
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;
                // viewModel.stateFlow.getValue().tutorialContinueEnabled
                boolean viewModelStateFlowValueTutorialContinueEnabled = false;
                // viewModel.stateFlow.getValue().currentStep
                int viewModelStateFlowValueCurrentStep = 0;
                // viewModel.stateFlow.getValue()
                lib.wordbit.games.TutorialViewModel.State viewModelStateFlowValue = null;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // viewModel.stateFlow
                    viewModelStateFlow = viewModel.getStateFlow();

                    boolean viewModelStateFlowNotNull = false;
                    viewModelStateFlowNotNull = (viewModelStateFlow) != (null);
                    if (viewModelStateFlowNotNull) {


                        // viewModel.stateFlow.getValue()
                        viewModelStateFlowValue = viewModelStateFlow.getValue();

                        boolean viewModelStateFlowValueNotNullJavaLangObjectNull = false;
                        viewModelStateFlowValueNotNullJavaLangObjectNull = (viewModelStateFlowValue) != (null);
                        if (viewModelStateFlowValueNotNullJavaLangObjectNull) {
                            // viewModel.stateFlow.getValue().pages
                            viewModelPages = viewModelStateFlowValue.getPages();
                            // viewModel.stateFlow.getValue().tutorialContinueEnabled
                            viewModelStateFlowValueTutorialContinueEnabled = viewModelStateFlowValue.getTutorialContinueEnabled();
                            // viewModel.stateFlow.getValue().currentStep
                            viewModelStateFlowValueCurrentStep = viewModelStateFlowValue.getCurrentStep();



                            viewModel.onClickGoToNext(viewModelStateFlowValueTutorialContinueEnabled, viewModelPages, viewModelStateFlowValueCurrentStep);
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // viewModel.onClickDifficulty(Difficulty.EASY)
                    viewModel.onClickDifficulty(AlphaCrossActivity.Difficulty.EASY);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // viewModel.onClickDifficulty(Difficulty.NORMAL)
                    viewModel.onClickDifficulty(AlphaCrossActivity.Difficulty.NORMAL);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // viewModel.onClickDifficulty(Difficulty.HARD)
                    viewModel.onClickDifficulty(AlphaCrossActivity.Difficulty.HARD);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // Cases 7 and 8 pass no state and are skipped silently when no view model is
                    // set.
                    viewModel.onClickClose();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                lib.wordbit.games.TutorialViewModel viewModel = mViewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onClickGameStart();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
