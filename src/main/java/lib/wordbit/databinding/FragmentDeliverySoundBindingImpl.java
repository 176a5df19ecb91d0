/*
 * Connects an inflated sound delivery layout to the fields of FragmentDeliverySoundBinding. The
 * public constructor has mapBindings gather a 15-slot array, and the private one casts and
 * forwards those slots in the superclass's argument order. No variable or observable is handled,
 * so executeBindings only clears mDirtyFlags. That flag, accessed under the lock on this, tells
 * hasPendingBindings whether a pass scheduled by invalidateAll has yet to run.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentDeliverySoundBindingImpl extends FragmentDeliverySoundBinding {

    /**
     * Null, so no included layouts take part in mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns each view id a slot. Slot 0 is the root and slots 1 to 14 are filled here, hence
        // the array size 15. For example R.id.text_short_form goes to slot 5, which becomes the
        // last argument to the superclass, textShortForm.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_fun_scroll, 1);
        sViewsWithIds.put(R.id.layout_fun_main, 2);
        sViewsWithIds.put(R.id.text_main_content, 3);
        sViewsWithIds.put(R.id.text_meaning, 4);
        sViewsWithIds.put(R.id.text_short_form, 5);
        sViewsWithIds.put(R.id.btn_main_tts, 6);
        sViewsWithIds.put(R.id.btn_tts, 7);
        sViewsWithIds.put(R.id.text_fun_explain, 8);
        sViewsWithIds.put(R.id.image_logo, 9);
        sViewsWithIds.put(R.id.img_app_icon, 10);
        sViewsWithIds.put(R.id.line_share, 11);
        sViewsWithIds.put(R.id.text_share, 12);
        sViewsWithIds.put(R.id.btn_fun_download, 13);
        sViewsWithIds.put(R.id.btn_fun_share, 14);
    }

    /**
     * Starts with all bits set, meaning pending; invalidateAll then lowers it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeliverySoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentDeliverySoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class no longer matches its slot's cast throws ClassCastException while the
        // binding is built. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Guarded by this so the write cannot race the read in hasPendingBindings or the reset
            // in executeBindings.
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
        // Returns false for every id; there is no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; this reset is the whole effect of a pass.
            mDirtyFlags = 0;
        }
    }
}
