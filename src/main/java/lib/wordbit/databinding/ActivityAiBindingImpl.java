/*
 * Concrete binding for activity_ai that locates the layout's views once and then tracks a single
 * dirty flag, since the layout declares no variables or expressions. The constructor maps views
 * into four slots, builds the banner binding, clears the binding tags and requests a first rebind;
 * executeBindings simply clears the flag.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

public class ActivityAiBindingImpl extends ActivityAiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids go to fixed slots: ad_view to 2 and field_content to 3. Slots 0 and 1,
        // the root and the banner, are found through their binding tags, which the constructor
        // then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.field_content, 3);
    }

    public ActivityAiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, one more than the highest slot index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[2] != null ? ContainerBannerBinding.bind((View) bindings[2]) : null
            , (ConstraintLayout) bindings[1]
            , (ComposeView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.fieldBanner.setTag(null);
        this.fieldRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
