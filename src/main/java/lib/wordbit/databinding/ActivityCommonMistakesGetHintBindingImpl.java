/*
 * Binds a common-mistakes hint layout of 13 views, with no variables and nothing observed. Its
 * only expression styles the showAd button. That style is applied in executeBindings on the single
 * dirty bit set by invalidateAll, so it runs after construction and again only on a later full
 * invalidation.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCommonMistakesGetHintBindingImpl extends ActivityCommonMistakesGetHintBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.wordbit.R.id.constraintLayout, 2);
        sViewsWithIds.put(lib.wordbit.R.id.constraintLayout4, 3);
        sViewsWithIds.put(lib.wordbit.R.id.title02, 4);
        sViewsWithIds.put(lib.wordbit.R.id.hint_icon, 5);
        sViewsWithIds.put(lib.wordbit.R.id.textView18, 6);
        sViewsWithIds.put(lib.wordbit.R.id.timer_field, 7);
        sViewsWithIds.put(lib.wordbit.R.id.timer_icon, 8);
        sViewsWithIds.put(lib.wordbit.R.id.textView19, 9);
        sViewsWithIds.put(lib.wordbit.R.id.button, 10);
        sViewsWithIds.put(lib.wordbit.R.id.tooltip, 11);
        sViewsWithIds.put(lib.wordbit.R.id.close, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCommonMistakesGetHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCommonMistakesGetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields. Slot 1 is the showAd button, and slot 0 is the root,
        // which is held in this class because the base class gets no field for it.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (lib.wordbit.games.commonmistakes.CommonMistakesHintView) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only bit this binding uses, and it means a full rebind.
     */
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

    /**
     * The layout declares no variables; any id is reported as set without anything being stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so every field change is declined and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation applies the background. The ic_crossword_continue_ad drawable
        // is resolved from the button's context, and the game_time_attack_intro_see_ad string from
        // its resources. The remaining fixed arguments are passed unchanged to
        // bindSolidIconButtonBackground.
        if ((dirtyFlags & 0x1L) != 0) {
            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(this.showAd, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.showAd.getContext(), lib.wordbit.R.drawable.ic_crossword_continue_ad), null, 0xff0c728c, 0xff00bff5, 0xcc67dfff, 8.0f, this.showAd.getResources().getString(lib.wordbit.R.string.game_time_attack_intro_see_ad), "roboto_medium", 1, -0.01, 22.0f, -1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
