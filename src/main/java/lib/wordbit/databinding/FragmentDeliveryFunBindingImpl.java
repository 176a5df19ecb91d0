/*
 * Connects an inflated fun delivery layout to the fields of FragmentDeliveryFunBinding.
 * mapBindings fills a 17-slot array from the view tree, and the private constructor casts and
 * forwards slots in the superclass's parameter order. The binding has no variables and observes
 * nothing, so a binding pass only resets mDirtyFlags. That flag, guarded by the lock on this, is
 * the sole shared state between invalidateAll, hasPendingBindings and executeBindings.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentDeliveryFunBindingImpl extends FragmentDeliveryFunBinding {

    /**
     * Null, so mapping resolves no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View id to slot index. The root takes slot 0 and these ids take slots 1 to 16, hence the
        // size 17 below. For instance R.id.lottie_delivery goes to slot 3, which the constructor
        // casts to LottieAnimationView for the lottieDelivery field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_fun_scroll, 1);
        sViewsWithIds.put(R.id.layout_fun_main, 2);
        sViewsWithIds.put(R.id.lottie_delivery, 3);
        sViewsWithIds.put(R.id.text_word_title, 4);
        sViewsWithIds.put(R.id.text_word, 5);
        sViewsWithIds.put(R.id.text_main_content, 6);
        sViewsWithIds.put(R.id.text_meaning, 7);
        sViewsWithIds.put(R.id.btn_fun_tts, 8);
        sViewsWithIds.put(R.id.btn_tts, 9);
        sViewsWithIds.put(R.id.text_fun_explain, 10);
        sViewsWithIds.put(R.id.image_logo, 11);
        sViewsWithIds.put(R.id.img_app_icon, 12);
        sViewsWithIds.put(R.id.line_share, 13);
        sViewsWithIds.put(R.id.text_share, 14);
        sViewsWithIds.put(R.id.btn_fun_download, 15);
        sViewsWithIds.put(R.id.btn_fun_share, 16);
    }

    /**
     * Every bit set reads as pending until invalidateAll in the constructor lowers it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeliveryFunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentDeliveryFunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the slot numbers above. A view whose class no longer matches
        // throws ClassCastException during construction. The 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as in hasPendingBindings and executeBindings, so the flag is never seen
        // half-updated across threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected with false because no variable is bound in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to apply, so resetting the flag to 0 is its only effect.
            mDirtyFlags = 0;
        }
    }
}
