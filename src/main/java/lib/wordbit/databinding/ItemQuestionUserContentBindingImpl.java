/*
 * Binds one question row: the content item drives the row's alpha and clickability and the date
 * text, and two click listeners forward taps to the delete and item callbacks. Setters OR a bit
 * into mDirtyFlags and request a rebind. executeBindings then copies and clears the flags under a
 * lock and updates only the views whose bits were set. Clicks arrive in _internalCallbackOnClick
 * with the listener's source id, and the current fields are read at that moment rather than values
 * captured during binding.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.generated.callback.OnClickListener;

public class ItemQuestionUserContentBindingImpl extends ItemQuestionUserContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only question and meaning are located by id, in slots 4 and 5. The root in slot 0 and
        // the views in slots 1 to 3 are found through their layout tags, which is why those four
        // get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question, 4);
        sViewsWithIds.put(R.id.meaning, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback52;
    /**
     * mCallback51 is created with source id 1 and set on imageView4 to reach onClickDelete.
     * mCallback52 uses id 2 and is attached to linearLayout3 to reach onClickItem.
     */
    @Nullable
    private final View.OnClickListener mCallback51;

    public ItemQuestionUserContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, indexes 0 to 5, which the private constructor then
        // casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemQuestionUserContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, so onFieldChange never has a
        // case to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.imageView4.setTag(null);
        this.linearLayout3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 2);
        mCallback51 = new OnClickListener(this, 1);
        // Runs after both listeners exist, because the first pass of executeBindings installs
        // mCallback51 on imageView4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mDirtyFlags with 0x10, the full-refresh bit.
                // Pending bits in use are 0x1 (delete callback), 0x2 (content item), 0x8 (item
                // callback) and 0x10. Only 0x10 installs the imageView4 listener, and 0x10 or 0x2
                // triggers the alpha, click and date updates.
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
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.onClickDelete == variableId) {
            setOnClickDelete((kotlin.jvm.functions.Function1<lib.wordbit.aichat.data.model.QuestionUserContent, kotlin.Unit>) variable);
        }
        else if (BR.questionUserContentWithStyle == variableId) {
            setQuestionUserContentWithStyle((lib.wordbit.aichat.data.model.QuestionUserContentItem.Content) variable);
        }
        else if (BR.icDeleteMinus == variableId) {
            setIcDeleteMinus((java.lang.Integer) variable);
        }
        else if (BR.onClickItem == variableId) {
            setOnClickItem((kotlin.jvm.functions.Function1<lib.wordbit.aichat.data.model.QuestionUserContentItem.Content, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickDelete(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.aichat.data.model.QuestionUserContent, kotlin.Unit> OnClickDelete) {
        this.mOnClickDelete = OnClickDelete;
        synchronized(this) {
            // executeBindings has no block for bit 0x1. The delete callback is read only when the
            // icon is clicked, so a new value takes effect without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickDelete);
        super.requestRebind();
    }
    @Override
    public void setQuestionUserContentWithStyle(@Nullable lib.wordbit.aichat.data.model.QuestionUserContentItem.Content QuestionUserContentWithStyle) {
        this.mQuestionUserContentWithStyle = QuestionUserContentWithStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.questionUserContentWithStyle);
        super.requestRebind();
    }
    @Override
    public void setIcDeleteMinus(@Nullable java.lang.Integer IcDeleteMinus) {
        // Only stores the value: it sets no dirty bit, sends no notifyPropertyChanged and requests
        // no rebind.
        this.mIcDeleteMinus = IcDeleteMinus;
    }
    @Override
    public void setOnClickItem(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.aichat.data.model.QuestionUserContentItem.Content, kotlin.Unit> OnClickItem) {
        this.mOnClickItem = OnClickItem;
        synchronized(this) {
            // Like 0x1, bit 0x8 has no block in executeBindings, because onClickItem is read at
            // click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false and never causes a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared while holding the lock. A setter running during this pass
        // therefore leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // QuestionUserContentWithStyle.getQuestionUserContent()
        lib.wordbit.aichat.data.model.QuestionUserContent qetQuestionUserContentQuestionUserContentWithStyle = null;
        // QuestionUserContentWithStyle
        lib.wordbit.aichat.data.model.QuestionUserContentItem.Content questionUserContentWithStyle = mQuestionUserContentWithStyle;
        // QuestionUserContentWithStyle.getQuestionUserContent().getDate()
        long qetQuestionUserContentQuestionUserContentWithStyleDate = 0;
        // QuestionUserContentWithStyle.getQuestionUserContent().getDataEnable() ? 1.0f : 0.7f
        float qetQuestionUserContentDataEnable1F07F = 0f;
        // QuestionUserContentWithStyle.getQuestionUserContent().getDataEnable()
        boolean qetQuestionUserContentQuestionUserContentWithStyleDataEnable = false;

        // Mask 0x12 means the content item changed (0x2) or everything was invalidated (0x10). A
        // null item or null inner content leaves dataEnable false and date 0.
        if ((dirtyFlags & 0x12L) != 0) {

                if (questionUserContentWithStyle != null) {
                    // read QuestionUserContentWithStyle.getQuestionUserContent()
                    qetQuestionUserContentQuestionUserContentWithStyle = questionUserContentWithStyle.getQuestionUserContent();
                }
                if (qetQuestionUserContentQuestionUserContentWithStyle != null) {
                    // read QuestionUserContentWithStyle.getQuestionUserContent().getDataEnable()
                    qetQuestionUserContentQuestionUserContentWithStyleDataEnable = qetQuestionUserContentQuestionUserContentWithStyle.getDataEnable();
                    // read QuestionUserContentWithStyle.getQuestionUserContent().getDate()
                    qetQuestionUserContentQuestionUserContentWithStyleDate = qetQuestionUserContentQuestionUserContentWithStyle.getDate();
                }

            // 0x40 and 0x20 only record the chosen branch in the local copy; nothing later tests
            // them.
            if((dirtyFlags & 0x12L) != 0) {
                if(qetQuestionUserContentQuestionUserContentWithStyleDataEnable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read QuestionUserContentWithStyle.getQuestionUserContent().getDataEnable() ? 1.0f : 0.7f
                qetQuestionUserContentDataEnable1F07F = ((qetQuestionUserContentQuestionUserContentWithStyleDataEnable) ? (1.0f) : (0.7f));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageView4.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // setAlpha exists from API 11. Older builds skip the fade but still get the click and
            // date updates.
            if (getBuildSdkInt() >= 11) {
                this.linearLayout3.setAlpha(qetQuestionUserContentDataEnable1F07F);
            }
            // ViewBindingAdapter.setOnClick sets the listener and then setClickable(dataEnable).
            // For example, dataEnable false gives alpha 0.7 and a row that ignores taps, while
            // true gives alpha 1.0 and taps reach onClickItem.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.linearLayout3, mCallback52, qetQuestionUserContentQuestionUserContentWithStyleDataEnable);
            // Passes getDate's long, or 0 when the item or its inner content is null; how it is
            // displayed is up to convertToLocalDate.
            lib.wordbit.aichat.ui.BindingAdapterKt.convertToLocalDate(this.mboundView3, qetQuestionUserContentQuestionUserContentWithStyleDate);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor: 1 for the delete
        // icon and 2 for the row.
        switch(sourceId) {
            case 1: {
                // Both fields are read at click time, so the newest callback and item set through
                // the setters are the ones used.
                if (true) {
                    // QuestionUserContentWithStyle
                    lib.wordbit.aichat.data.model.QuestionUserContentItem.Content questionUserContentWithStyle = mQuestionUserContentWithStyle;
                    // OnClickDelete
                    kotlin.jvm.functions.Function1<lib.wordbit.aichat.data.model.QuestionUserContent, kotlin.Unit> onClickDelete = mOnClickDelete;

                    boolean onClickDeleteJavaLangObjectNull = false;



                    onClickDeleteJavaLangObjectNull = (onClickDelete) != (null);
                    if (onClickDeleteJavaLangObjectNull) {

                        // Delete fires only when both the callback and the item are non-null, and
                        // it passes the inner content rather than the wrapper.
                        if (!(questionUserContentWithStyle == null)) {


                            onClickDelete.invoke(questionUserContentWithStyle.getQuestionUserContent());
                        }
                    }
                }
                break;
            }
            case 2: {
                if (true) {
                    // QuestionUserContentWithStyle
                    lib.wordbit.aichat.data.model.QuestionUserContentItem.Content questionUserContentWithStyle = mQuestionUserContentWithStyle;
                    // OnClickItem
                    kotlin.jvm.functions.Function1<lib.wordbit.aichat.data.model.QuestionUserContentItem.Content, kotlin.Unit> onClickItem = mOnClickItem;

                    boolean onClickItemJavaLangObjectNull = false;



                    onClickItemJavaLangObjectNull = (onClickItem) != (null);
                    if (onClickItemJavaLangObjectNull) {


                        // Only the callback is checked for null, so a null item is passed through
                        // as null.
                        onClickItem.invoke(questionUserContentWithStyle);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
