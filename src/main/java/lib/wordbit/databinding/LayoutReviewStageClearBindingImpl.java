/*
 * Draws the stage-clear screen's two buttons through a custom binding adapter; the next-stage name
 * is the only bindable variable. The constructor fills twenty array slots, passes them to the
 * superclass in its parameter order, clears three tags and calls invalidateAll. Bit 0x1 marks a
 * changed name and 0x2 a full refresh. executeBindings redraws the next-stage button for either
 * bit, but redraws the review-stage button only for 0x2, because all of that button's arguments
 * are fixed.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class LayoutReviewStageClearBindingImpl extends LayoutReviewStageClearBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 3 to 19. Slots 0 to 2 are not listed here; they are the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.content_fill, 5);
        sViewsWithIds.put(R.id.constraintLayout8, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.stage, 8);
        sViewsWithIds.put(R.id.linearLayout16, 9);
        sViewsWithIds.put(R.id.textView47, 10);
        sViewsWithIds.put(R.id.total_word_count, 11);
        sViewsWithIds.put(R.id.textView48, 12);
        sViewsWithIds.put(R.id.total_duration, 13);
        sViewsWithIds.put(R.id.congratulation_lottie, 14);
        sViewsWithIds.put(R.id.lottieAnimationView5, 15);
        sViewsWithIds.put(R.id.lottieAnimationView4, 16);
        sViewsWithIds.put(R.id.rect_native_ad_view, 17);
        sViewsWithIds.put(R.id.list_container, 18);
        sViewsWithIds.put(R.id.word_list, 19);
    }

    public LayoutReviewStageClearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the number of slots, indices 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutReviewStageClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.Button) bindings[1]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[17]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        this.nextStage.setTag(null);
        this.reviewStage.setTag(null);
        // this.root is the inherited view field, not the root parameter that setRootTag uses on
        // the next line.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes the next pass draw both buttons. It is the only bit that
                // redraws the review-stage button.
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
        boolean variableSet = true;
        // Only nextStageName is accepted; any other ID returns false. A value that is not a String
        // makes the cast throw ClassCastException.
        if (BR.nextStageName == variableId) {
            setNextStageName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextStageName(@Nullable java.lang.String NextStageName) {
        // A null name is stored as is and becomes the button label passed to the adapter on the
        // next pass.
        this.mNextStageName = NextStageName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nextStageName);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mNextStageName = this.mNextStageName;

        // Runs for 0x1 or 0x2 so the button label follows the latest name. The numeric arguments
        // are fixed values passed straight to bindSolidIconButtonBackground.
        if ((dirtyFlags & 0x3L) != 0) {

            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(this.nextStage, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.nextStage.getContext(), R.drawable.ic_infinity_game_arrow), -15961460, -16728075, -865607681, 6.0f, mNextStageName, "roboto_medium", 1, (-0.01), 20.0f, -1);
        }
        // Checks only 0x2. setNextStageName sets 0x1 alone, so a name change leaves this button as
        // it was last drawn.
        if ((dirtyFlags & 0x2L) != 0) {

            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(this.reviewStage, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.reviewStage.getContext(), R.drawable.ic_infinity_game_arrow), -12176216, -8295681, -7241985, 6.0f, "Review Stage", "roboto_medium", 1, (-0.01), 20.0f, -1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextStageName
        flag 1 (0x2L): null
    flag mapping end*/
}
