/*
 * Binds the game intro layout to a GameIntroViewModel. The constructor maps the inflated views
 * into fixed slots, creates two click listeners with ids 1 and 2, and calls invalidateAll, which
 * schedules executeBindings. That pass gives imageView2 an end-of-animation callback aimed at the
 * view model, styles mboundView2 as the ad button and attaches both listeners. Clicks come back
 * through _internalCallbackOnClick, which reads mViewModel at click time, so a replaced view model
 * only needs the callback rebound, not the listeners.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityGameIntroBindingImpl extends ActivityGameIntroBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed by id to their slot in the
        // bindings array; slots 0 to 3 are the views found through their binding tags instead. For
        // example R.id.button lands in slot 11, which the constructor casts to a LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.deco_1, 5);
        sViewsWithIds.put(R.id.deco_2, 6);
        sViewsWithIds.put(R.id.deco_3, 7);
        sViewsWithIds.put(R.id.constraintLayout4, 8);
        sViewsWithIds.put(R.id.textView18, 9);
        sViewsWithIds.put(R.id.textView19, 10);
        sViewsWithIds.put(R.id.button, 11);
        sViewsWithIds.put(R.id.tooltip, 12);
        sViewsWithIds.put(R.id.deco_4, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Cached so every rebind reuses one Function0Impl and only points it at the current view
     * model.
     */
    private lib.wordbit.databinding.ActivityGameIntroBindingImpl.Function0Impl animationEndAction;
    // OnClickListeners for views
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback81;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; the starting value of -1 is
     * replaced by 0x2 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityGameIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 through 13, the highest being deco_4 in
        // slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGameIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing here is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the tags that mapBindings used to locate the views with expressions.
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback81 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; the 0x3 mask in
                // executeBindings still covers the view model because 0x2 is part of it.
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
        // Any id other than BR.viewModel is refused with false and nothing is stored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.GameIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.GameIntroViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // The field is written before the flag is set, so the rebind scheduled below reads the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Flags are copied and cleared under the lock, so a change arriving while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.GameIntroViewModel Model = mViewModel;
        kotlin.jvm.functions.Function0 LottieAnimationViewAndroidxDatabindingAdapterFunction0Null = null;
        lib.wordbit.databinding.ActivityGameIntroBindingImpl.Function0Impl androidxDatabindingAdapterFunction0ViewModel = null;

        // Runs on a new view model (0x1) or a full rebind (0x2). After setViewModel alone the
        // flags are 0x1, so this block runs but the 0x2 block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read Model != null ? Model::onLottieAnimationEnd : null
                    androidxDatabindingAdapterFunction0ViewModel = (((mViewModel) != null) ? (animationEndAction == null ? (animationEndAction = new Function0Impl()) : animationEndAction).bindViewModel(Model) : null);
                // The expression above yields null when there is no view model, so the adapter
                // call below then receives null instead of an end action.
                if(androidxDatabindingAdapterFunction0ViewModel != null) {
                    LottieAnimationViewAndroidxDatabindingAdapterFunction0Null = ((kotlin.jvm.functions.Function0)(androidxDatabindingAdapterFunction0ViewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied for both 0x1 and 0x2, so a replaced view model always gets a callback bound
            // to it.
            lib.wordbit.games.BindingAdaptersKt.bindAnimationEndAction(this.imageView2, LottieAnimationViewAndroidxDatabindingAdapterFunction0Null);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners and button styling are set only on a full rebind: the listeners look up
            // mViewModel when clicked, and every styling argument is fixed.
            this.mboundView2.setOnClickListener(mCallback81);
            android.view.View mboundView2Android = this.mboundView2;
            // The icon drawable is loaded through AppCompatResources with the button's own
            // context, and the label text comes from the button's resources.
            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(mboundView2Android, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2Android.getContext(), R.drawable.ic_crossword_continue_ad), (android.graphics.drawable.Drawable)null, (int)-15961460, (int)-16728075, (int)-865607681, (float)8.0f, this.mboundView2.getResources().getString(R.string.game_time_attack_intro_see_ad), "roboto_medium", 1, -0.01, 22.0f, android.graphics.Color.WHITE);
            this.mboundView3.setOnClickListener(mCallback82);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * The view model the callback forwards to; bindViewModel sets it before the instance is
         * handed out.
         */
        public lib.wordbit.games.GameIntroViewModel value;
        @Override
        public kotlin.Unit invoke() {
            // Returns null where Kotlin expects Unit.
            value.onLottieAnimationEnd(); return null;
        }
        public lib.wordbit.databinding.ActivityGameIntroBindingImpl.Function0Impl bindViewModel(lib.wordbit.games.GameIntroViewModel value) {
            this.value = value;
            // Returns null when given null, so the binding then passes no callback at all.
            return value == null ? null : this;
        }
    }
    // callback impls
    // callback1 -> viewModel.onClickShowAd(), callback2 -> viewModel.onClickClose()
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id each listener was created with; mViewModel is read once into a local,
        // and a click while it is null does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                lib.wordbit.games.GameIntroViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickClose();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                lib.wordbit.games.GameIntroViewModel viewModel1 = mViewModel;



                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel1.onClickShowAd();
                }
                break;
            }
        }
    }
}
