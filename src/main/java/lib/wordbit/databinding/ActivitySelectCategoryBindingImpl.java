/*
 * Connects the select-category screen's views to a SelectCategoryViewModel. Two click listeners
 * forward to its back and save handlers, and the pager's page is synced with the model's
 * selectedTab StateFlow in both directions. Changes are recorded as bits in mDirtyFlags:
 * setViewModel sets one, a StateFlow emission sets another, and invalidateAll sets the bit that
 * also triggers one-time view setup. requestRebind leads to executeBindings, which takes and
 * clears the bits under the object lock, re-registers the flow observer and pushes the current tab
 * into the pager. The inverse listener, given to the pager through setSelectedTabListener, copies
 * the pager's current item back into selectedTab.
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
 * Implements the click Listener so the two OnClickListener callbacks route clicks back into
 * _internalCallbackOnClick, tagged with their source id.
 */
public class ActivitySelectCategoryBindingImpl extends ActivitySelectCategoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to their slots 6 to 13 in the
        // bindings array. Slots 0 to 5 hold the tagged root and child views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 6);
        sViewsWithIds.put(R.id.field_content, 7);
        sViewsWithIds.put(R.id.top_container, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.add, 10);
        sViewsWithIds.put(R.id.tab, 11);
        sViewsWithIds.put(R.id.textView64, 12);
        sViewsWithIds.put(R.id.category_selected, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    /**
     * Reads the pager's current item and stores it into selectedTab. It does nothing if no model
     * is set or the model has no flow, so a page change before setViewModel is not recorded.
     */
    private androidx.databinding.InverseBindingListener listselectedTabAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedTab.intValue()
            //         is viewModel.selectedTab.setValue((java.lang.Integer) (java.lang.Object) value)
            int callbackArg_0 = lib.wordbit.category.CategoryBindingAdapterKt.getViewPagerItem(list);
            // viewModel.selectedTab
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.Integer> viewModelSelectedTab = null;
            // viewModel
            lib.wordbit.category.SelectCategoryViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelectedTab = viewModel.getSelectedTab();

                if (viewModelSelectedTab != null) {
                    // read viewModel.selectedTab.setValue((java.lang.Integer) (java.lang.Object) value)
                    viewModelSelectedTab.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };

    public ActivitySelectCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: slots 0 to 5 for tagged views plus slots 6 to 13
        // from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; only selectedTab is watched, in slot 0. Slot 6 is
        // an included layout, so it is wrapped in its own binding, or becomes null if that view is
        // missing.
        super(bindingComponent, root, 1
            , bindings[6] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (lib.wordbit.category.PressableConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the marker tags that mapBindings used to locate these six views, leaving their
        // tag slots free.
        this.back.setTag(null);
        this.btnSave.setTag(null);
        this.fieldBanner.setTag(null);
        this.fieldRoot.setTag(null);
        this.list.setTag(null);
        this.lottie.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback126 = new OnClickListener(this, 2);
        mCallback125 = new OnClickListener(this, 1);
        // Marks the binding dirty so the first executeBindings pass also runs the one-time
        // listener and pager setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet it forces a full pass, because both masks in
                // executeBindings (0x7 and 0x4) include that bit.
                mDirtyFlags = 0x4L;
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
        // Ids other than the view model leave this false, telling the caller that this layout has
        // no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.category.SelectCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.category.SelectCategoryViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the rebind requested below reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask but not the 0x4 mask. The next pass re-reads
            // selectedTab from the new model and moves its observer, but skips the one-time setup.
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot selectedTab is registered under in executeBindings. Other
        // ids are not handled and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTab((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTab(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Integer> ViewModelSelectedTab, int fieldId) {
        // Only a whole-value change marks the flow dirty. Returning true tells the base class to
        // schedule a rebind.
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
            // The snapshot and reset happen under the lock, so a change arriving during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.selectedTab != null
        boolean viewModelSelectedTabJavaLangObjectNull = false;
        // viewModel.selectedTab.getValue()
        java.lang.Integer viewModelSelectedTabValue = null;
        // viewModel.selectedTab
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Integer> viewModelSelectedTab = null;
        // viewModel
        lib.wordbit.category.SelectCategoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // 0x7 covers every flag bit, so this block runs on any dirty pass. For example, a lone
        // selectedTab emission gives 0x1, which matches here but not the 0x4 check below, so only
        // setCurrentPage runs.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelectedTab = viewModel.getSelectedTab();
            }
            // Re-points slot 0's observer at the current flow, so emissions from a replaced
            // model's flow stop marking this binding dirty.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSelectedTab);

            viewModelSelectedTabJavaLangObjectNull = (viewModelSelectedTab) != (null);
            if (viewModelSelectedTabJavaLangObjectNull) {

                viewModelSelectedTabValue = viewModelSelectedTab.getValue();
            }
        }

        // True only after invalidateAll. It attaches the click listeners, sets the pager's
        // offscreen limit to 2, hooks up the inverse listener, turns off swiping and caps the
        // Lottie animation's progress.
        if ((dirtyFlags & 0x4L) != 0) {

            this.back.setOnClickListener(mCallback125);
            this.btnSave.setOnClickListener(mCallback126);
            this.list.setOffscreenPageLimit(2);
            lib.wordbit.category.CategoryBindingAdapterKt.setSelectedTabListener(this.list, listselectedTabAttrChanged);
            this.list.setUserInputEnabled(false);
            this.lottie.setMaxProgress(0.99f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The value is null when there is no model or flow. How null is treated is decided
                // by setCurrentPage.
                lib.wordbit.category.CategoryBindingAdapterKt.setCurrentPage(this.list, viewModelSelectedTabValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 comes from mCallback126 (save) and id 1 from mCallback125 (back). A click before a
        // model is set is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel
                lib.wordbit.category.SelectCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSave();
                }
                break;
            }
            case 1: {
                // viewModel
                lib.wordbit.category.SelectCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTab
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
