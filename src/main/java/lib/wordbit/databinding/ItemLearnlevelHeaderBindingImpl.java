/*
 * Concrete binding for the header row. It writes the title resource and a parenthesised count into
 * two TextViews, and it routes clicks on the root to the header callback. Setters set a dirty bit
 * and request a rebind. executeBindings snapshots and clears the bits under a lock, refreshes the
 * text when bit 0x1 or the full-refresh bit 0x4 is set, and attaches the listener only on a full
 * refresh. The single listener reads mHeader and mOnClickHeader when the click happens, so
 * replacing either takes effect without a rebind.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemLearnlevelHeaderBindingImpl extends ItemLearnlevelHeaderBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // linearLayout15 has no expression, so it is found by id and stored in slot 3; slots 0 to
        // 2 are found through layout tags.
        sViewsWithIds.put(R.id.linearLayout15, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback124;

    public ItemLearnlevelHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLearnlevelHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to count, slot 3 to linearLayout15 and slot 1 to title, following the
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Drops the lookup tags once the views are held; the root is re-tagged so the binding can
        // be found from it.
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the text test 0x5 and the listener test 0x4 both
                // pass for it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Any unknown variable id falls through to false.
        if (BR.header == variableId) {
            setHeader((lib.wordbit.category.LearnLevel.Header) variable);
        }
        else if (BR.onClickHeader == variableId) {
            setOnClickHeader((kotlin.jvm.functions.Function1<lib.wordbit.category.LearnLevel.Header, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable lib.wordbit.category.LearnLevel.Header Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }
    @Override
    public void setOnClickHeader(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.LearnLevel.Header, kotlin.Unit> OnClickHeader) {
        this.mOnClickHeader = OnClickHeader;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, so changing the callback causes no view
            // work.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickHeader);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the count passed to the base is 0), so this never
        // reacts.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by a setter while this pass runs stay in the mask for the next pass.
            mDirtyFlags = 0;
        }
        lib.wordbit.category.LearnLevel.Header Header = mHeader;
        int HeaderCount = 0;
        java.lang.String androidStringStringBuilder2AndroidInt = null;
        java.lang.String androidStringStringBuilder2 = null;
        int HeaderTitleRes = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null header leaves the count at 0 and the title resource at 0.
                if (Header != null) {
                    // read LearnLevel.Header.count
                    HeaderCount = Header.getCount();
                    // read LearnLevel.Header.titleRes
                    HeaderTitleRes = Header.getTitleRes();
                }


                // Builds "(" plus the count plus ")"; for example, a count of 7 gives "(7)" and a
                // null header gives "(0)".
                androidStringStringBuilder2 = ("(") + (HeaderCount);
                androidStringStringBuilder2AndroidInt = (androidStringStringBuilder2) + (")");
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, androidStringStringBuilder2AndroidInt);
            this.title.setText(HeaderTitleRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, so setHeader alone (mask 0x1) leaves the listener
            // as it is.
            this.mboundView0.setOnClickListener(mCallback124);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Header
        lib.wordbit.category.LearnLevel.Header Header = mHeader;
        // OnClickHeader
        kotlin.jvm.functions.Function1<lib.wordbit.category.LearnLevel.Header, kotlin.Unit> OnClickHeader = mOnClickHeader;

        // OnClickHeader != null
        boolean OnClickHeaderJavaLangObjectNull = false;



        OnClickHeaderJavaLangObjectNull = (OnClickHeader) != (null);
        if (OnClickHeaderJavaLangObjectNull) {


            // Only the callback is checked, so a null header can be passed to it.
            OnClickHeader.invoke(Header);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): OnClickHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
