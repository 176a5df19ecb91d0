/*
 * Binds a HintWord row: it shows the word and a meanings text built from the word's item data, and
 * wires five click targets (the word container, three learning-level buttons and a favorite
 * button) to stored click functions. Setters store a value, set one dirty bit and request a
 * rebind; executeBindings swaps the bits out under the lock, reads the hint word's nested
 * properties one level at a time with null checks and updates only the views whose bits are set.
 * Each click listener carries a source id that _internalCallbackOnClick switches on to pick the
 * function and the level number.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHintWordBindingImpl extends ItemHintWordBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // detail and learning_level_container have ids but no expressions, so they take slots 8
        // and 9 after the root at 0 and the seven expression-bound views at 1 to 7.
        sViewsWithIds.put(lib.wordbit.R.id.detail, 8);
        sViewsWithIds.put(lib.wordbit.R.id.learning_level_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    public ItemHintWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array for slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHintWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: btnFavorite is slot
        // 7, btnLearned 6, btnUncertain 5, btnUnknown 4, meanings 3, word 2, wordContainer 1, and
        // detail and learningLevelContainer come from slots 8 and 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Tags are cleared only on views that carry expressions; detail and learningLevelContainer
        // are left as they are.
        this.btnFavorite.setTag(null);
        this.btnLearned.setTag(null);
        this.btnUncertain.setTag(null);
        this.btnUnknown.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meanings.setTag(null);
        this.word.setTag(null);
        this.wordContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new lib.wordbit.generated.callback.OnClickListener(this, 4);
        mCallback87 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback86 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        mCallback90 = new lib.wordbit.generated.callback.OnClickListener(this, 5);
        mCallback88 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x10, so the first pass attaches all five listeners and, since mask 0x18
        // includes that bit, also fills the word and meanings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping bits from earlier setters; 0x10 already covers
                // every view update.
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
        // Known ids go to the typed setters and unknown ids return false; a value of the wrong
        // type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (lib.wordbit.BR.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function1<lib.wordbit.games.HintWord, kotlin.Unit>) variable);
        }
        else if (lib.wordbit.BR.onLearnLevelClick == variableId) {
            setOnLearnLevelClick((kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.games.HintWord, kotlin.Unit>) variable);
        }
        else if (lib.wordbit.BR.onFavoriteClick == variableId) {
            setOnFavoriteClick((kotlin.jvm.functions.Function1<lib.wordbit.games.HintWord, kotlin.Unit>) variable);
        }
        else if (lib.wordbit.BR.hintWord == variableId) {
            setHintWord((lib.wordbit.games.HintWord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.games.HintWord, kotlin.Unit> OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 fall outside both masks in executeBindings, so the three
            // click-function setters update no view; the listeners read these fields when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(lib.wordbit.BR.onItemClick);
        super.requestRebind();
    }
    @Override
    public void setOnLearnLevelClick(@Nullable kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.games.HintWord, kotlin.Unit> OnLearnLevelClick) {
        this.mOnLearnLevelClick = OnLearnLevelClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(lib.wordbit.BR.onLearnLevelClick);
        super.requestRebind();
    }
    @Override
    public void setOnFavoriteClick(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.games.HintWord, kotlin.Unit> OnFavoriteClick) {
        this.mOnFavoriteClick = OnFavoriteClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(lib.wordbit.BR.onFavoriteClick);
        super.requestRebind();
    }
    @Override
    public void setHintWord(@Nullable lib.wordbit.games.HintWord hintWord) {
        this.mHintWord = hintWord;
        synchronized(this) {
            // Bit 0x8 lies inside 0x18, so a new hint word refreshes the word and meanings but
            // does not reattach the listeners, which check 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(lib.wordbit.BR.hintWord);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, so there is no field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a setter that races the bind leave
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.HintWord hintWord = mHintWord;
        // read hintWord.word
        java.lang.String hintWordWord = null;
        // read hintWord.item
        lib.wordbit.data.data3.Item3 hintWordItem = null;
        // read hintWord.item.itemData
        lib.wordbit.data.data3.ItemData3 hintWordItemItemData = null;
        // read hintWord.item.itemData.examples
        java.util.List hintWordItemItemDataExamples = null;

        // Mask 0x18 matches the hint-word bit 0x8 or the full-refresh bit 0x10; for example, after
        // only setOnItemClick (0x1), nothing below runs.
        if ((dirtyFlags & 0x18L) != 0) {



                // Each step of hintWord.item.itemData.examples is read only when the step above is
                // non-null; a null anywhere leaves examples null, and a null hintWord leaves the
                // word text null as well.
                if (hintWord != null) {
                    // read hintWord.word
                    hintWordWord = hintWord.getWord();
                    // read hintWord.item
                    hintWordItem = hintWord.getItem();
                }
                if (hintWordItem != null) {
                    // read hintWord.item.itemData
                    hintWordItemItemData = hintWordItem.getItemData();
                }
                if (hintWordItemItemData != null) {
                    // read hintWord.item.itemData.examples
                    hintWordItemItemDataExamples = hintWordItemItemData.getExamples();
                }
        }
        // Listeners are attached only on a full refresh; they stay valid across data changes
        // because they call back into this binding, which reads the current fields.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnFavorite.setOnClickListener(mCallback90);
            this.btnLearned.setOnClickListener(mCallback89);
            this.btnUncertain.setOnClickListener(mCallback88);
            this.btnUnknown.setOnClickListener(mCallback87);
            this.wordContainer.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The meanings view is set by bindMeaningsText from the examples list, which may be
            // null here.
            lib.wordbit.games.BindingAdaptersKt.bindMeaningsText(this.meanings, hintWordItemItemDataExamples);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.word, hintWordWord);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies the fields into locals before use, so it works on one consistent
        // value; a null function makes the click a no-op, while a null hintWord is still passed
        // on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onItemClick
                kotlin.jvm.functions.Function1<lib.wordbit.games.HintWord, kotlin.Unit> onItemClick = mOnItemClick;
                // onItemClick != null
                boolean onItemClickJavaLangObjectNull = false;
                // hintWord
                lib.wordbit.games.HintWord hintWord = mHintWord;
                // onItemClick.invoke(hintWord)
                kotlin.Unit onItemClickInvokeHintWord = null;



                // A click on the word container (source 1) calls onItemClick with the current hint
                // word.
                onItemClickJavaLangObjectNull = (onItemClick) != (null);
                if (onItemClickJavaLangObjectNull) {




                    onItemClickInvokeHintWord = onItemClick.invoke(hintWord);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // hintWord
                lib.wordbit.games.HintWord hintWord = mHintWord;
                // onFavoriteClick != null
                boolean onFavoriteClickJavaLangObjectNull = false;
                // onFavoriteClick.invoke(hintWord)
                kotlin.Unit onFavoriteClickInvokeHintWord = null;
                // onFavoriteClick
                kotlin.jvm.functions.Function1<lib.wordbit.games.HintWord, kotlin.Unit> onFavoriteClick = mOnFavoriteClick;



                // The favorite button (source 5) calls onFavoriteClick with the current hint word.
                onFavoriteClickJavaLangObjectNull = (onFavoriteClick) != (null);
                if (onFavoriteClickJavaLangObjectNull) {




                    onFavoriteClickInvokeHintWord = onFavoriteClick.invoke(hintWord);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // hintWord
                lib.wordbit.games.HintWord hintWord = mHintWord;
                // onLearnLevelClick
                kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.games.HintWord, kotlin.Unit> onLearnLevelClick = mOnLearnLevelClick;
                // onLearnLevelClick.invoke(3, hintWord)
                kotlin.Unit onLearnLevelClickInvokeIntegerValueOfHintWord = null;
                // onLearnLevelClick != null
                boolean onLearnLevelClickJavaLangObjectNull = false;



                onLearnLevelClickJavaLangObjectNull = (onLearnLevelClick) != (null);
                if (onLearnLevelClickJavaLangObjectNull) {


                    // Source 4 is btnLearned and passes level 3.
                    onLearnLevelClickInvokeIntegerValueOfHintWord = onLearnLevelClick.invoke(3, hintWord);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onLearnLevelClick
                kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.games.HintWord, kotlin.Unit> onLearnLevelClick = mOnLearnLevelClick;
                // hintWord
                lib.wordbit.games.HintWord hintWord = mHintWord;
                // onLearnLevelClick != null
                boolean onLearnLevelClickJavaLangObjectNull = false;
                // onLearnLevelClick.invoke(2, hintWord)
                kotlin.Unit onLearnLevelClickInvokeIntegerValueOfHintWord = null;



                onLearnLevelClickJavaLangObjectNull = (onLearnLevelClick) != (null);
                if (onLearnLevelClickJavaLangObjectNull) {


                    // Source 3 is btnUncertain and passes level 2.
                    onLearnLevelClickInvokeIntegerValueOfHintWord = onLearnLevelClick.invoke(2, hintWord);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onLearnLevelClick != null
                boolean onLearnLevelClickJavaLangObjectNull = false;
                // onLearnLevelClick.invoke(1, hintWord)
                kotlin.Unit onLearnLevelClickInvokeIntegerValueOfHintWord = null;
                // onLearnLevelClick
                kotlin.jvm.functions.Function2<java.lang.Integer, lib.wordbit.games.HintWord, kotlin.Unit> onLearnLevelClick = mOnLearnLevelClick;
                // hintWord
                lib.wordbit.games.HintWord hintWord = mHintWord;



                onLearnLevelClickJavaLangObjectNull = (onLearnLevelClick) != (null);
                if (onLearnLevelClickJavaLangObjectNull) {


                    // Source 2 is btnUnknown and passes level 1; for example, tapping it calls
                    // onLearnLevelClick.invoke(1, hintWord).
                    onLearnLevelClickInvokeIntegerValueOfHintWord = onLearnLevelClick.invoke(1, hintWord);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClick
        flag 1 (0x2L): onLearnLevelClick
        flag 2 (0x4L): onFavoriteClick
        flag 3 (0x8L): hintWord
        flag 4 (0x10L): null
    flag mapping end*/
}
