/*
 * Wires an inflated four-word delivery layout to typed view fields. mapBindings walks the view
 * tree once and fills a 24-slot array, and the private constructor hands chosen slots to the
 * superclass in a fixed order. No variable is accepted, so a binding pass writes nothing into the
 * views and only clears mDirtyFlags. That flag, read and written under the lock on this, is the
 * only mutable state: invalidateAll sets it and schedules a pass, and the pass clears it.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentDeliveryFourWordBindingImpl extends FragmentDeliveryFourWordBinding {

    /**
     * No included layouts are resolved while mapping, so every slot comes from this view tree
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings builds. Slot 0 is the root
        // and the ids fill slots 1 to 23, which is why the array size passed below is 24. For
        // example, R.id.img_main lands in slot 3, which the constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_fun_scroll, 1);
        sViewsWithIds.put(R.id.layout_fun_main, 2);
        sViewsWithIds.put(R.id.img_main, 3);
        sViewsWithIds.put(R.id.text_word_title, 4);
        sViewsWithIds.put(R.id.text_word, 5);
        sViewsWithIds.put(R.id.text_main_content, 6);
        sViewsWithIds.put(R.id.text_meaning, 7);
        sViewsWithIds.put(R.id.btn_main_tts, 8);
        sViewsWithIds.put(R.id.btn_tts, 9);
        sViewsWithIds.put(R.id.text_tts_content, 10);
        sViewsWithIds.put(R.id.text_example_title, 11);
        sViewsWithIds.put(R.id.text_example, 12);
        sViewsWithIds.put(R.id.text_shortfrom_title, 13);
        sViewsWithIds.put(R.id.text_shortfrom, 14);
        sViewsWithIds.put(R.id.text_similar_title, 15);
        sViewsWithIds.put(R.id.text_similar, 16);
        sViewsWithIds.put(R.id.text_fun_explain, 17);
        sViewsWithIds.put(R.id.image_logo, 18);
        sViewsWithIds.put(R.id.img_app_icon, 19);
        sViewsWithIds.put(R.id.line_share, 20);
        sViewsWithIds.put(R.id.text_share, 21);
        sViewsWithIds.put(R.id.btn_fun_download, 22);
        sViewsWithIds.put(R.id.btn_fun_share, 23);
    }

    /**
     * All bits set means pending until the constructor's invalidateAll narrows the value to 0x1;
     * zero means no pass is due.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeliveryFourWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast relies on the slot numbers in sViewsWithIds, so if a view in the layout changes
     * class, the matching cast throws ClassCastException here. The 0 means no observable fields
     * are tracked, which fits onFieldChange returning false.
     */
    private FragmentDeliveryFourWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this so this write cannot interleave with the read in hasPendingBindings or
        // the reset in executeBindings.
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
        // Returns false for every id, so a caller that tries to set a variable learns this layout
        // has none to bind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write into views; clearing the flag is what
            // makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
