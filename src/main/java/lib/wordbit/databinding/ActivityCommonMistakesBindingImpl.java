/*
 * Binds the common-mistakes game screen, which has no variables or expressions of its own. It maps
 * 27 views, binds the banner in slot 3 by hand, and wraps the clear-result layout included inside
 * slot 2 as a child binding. Its own dirty bits only mark that work is pending; each
 * executeBindings pass clears them and runs the child's pending bindings. Invalidation, the
 * lifecycle owner and pending-state checks are all passed down to that child.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import lib.wordbit.BR;

public class ActivityCommonMistakesBindingImpl extends ActivityCommonMistakesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the slot count. The include entry says view slot 2 holds
        // layout_common_mistakes_clear_result, whose root fills slot 4 as a child binding rather
        // than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(2, 
            new String[] {"layout_common_mistakes_clear_result"},
            new int[] {4},
            new int[] {lib.wordbit.R.layout.layout_common_mistakes_clear_result});
        // Views with ids but no expressions, in slots 3 and 5 to 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.wordbit.R.id.ad_layout, 3);
        sViewsWithIds.put(lib.wordbit.R.id.background_lottie, 5);
        sViewsWithIds.put(lib.wordbit.R.id.background, 6);
        sViewsWithIds.put(lib.wordbit.R.id.problem_content, 7);
        sViewsWithIds.put(lib.wordbit.R.id.top_container, 8);
        sViewsWithIds.put(lib.wordbit.R.id.back, 9);
        sViewsWithIds.put(lib.wordbit.R.id.subject, 10);
        sViewsWithIds.put(lib.wordbit.R.id.middle_container, 11);
        sViewsWithIds.put(lib.wordbit.R.id.question, 12);
        sViewsWithIds.put(lib.wordbit.R.id.tutorial_text, 13);
        sViewsWithIds.put(lib.wordbit.R.id.tutorial_bulb, 14);
        sViewsWithIds.put(lib.wordbit.R.id.options_container, 15);
        sViewsWithIds.put(lib.wordbit.R.id.option_1_container, 16);
        sViewsWithIds.put(lib.wordbit.R.id.option_1, 17);
        sViewsWithIds.put(lib.wordbit.R.id.tutorial_white_hand_1, 18);
        sViewsWithIds.put(lib.wordbit.R.id.owl, 19);
        sViewsWithIds.put(lib.wordbit.R.id.versus, 20);
        sViewsWithIds.put(lib.wordbit.R.id.option_2, 21);
        sViewsWithIds.put(lib.wordbit.R.id.tutorial_white_hand_2, 22);
        sViewsWithIds.put(lib.wordbit.R.id.penguin, 23);
        sViewsWithIds.put(lib.wordbit.R.id.bottom_container, 24);
        sViewsWithIds.put(lib.wordbit.R.id.menu_btn, 25);
        sViewsWithIds.put(lib.wordbit.R.id.hint, 26);
    }

    public ActivityCommonMistakesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityCommonMistakesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the clearContent child at local id 0.
        super(bindingComponent, root, 1
            , bindings[3] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (lib.wordbit.databinding.LayoutCommonMistakesClearResultBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (lib.wordbit.games.commonmistakes.CommonMistakesHintView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (lib.wordbit.games.commonmistakes.EmbossButtonTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (lib.wordbit.games.commonmistakes.EmbossButtonTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.TextView) bindings[20]
            );
        // Marks clearContent as contained in this binding, so rebind requests from the child are
        // routed through this parent.
        setContainedBinding(this.clearContent);
        this.contentContainer.setTag(null);
        this.fieldBanner.setTag(null);
        this.fieldRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Besides setting 0x2, this also invalidates the child, so a full refresh reaches the included
     * clear-result layout too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        clearContent.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either this binding or the child counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clearContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables; any id is reported as set without anything being stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The child gets the same lifecycle owner, so its own observers follow the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clearContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClearContent((lib.wordbit.databinding.LayoutCommonMistakesClearResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all from the child marks 0x1, and returning true requests a rebind. That rebind
     * then runs the child's bindings through executeBindings.
     */
    private boolean onChangeClearContent(lib.wordbit.databinding.LayoutCommonMistakesClearResultBinding ClearContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared without being read, since this layout has no expressions of its own;
     * executeBindingsOn then runs whatever the child has pending.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(clearContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
