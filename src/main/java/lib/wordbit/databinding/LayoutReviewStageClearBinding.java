/*
 * Declares the data-binding base for layout_review_stage_clear: public final references to twenty
 * views plus one bindable String, mNextStageName. The static inflate and bind overloads hand the
 * layout id to ViewDataBinding, which builds the concrete subclass and calls the protected
 * constructor with the views it located. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() into the deprecated ones that take it, so both paths end
 * in the same library call. The string is read through getNextStageName and written only through
 * the abstract setNextStageName, which the concrete subclass implements.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import lib.wordbit.BR;

/**
 * Base binding for the layout_review_stage_clear layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class LayoutReviewStageClearBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView congratulationLottie;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout8;

  @NonNull
  public final androidx.core.widget.NestedScrollView contentFill;

  @NonNull
  public final android.widget.LinearLayout linearLayout16;

  @NonNull
  public final android.widget.LinearLayout listContainer;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimationView4;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimationView5;

  @NonNull
  public final android.widget.Button nextStage;

  @NonNull
  public final lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView;

  @NonNull
  public final android.widget.Button reviewStage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.widget.TextView stage;

  @NonNull
  public final android.widget.TextView textView47;

  @NonNull
  public final android.widget.TextView textView48;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topContainer;

  @NonNull
  public final android.widget.TextView totalDuration;

  @NonNull
  public final android.widget.TextView totalWordCount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wordList;

  @Bindable
  protected java.lang.String mNextStageName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments arrive already resolved, so this constructor only stores them.
   */
  protected LayoutReviewStageClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back,
      com.airbnb.lottie.LottieAnimationView congratulationLottie,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout8,
      androidx.core.widget.NestedScrollView contentFill,
      android.widget.LinearLayout linearLayout16,
      android.widget.LinearLayout listContainer,
      com.airbnb.lottie.LottieAnimationView lottieAnimationView4,
      com.airbnb.lottie.LottieAnimationView lottieAnimationView5,
      android.widget.Button nextStage,
      lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView,
      android.widget.Button reviewStage,
      androidx.constraintlayout.widget.ConstraintLayout root,
      android.widget.TextView stage,
      android.widget.TextView textView47,
      android.widget.TextView textView48,
      android.widget.TextView title,
      androidx.constraintlayout.widget.ConstraintLayout topContainer,
      android.widget.TextView totalDuration,
      android.widget.TextView totalWordCount,
      androidx.recyclerview.widget.RecyclerView wordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.congratulationLottie = congratulationLottie;
    this.constraintLayout8 = constraintLayout8;
    this.contentFill = contentFill;
    this.linearLayout16 = linearLayout16;
    this.listContainer = listContainer;
    this.lottieAnimationView4 = lottieAnimationView4;
    this.lottieAnimationView5 = lottieAnimationView5;
    this.nextStage = nextStage;
    this.rectNativeAdView = rectNativeAdView;
    this.reviewStage = reviewStage;
    this.root = root;
    this.stage = stage;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.title = title;
    this.topContainer = topContainer;
    this.totalDuration = totalDuration;
    this.totalWordCount = totalWordCount;
    this.wordList = wordList;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and what it refreshes; null
   * is an accepted argument.
   */
  public abstract void setNextStageName(@Nullable java.lang.String nextStageName);

  @Nullable
  public java.lang.String getNextStageName() {
    // Only reads the field, so it returns null until a value has been stored in mNextStageName.
    return mNextStageName;
  }

  @NonNull
  public static LayoutReviewStageClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated entry point: it fills in the default component and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewStageClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it; component
    // may be null.
    return ViewDataBinding.<LayoutReviewStageClearBinding>inflateInternal(inflater, R.layout.layout_review_stage_clear, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewStageClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReviewStageClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view has no parent layout params and
    // stays detached.
    return ViewDataBinding.<LayoutReviewStageClearBinding>inflateInternal(inflater, R.layout.layout_review_stage_clear, null, false, component);
  }

  public static LayoutReviewStageClearBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReviewStageClearBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id; the cast assumes view really was
    // inflated from layout_review_stage_clear.
    return (LayoutReviewStageClearBinding)bind(component, view, R.layout.layout_review_stage_clear);
  }
}
