/*
 * Binds a category header row: setters store a Category.Header and an isOnDialog flag, mark a bit
 * in mDirtyFlags and request a rebind, and executeBindings then clears the bits and redraws only
 * the check-state icon and title whose inputs changed. A tap on the root LinearLayout reaches
 * _internalCallbackOnClick through mCallback144, which passes the current header to the
 * onClickHeader callback. mDirtyFlags is the shared state, and every read and write of it happens
 * under the instance lock.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemCategoryHeaderBindingImpl extends ItemCategoryHeaderBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // line_header is placed in slot 3 and linearLayout15 in slot 4 of the array that
        // mapBindings fills; slots 0 to 2 are found through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_header, 3);
        sViewsWithIds.put(R.id.linearLayout15, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback144;

    public ItemCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 has to cover every index the private constructor reads, which is 0
        // through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCategoryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.imageView18.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // This call comes after mCallback144 is created, because the full pass it schedules
        // attaches that listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is set on its own. Each mask in executeBindings
                // contains it, so the icon, the title and the click listener are all refreshed.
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
        boolean variableSet = true;
        // An id that none of the three setters handles returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.isOnDialog == variableId) {
            setIsOnDialog((java.lang.Boolean) variable);
        }
        else if (BR.header == variableId) {
            setHeader((lib.wordbit.category.Category.Header) variable);
        }
        else if (BR.onClickHeader == variableId) {
            setOnClickHeader((kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Header, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOnDialog(@Nullable java.lang.Boolean IsOnDialog) {
        this.mIsOnDialog = IsOnDialog;
        synchronized(this) {
            // Bit 0x1 marks isOnDialog. Only the title mask 0xb contains it, so this change
            // redraws the text and leaves the icon alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOnDialog);
        super.requestRebind();
    }
    @Override
    public void setHeader(@Nullable lib.wordbit.category.Category.Header Header) {
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x2 marks the header. Both the icon mask 0xa and the title mask 0xb contain it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }
    @Override
    public void setOnClickHeader(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Header, kotlin.Unit> OnClickHeader) {
        // The callback is stored and read at tap time by the row's click listener. It sets no dirty
        // bit and requests no rebind.
        this.mOnClickHeader = OnClickHeader;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the base constructor was given a local field
        // count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during the
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsOnDialog = mIsOnDialog;
        lib.wordbit.category.Category.Header Header = mHeader;
        // 0xa is the header bit (0x2) plus full rebind (0x8). For example, after only
        // setIsOnDialog the flags are 0x1: 0x1 & 0xa is 0, so the icon is skipped, while 0x1 & 0xb
        // is 1, so the title is redone.
        if ((dirtyFlags & 0xaL) != 0) {

            lib.wordbit.category.CategoryBindingAdapterKt.setCheckStateIcon(this.imageView18, Header);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            lib.wordbit.category.CategoryBindingAdapterKt.setHeaderText(this.title, Header, IsOnDialog);
        }
        // The row's click listener is attached on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback144);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Header, kotlin.Unit> OnClickHeader = mOnClickHeader;
        lib.wordbit.category.Category.Header Header = mHeader;
        // Both the callback and the header must be set. A tap before setHeader has run does
        // nothing.
        if (OnClickHeader != null && Header != null) {

            OnClickHeader.invoke(Header);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
