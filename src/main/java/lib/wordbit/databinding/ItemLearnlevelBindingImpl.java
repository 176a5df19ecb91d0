/*
 * Concrete binding for the learn-level row. It finds the layout's views, records which bound
 * variables changed in a bitmask, and copies title, count text, selection and image into the
 * views. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * takes and clears the mask under a lock and touches only the view groups whose bits are set. Two
 * click listeners, built with ids 1 and 2, call back into _internalCallbackOnClick. That method
 * reads the current fields at click time and invokes the matching callback. Bit 0x8 marks a full
 * refresh, and it is the only bit that attaches the listeners.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemLearnlevelBindingImpl extends ItemLearnlevelBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are found by id and stored at the slot given
        // here (4 and 5). The other slots are filled from the views' layout tags, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout11, 4);
        sViewsWithIds.put(R.id.imageView17, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;

    public ItemLearnlevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLearnlevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 1 goes to
        // imageView16, slot 5 to imageView17, slot 4 to linearLayout11 and slot 3 to txtTag.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags now that the views are mapped; setRootTag then marks the root so
        // the binding can be found from it later.
        this.imageView16.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.txtTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback121 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings both fills the views and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x8 instead of ORing into it. 0x8 alone is enough,
                // because the data section tests 0x9 and so also runs whenever 0x8 is set.
                mDirtyFlags = 0x8L;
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
        // Any unknown id returns false, so callers can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (BR.learnLevel == variableId) {
            setLearnLevel((lib.wordbit.category.LearnLevel.Normal) variable);
        }
        else if (BR.onClickLearnLevel == variableId) {
            setOnClickLearnLevel((kotlin.jvm.functions.Function1<lib.wordbit.category.LearnLevel.Normal, kotlin.Unit>) variable);
        }
        else if (BR.onClickItemCount == variableId) {
            setOnClickItemCount((kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLearnLevel(@Nullable lib.wordbit.category.LearnLevel.Normal LearnLevel) {
        // Only the flag update is locked; the field itself is written before the lock is taken.
        this.mLearnLevel = LearnLevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules executeBindings instead of running it
        // at once.
        notifyPropertyChanged(BR.learnLevel);
        super.requestRebind();
    }
    @Override
    public void setOnClickLearnLevel(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.LearnLevel.Normal, kotlin.Unit> OnClickLearnLevel) {
        // Sets bit 0x2, which neither test in executeBindings checks, so the new callback is only
        // read when a click happens.
        this.mOnClickLearnLevel = OnClickLearnLevel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickLearnLevel);
        super.requestRebind();
    }
    @Override
    public void setOnClickItemCount(@Nullable kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> OnClickItemCount) {
        this.mOnClickItemCount = OnClickItemCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickItemCount);
        super.requestRebind();
    }

    /**
     * The constructor registered no observable fields, so there is never a field change to react
     * to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setter called during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.category.LearnLevel.Normal LearnLevel = mLearnLevel;
        java.lang.String txtTagAndroidStringStrItemsTagItemCount = null;
        int LearnLevelTitleRes = 0;
        int LearnLevelCount = 0;
        boolean LearnLevelIsSelected = false;

        // Example: after invalidateAll the mask is 0x8, and 0x8 & 0x9 is nonzero, so the views are
        // filled. After setLearnLevel alone the mask is 0x1, which still passes this test but
        // fails the 0x8 test, so the listeners are left as they are.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null LearnLevel the locals keep their defaults: title resource 0, count 0
                // and not selected.
                if (LearnLevel != null) {
                    // read LearnLevel.titleRes
                    LearnLevelTitleRes = LearnLevel.getTitleRes();
                    // read LearnLevel.count
                    LearnLevelCount = LearnLevel.getCount();
                    // read LearnLevel.isSelected
                    LearnLevelIsSelected = LearnLevel.getSelected();
                }


                // read @string/str_items
                txtTagAndroidStringStrItemsTagItemCount = txtTag.getResources().getString(R.string.str_items, LearnLevelCount);
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The image adapter receives LearnLevel as it is, possibly null.
            lib.wordbit.category.CategoryBindingAdapterKt.setLearnLevelImage(this.imageView16, LearnLevel);
            this.mboundView0.setSelected(LearnLevelIsSelected);
            this.mboundView2.setText(LearnLevelTitleRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTag, txtTagAndroidStringStrItemsTagItemCount);
        }
        // Runs only on a full refresh, so the listeners are attached once and kept.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback121);
            this.txtTag.setOnClickListener(mCallback122);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is a click on the row root and case 2 is a click on txtTag.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // LearnLevel
                lib.wordbit.category.LearnLevel.Normal LearnLevel = mLearnLevel;
                // OnClickLearnLevel
                kotlin.jvm.functions.Function1<lib.wordbit.category.LearnLevel.Normal, kotlin.Unit> OnClickLearnLevel = mOnClickLearnLevel;

                boolean OnClickLearnLevelNotNull = false;


                OnClickLearnLevelNotNull = (OnClickLearnLevel) != (null);
                if (OnClickLearnLevelNotNull) {
                    // Only the callback is null-checked, so it may be invoked with a null
                    // LearnLevel.
                    OnClickLearnLevel.invoke(LearnLevel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // LearnLevel
                lib.wordbit.category.LearnLevel.Normal LearnLevel1 = mLearnLevel;
                // OnClickItemCount
                kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> OnClickItemCount = mOnClickItemCount;

                // OnClickItemCount != null
                boolean OnClickItemCountJavaLangObjectNull = false;
                // LearnLevel != null
                boolean LearnLevelJavaLangObjectNull = false;


                // Case 2 needs both a non-null LearnLevel and a non-null callback; if either is
                // missing the click does nothing.
                LearnLevelJavaLangObjectNull = (LearnLevel1) != (null);
                if (LearnLevelJavaLangObjectNull) {


                    OnClickItemCountJavaLangObjectNull = (OnClickItemCount) != (null);
                    if (OnClickItemCountJavaLangObjectNull) {

                        // Passes the level and the count as the two Integer arguments.
                        OnClickItemCount.invoke(LearnLevel1.getLevel(), LearnLevel1.getCount());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LearnLevel
        flag 1 (0x2L): OnClickLearnLevel
        flag 2 (0x4L): OnClickItemCount
        flag 3 (0x8L): null
    flag mapping end*/
}
