/*
 * Connects the views of a list screen to typed fields and accepts three layout variables, but
 * writes nothing to those views. The constructor finds every view once through mapBindings, hands
 * the views to the superclass, tags the root and asks for a first binding pass. setVariable sends
 * each variable, by its BR id, to a setter that only stores it. executeBindings only clears the
 * dirty flags, so hasPendingBindings turns false after that first pass.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentHistoryGptBindingImpl extends FragmentHistoryGptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 14 are used, and slot 0 is
     * the root layout read into mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.button_delete_all, 2);
        sViewsWithIds.put(R.id.icon_header, 3);
        sViewsWithIds.put(R.id.title_header, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.no_item, 6);
        sViewsWithIds.put(R.id.text_no_item, 7);
        sViewsWithIds.put(R.id.underline, 8);
        sViewsWithIds.put(R.id.field_bottom, 9);
        sViewsWithIds.put(R.id.layout_buttons, 10);
        sViewsWithIds.put(R.id.button_cancel, 11);
        sViewsWithIds.put(R.id.divider_button, 12);
        sViewsWithIds.put(R.id.button_edit, 13);
        sViewsWithIds.put(R.id.button_ok, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHistoryGptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array length: slot 0 for the root plus the fourteen ids mapped above. An
        // id mapped to slot 15 or higher would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryGptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which matches onFieldChange always returning false.
        // Each view comes from the slot given to its id in sViewsWithIds, in the order the
        // superclass constructor declares.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in, so it replaces the all-ones starting
                // value. hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.imgHistoryEmpty == variableId) {
            // The cast unboxes to int, so a null or non-Integer value throws instead of returning
            // false.
            setImgHistoryEmpty((int) variable);
        }
        else if (BR.recyclerViewItemDecoration == variableId) {
            setRecyclerViewItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.aichat.ui.QuestionHistoryViewModel) variable);
        }
        else {
            // false tells the caller that this id is none of the three variables this binding
            // accepts.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImgHistoryEmpty(int ImgHistoryEmpty) {
        // Each setter only stores its value. It sets no dirty bit and requests no rebind.
        this.mImgHistoryEmpty = ImgHistoryEmpty;
    }
    @Override
    public void setRecyclerViewItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration RecyclerViewItemDecoration) {
        this.mRecyclerViewItemDecoration = RecyclerViewItemDecoration;
    }
    @Override
    public void setViewModel(@Nullable lib.wordbit.aichat.ui.QuestionHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state without reading mImgHistoryEmpty,
            // mRecyclerViewItemDecoration or mViewModel.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
