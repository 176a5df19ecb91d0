/*
 * Holds typed references to the twenty-three views of the delivery four-word layout and offers
 * static factories that inflate it or bind an existing view. There is no bindable variable and no
 * setter, so this class writes nothing to these views. It only spares callers from looking views
 * up by id.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib.wordbit.R;

/**
 * Data binding of fragment_delivery_four_word.
 */
public abstract class FragmentDeliveryFourWordBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor; none is reassigned, so a reference taken
   * early stays valid while the binding lives.
   */
  @NonNull
  public final ImageView btnFunDownload;

  @NonNull
  public final ImageView btnFunShare;

  @NonNull
  public final ImageView btnMainTts;

  @NonNull
  public final ImageView btnTts;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final LinearLayout layoutFunMain;

  @NonNull
  public final ScrollView layoutFunScroll;

  /**
   * Typed as plain View, so only View methods such as setVisibility are reachable without a cast.
   */
  @NonNull
  public final View lineShare;

  @NonNull
  public final TextView textExample;

  @NonNull
  public final TextView textExampleTitle;

  @NonNull
  public final TextView textFunExplain;

  @NonNull
  public final TextView textMainContent;

  @NonNull
  public final TextView textMeaning;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textShortfrom;

  @NonNull
  public final TextView textShortfromTitle;

  @NonNull
  public final TextView textSimilar;

  @NonNull
  public final TextView textSimilarTitle;

  @NonNull
  public final TextView textTtsContent;

  @NonNull
  public final TextView textWord;

  @NonNull
  public final TextView textWordTitle;

  /**
   * The subclass must pass the views in exactly this order; parameters of the same type swapped
   * there would compile but bind the wrong view.
   */
  protected FragmentDeliveryFourWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFunDownload,
      ImageView btnFunShare,
      ImageView btnMainTts,
      ImageView btnTts,
      ImageView imageLogo,
      ImageView imgAppIcon,
      ImageView imgMain,
      LinearLayout layoutFunMain,
      ScrollView layoutFunScroll,
      View lineShare,
      TextView textExample,
      TextView textExampleTitle,
      TextView textFunExplain,
      TextView textMainContent,
      TextView textMeaning,
      TextView textShare,
      TextView textShortfrom,
      TextView textShortfromTitle,
      TextView textSimilar,
      TextView textSimilarTitle,
      TextView textTtsContent,
      TextView textWord,
      TextView textWordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnMainTts = btnMainTts;
    this.btnTts = btnTts;
    this.imageLogo = imageLogo;
    this.imgAppIcon = imgAppIcon;
    this.imgMain = imgMain;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.lineShare = lineShare;
    this.textExample = textExample;
    this.textExampleTitle = textExampleTitle;
    this.textFunExplain = textFunExplain;
    this.textMainContent = textMainContent;
    this.textMeaning = textMeaning;
    this.textShare = textShare;
    this.textShortfrom = textShortfrom;
    this.textShortfromTitle = textShortfromTitle;
    this.textSimilar = textSimilar;
    this.textSimilarTitle = textSimilarTitle;
    this.textTtsContent = textTtsContent;
    this.textWord = textWord;
    this.textWordTitle = textWordTitle;
  }

  @NonNull
  public static FragmentDeliveryFourWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentDeliveryFourWordBinding>inflateInternal(inflater, R.layout.fragment_delivery_four_word, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliveryFourWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view's layout_ attributes take effect only once the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentDeliveryFourWordBinding>inflateInternal(inflater, R.layout.fragment_delivery_four_word, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeliveryFourWordBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_delivery_four_word; DataBindingUtil
    // uses the layout id to choose the binding class.
    return (FragmentDeliveryFourWordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_delivery_four_word);
  }
}
