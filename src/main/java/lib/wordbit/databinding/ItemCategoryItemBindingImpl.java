/*
 * Fills a word row from a CategoryItem.Normal. Setters store their value, and some of them set a
 * bit in mDirtyFlags and request a rebind. executeBindings then follows normal through item3 and
 * itemData to gather the index, word, favorite flag, learn level and examples, and passes them to
 * the row's binding adapters. A tap on the root ConstraintLayout reaches _internalCallbackOnClick
 * through mCallback53, which passes the current item to the onItemClick callback. mDirtyFlags is
 * read and written only under the instance lock.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemCategoryItemBindingImpl extends ItemCategoryItemBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.word_container, 5);
        sViewsWithIds.put(R.id.detail, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        // These four views are found by id in slots 5 to 8; slots 0 to 4 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.flexboxLayout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public ItemCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots cover indices 0 to 8, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the base constructor's alphabetical order: 7 bottomContainer, 6 detail, 8
        // flexboxLayout, 4 imageView20, 3 imageView21, 2 meanings, 1 word, 5 wordContainer.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.imageView20.setTag(null);
        this.imageView21.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meanings.setTag(null);
        this.word.setTag(null);
        setRootTag(root);
        // listeners
        mCallback53 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // This call runs after mCallback53 is created, because the full pass it schedules attaches
        // that listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Both masks in executeBindings contain it, so the
                // four adapters and the row listener all run.
                mDirtyFlags = 0x10L;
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
        if (BR.normal == variableId) {
            setNormal((lib.wordbit.category.dialog.CategoryItem.Normal) variable);
        }
        else if (BR.onClickFavorite == variableId) {
            setOnClickFavorite((kotlin.jvm.functions.Function1<lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit>) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function1<lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit>) variable);
        }
        else if (BR.onClickLearnLevel == variableId) {
            setOnClickLearnLevel((kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNormal(@Nullable lib.wordbit.category.dialog.CategoryItem.Normal Normal) {
        this.mNormal = Normal;
        synchronized(this) {
            // Bit 0x1 marks the item and is the only setter bit inside the view mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.normal);
        super.requestRebind();
    }
    @Override
    public void setOnClickFavorite(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit> OnClickFavorite) {
        this.mOnClickFavorite = OnClickFavorite;
    }
    @Override
    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit> OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }
    @Override
    public void setOnClickLearnLevel(@Nullable kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit> OnClickLearnLevel) {
        this.mOnClickLearnLevel = OnClickLearnLevel;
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
            // The flags are taken and cleared in one locked step, so a setter that runs mid-pass
            // triggers a new rebind rather than being lost.
            mDirtyFlags = 0;
        }
        // These defaults are bound whenever a link in the chain is null: no examples, index 0, no
        // word, not a favorite, learn level 0.
        java.util.List normalItemDataExamples = null;
        int normalIndex = 0;
        java.lang.String normalItemWord = null;
        boolean normalIsFavorite = false;
        int normalLearnLevel = 0;
        lib.wordbit.data.data3.ItemData3 normalItemData = null;
        lib.wordbit.category.dialog.CategoryItem.Normal normal = mNormal;
        lib.wordbit.data.data3.Item3 normalItem = null;

        // 0x11 is the item bit (0x1) plus full rebind (0x10). For example, setNormal(x) leaves the
        // flags at 0x1: 0x1 & 0x11 is 1, so the chain is read and all four adapters run, while 0x1
        // & 0x10 is 0, so the listener is not reattached.
        if ((dirtyFlags & 0x11L) != 0) {



                if (normal != null) {
                    // read normal.index
                    normalIndex = normal.getIndex();
                    // read normal.item3
                    normalItem = normal.getItem3();
                    // read normal.isFavorite
                    normalIsFavorite = normal.isFavorite();
                    // read normal.learnLevel
                    normalLearnLevel = normal.getLearnLevel();
                }


                // Each level is checked on its own. If getItem3 returns null, the word and
                // examples stay null, but the index, favorite flag and learn level still come from
                // normal.
                if (normalItem != null) {
                    // read normal.item3.word
                    normalItemWord = normalItem.getWord();
                    // read normal.item3.itemData
                    normalItemData = normalItem.getItemData();
                }


                // Examples are read only once both item3 and its itemData are non-null.
                if (normalItemData != null) {
                    // read normal.item3.itemData.examples
                    normalItemDataExamples = normalItemData.getExamples();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            lib.wordbit.category.CategoryBindingAdapterKt.setBookmarkIcon(this.imageView20, normalIsFavorite);
            lib.wordbit.category.CategoryBindingAdapterKt.setLearnLevelIcon(this.imageView21, normalLearnLevel);
            // The meanings view is filled from the examples list, which is null when any link in
            // the chain is missing.
            lib.wordbit.games.BindingAdaptersKt.bindMeaningsText(this.meanings, normalItemDataExamples);
            // The word and its index are passed together, so a change to either is redrawn by the
            // same call.
            lib.wordbit.category.CategoryBindingAdapterKt.setNumberedWord(this.word, normalItemWord, normalIndex);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback53);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function1<lib.wordbit.category.dialog.CategoryItem.Normal, kotlin.Unit> OnItemClick = mOnItemClick;
        lib.wordbit.category.dialog.CategoryItem.Normal normal = mNormal;
        // OnItemClick != null
        boolean onItemClickNotNull = false;



        // Only the callback is checked. normal is passed even when it is null, so the callback has
        // to handle a null item.
        onItemClickNotNull = (OnItemClick) != (null);
        if (onItemClickNotNull) {





            OnItemClick.invoke(normal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
