/*
 * Fills the rectangular native ad binding from an inflated tree. Seven slots are resolved in one
 * mapBindings pass and passed to the base constructor, with the root NativeAdView among them.
 * There are no variables or observables, so binding passes only clear the dirty flag.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

public class LayoutRectAdmobBindingImpl extends LayoutRectAdmobBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 6 keyed by view id; slot 0 is left for the tagged root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_view, 1);
        sViewsWithIds.put(R.id.ad_badge, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.primary, 4);
        sViewsWithIds.put(R.id.body, 5);
        sViewsWithIds.put(R.id.cta, 6);
    }

    public LayoutRectAdmobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRectAdmobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base fields, not the slots: adBadge is slot 2, body 5, cta 6, icon
        // 3, mediaView 1, nativeAdView 0 (the root) and primary 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.libraries.ads.mobile.sdk.nativead.MediaView) bindings[1]
            , (com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's binding tag after mapBindings has placed it.
        this.nativeAdView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first, empty pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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
            // Non-zero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
