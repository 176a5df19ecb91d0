/*
 * Connects the activity_user_list layout to its typed view fields. The public constructor has
 * mapBindings walk the inflated tree and fill a 23-slot array, finding each listed view by its id
 * through sViewsWithIds. The private constructor then hands those slots to the superclass. The
 * layout has no variables or observed fields, so the binding cycle only sets and clears
 * mDirtyFlags: invalidateAll marks it dirty and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityUserListBindingImpl extends ActivityUserListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 22 ids take slots 1 to 22 and the array needs 23 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_setting_title, 1);
        sViewsWithIds.put(R.id.img_title, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.spinner_user, 4);
        sViewsWithIds.put(R.id.field_sort, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_delete, 8);
        sViewsWithIds.put(R.id.btn_done, 9);
        sViewsWithIds.put(R.id.field_no_item, 10);
        sViewsWithIds.put(R.id.text_continue_no_item, 11);
        sViewsWithIds.put(R.id.text_done_no_item, 12);
        sViewsWithIds.put(R.id.field_expand_continue, 13);
        sViewsWithIds.put(R.id.text_continue, 14);
        sViewsWithIds.put(R.id.img_continue, 15);
        sViewsWithIds.put(R.id.field_rc_continue, 16);
        sViewsWithIds.put(R.id.rc_view, 17);
        sViewsWithIds.put(R.id.field_expand_done, 18);
        sViewsWithIds.put(R.id.text_expand, 19);
        sViewsWithIds.put(R.id.img_expand, 20);
        sViewsWithIds.put(R.id.field_rc_done, 21);
        sViewsWithIds.put(R.id.rc_done_view, 22);
    }

    /**
     * Every bit is set, so hasPendingBindings reports true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 passed here must be the highest slot in sViewsWithIds (22) plus one; adding an id
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Slots are passed in the superclass
        // parameter order, not slot order: slot 6, the btn_add ImageButton, comes first and slot
        // 3, text_title, comes last. A changed id mapping must be matched here with the right
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found again from the view; the tag
        // mapBindings read from the root is cleared just before.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit is enough since nothing else is tracked; any nonzero value means
            // pending.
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

    /**
     * No variables exist in this layout, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
