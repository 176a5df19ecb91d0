/*
 * Binds the activity_waddle layout, which has no variables and no observed fields, and keeps the
 * included level-result binding in step with it. mapBindings fills a 14-slot array by view tags,
 * since no ids are listed. Slot 12 holds the nested binding built for the include inside slot 13.
 * invalidateAll, setLifecycleOwner and executeBindings forward to the nested binding, and
 * hasPendingBindings checks it too, so the pair behaves as one binding.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the activity_waddle layout: its views are found by their tags; the variables are kept for
 * the screen code, which reads them back.
 */
public class ActivityWaddleBindingImpl extends ActivityWaddleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 for the root, 1 to 11 for the tagged views, 12 for the included binding and
        // 13 for the group that contains the include. The include entry is registered on slot 13
        // and stored at 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(13, new String[] {"layout_waddle_level_result"}, new int[] {12}, new int[] {lib.wordbit.R.layout.layout_waddle_level_result});
        sViewsWithIds = null;
    }
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityWaddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWaddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (lib.wordbit.databinding.LayoutWaddleLevelResultBinding) bindings[12]
            );
        // Clears the tags mapBindings used to find these views, now that the fields hold them.
        this.background.setTag(null);
        this.backgroundLottie.setTag(null);
        this.bulb.setTag(null);
        this.categoryName.setTag(null);
        this.eraser.setTag(null);
        this.grid.setTag(null);
        this.hintContent.setTag(null);
        this.hintTooltip.setTag(null);
        this.keyboard.setTag(null);
        this.menuBtn.setTag(null);
        this.submit.setTag(null);
        // Makes this binding the container of the nested one so the two rebind together.
        setContainedBinding(this.waddleLevelResult);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[13]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding too, so a full rebind also refreshes the included layout.
        waddleLevelResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the included layout counts as pending
        // here.
        if (waddleLevelResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so anything it observes follows the same
        // lifecycle.
        waddleLevelResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested binding runs; executeBindingsOn runs its pending
            // bindings in the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(waddleLevelResult);
    }
}
