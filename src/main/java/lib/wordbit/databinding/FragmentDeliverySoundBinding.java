/*
 * Declares the typed view fields of the sound delivery layout and the static ways to get a binding
 * for R.layout.fragment_delivery_sound. The inflate overloads create the view tree and its binding
 * with the default component, and bind attaches one to an existing view. The protected constructor
 * is the only place the fields are assigned, and each is final, so a binding keeps the same views
 * for its whole life.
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
 * Data binding of fragment_delivery_sound.
 */
public abstract class FragmentDeliverySoundBinding extends ViewDataBinding {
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
  public final LinearLayout layoutFunMain;

  @NonNull
  public final ScrollView layoutFunScroll;

  @NonNull
  public final View lineShare;

  @NonNull
  public final TextView textFunExplain;

  @NonNull
  public final TextView textMainContent;

  @NonNull
  public final TextView textMeaning;

  @NonNull
  public final TextView textShare;

  /**
   * textShortForm is the last parameter of the constructor, so the subclass must pass the
   * short-form text view last.
   */
  @NonNull
  public final TextView textShortForm;

  /**
   * Views are matched to fields purely by argument position. Passing two ImageViews in the wrong
   * order compiles but stores each view under the other's name. _localFieldCount is handed on for
   * observable-field tracking.
   */
  protected FragmentDeliverySoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFunDownload,
      ImageView btnFunShare,
      ImageView btnMainTts,
      ImageView btnTts,
      ImageView imageLogo,
      ImageView imgAppIcon,
      LinearLayout layoutFunMain,
      ScrollView layoutFunScroll,
      View lineShare,
      TextView textFunExplain,
      TextView textMainContent,
      TextView textMeaning,
      TextView textShare,
      TextView textShortForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnMainTts = btnMainTts;
    this.btnTts = btnTts;
    this.imageLogo = imageLogo;
    this.imgAppIcon = imgAppIcon;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.lineShare = lineShare;
    this.textFunExplain = textFunExplain;
    this.textMainContent = textMainContent;
    this.textMeaning = textMeaning;
    this.textShare = textShare;
    this.textShortForm = textShortForm;
  }

  /**
   * attachToRoot decides whether the tree is added to root or whether root only supplies layout
   * parameters, following LayoutInflater.
   */
  @NonNull
  public static FragmentDeliverySoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDeliverySoundBinding>inflateInternal(inflater, R.layout.fragment_delivery_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeliverySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout parameters from a
    // parent, so the caller places it.
    return ViewDataBinding.<FragmentDeliverySoundBinding>inflateInternal(inflater, R.layout.fragment_delivery_sound, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view of fragment_delivery_sound, using the default component. The
   * cast assumes the view came from that layout.
   */
  public static FragmentDeliverySoundBinding bind(@NonNull View view) {
    return (FragmentDeliverySoundBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_delivery_sound);
  }
}
