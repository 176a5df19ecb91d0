/*
 * Binds a separator row from a QuestionUserContentItem.Separator. showDashedLine shows or hides
 * linearLayout5, and isEditMode shows or hides the Space view. Setting the item ORs bit 0x1 into
 * the dirty flags and invalidateAll sets 0x2. executeBindings takes and clears the flags under a
 * lock, then applies View.VISIBLE or View.GONE to both views whenever either bit was set. There
 * are no listeners and no observable fields.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;

public class ItemQuestionUserContentSeparatorBindingImpl extends ItemQuestionUserContentSeparatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views listed by id, mapBindings finds the root and both children only through
        // their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemQuestionUserContentSeparatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the Space and 2 the LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQuestionUserContentSeparatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Space) bindings[1]
            );
        // The tags are cleared once mapBindings has used them to locate the views.
        this.linearLayout5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.space.setTag(null);
        setRootTag(root);
        // Queues the first pass, so both visibilities get set even if no item is ever supplied. It
        // also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests it together with 0x1 as mask
                // 0x3.
                mDirtyFlags = 0x2L;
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
        // Only questionUserContentWithStyle is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.questionUserContentWithStyle == variableId) {
            // The cast requires a Separator. Any other object passed under BR.questionUserContentWithStyle throws
            // ClassCastException.
            setQuestionUserContentWithStyle((lib.wordbit.aichat.data.model.QuestionUserContentItem.Separator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionUserContentWithStyle(@Nullable lib.wordbit.aichat.data.model.QuestionUserContentItem.Separator QuestionUserContentWithStyle) {
        this.mQuestionUserContentWithStyle = QuestionUserContentWithStyle;
        synchronized(this) {
            // Marks the item dirty. notifyPropertyChanged informs property observers, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionUserContentWithStyle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter running during the pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // QuestionUserContentWithStyle.getShowDashedLine()
        boolean qetQuestionUserContentWithStyleShowDashedLine = false;
        // QuestionUserContentWithStyle
        lib.wordbit.aichat.data.model.QuestionUserContentItem.Separator questionUserContentWithStyle = mQuestionUserContentWithStyle;
        int qetQuestionUserContentWithStyleShowDashedLineViewVISIBLEViewGONE = 0;
        int qetQuestionUserContentWithStyleEditModeViewVISIBLEViewGONE = 0;
        // QuestionUserContentWithStyle.isEditMode()
        boolean qetQuestionUserContentWithStyleEditMode = false;

        // For example, a null item leaves both flags false, so linearLayout5 and space both end up
        // GONE. An item with showDashedLine true and isEditMode false shows the dashed line and
        // hides the space.
        if ((dirtyFlags & 0x3L) != 0) {


                if (questionUserContentWithStyle != null) {
                    // read QuestionUserContentWithStyle.getShowDashedLine()
                    qetQuestionUserContentWithStyleShowDashedLine = questionUserContentWithStyle.getShowDashedLine();
                    // read QuestionUserContentWithStyle.isEditMode()
                    qetQuestionUserContentWithStyleEditMode = questionUserContentWithStyle.isEditMode();
                }
            // Bits 0x4 to 0x20 only record the chosen branches in the local copy and are not read
            // afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(qetQuestionUserContentWithStyleShowDashedLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(qetQuestionUserContentWithStyleEditMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read QuestionUserContentWithStyle.getShowDashedLine() ? View.VISIBLE : View.GONE
                qetQuestionUserContentWithStyleShowDashedLineViewVISIBLEViewGONE = ((qetQuestionUserContentWithStyleShowDashedLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read QuestionUserContentWithStyle.isEditMode() ? View.VISIBLE : View.GONE
                qetQuestionUserContentWithStyleEditModeViewVISIBLEViewGONE = ((qetQuestionUserContentWithStyleEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are always updated together because they share the 0x3 mask.
            this.linearLayout5.setVisibility(qetQuestionUserContentWithStyleShowDashedLineViewVISIBLEViewGONE);
            this.space.setVisibility(qetQuestionUserContentWithStyleEditModeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
