/*
 * Wraps the inflated fragment_learn_pattern view tree in an object with one typed, final reference
 * per required child, plus a nested binding for the detail section. Both inflate overloads end in
 * bind, which looks up eleven ids under the root in a fixed order and passes the results to the
 * private constructor. The first id that cannot be found stops the lookup and raises a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/fragment_learn_pattern.xml. */
public final class FragmentLearnPatternBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot, whose return type narrows ViewBinding's root to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a raw view: the view found under layout_detail_pattern is wrapped by
   * LayoutLearnPatternDetailBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final LayoutLearnPatternDetailBinding layoutDetailPattern;

  @NonNull
  public final TextView textMainPattern;

  @NonNull
  public final TextView textMeanPattern;

  @NonNull
  public final TextView textExplanationPattern;

  @NonNull
  public final TextView textPatternForm;

  @NonNull
  public final LinearLayout sentenceAiExplanationContainer;

  @NonNull
  public final ImageView iconTtsPattern;

  @NonNull
  public final TextView textMorePattern;

  /**
   * Declared as plain View, so widget-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View buttonMorePattern;

  @NonNull
  public final LinearLayout layoutMainPattern;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has passed
   * its null check.
   */
  private FragmentLearnPatternBinding(@NonNull LinearLayout rootView, @NonNull LayoutLearnPatternDetailBinding layoutDetailPattern, @NonNull TextView textMainPattern, @NonNull TextView textMeanPattern, @NonNull TextView textExplanationPattern, @NonNull TextView textPatternForm, @NonNull LinearLayout sentenceAiExplanationContainer, @NonNull ImageView iconTtsPattern, @NonNull TextView textMorePattern, @NonNull View buttonMorePattern, @NonNull LinearLayout layoutMainPattern, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.layoutDetailPattern = layoutDetailPattern;
    this.textMainPattern = textMainPattern;
    this.textMeanPattern = textMeanPattern;
    this.textExplanationPattern = textExplanationPattern;
    this.textPatternForm = textPatternForm;
    this.sentenceAiExplanationContainer = sentenceAiExplanationContainer;
    this.iconTtsPattern = iconTtsPattern;
    this.textMorePattern = textMorePattern;
    this.buttonMorePattern = buttonMorePattern;
    this.layoutMainPattern = layoutMainPattern;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_learn_pattern, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnPatternBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, which skips the return and falls through to
    // the throw while id still holds the failed id. For example, if text_mean_pattern is absent,
    // the two lookups before it succeed and the throw reports R.id.text_mean_pattern.
    missingId: {
      id = R.id.layout_detail_pattern;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and gives null when nothing matches.
      View layoutDetailPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailPattern == null) {
        break missingId;
      }
      LayoutLearnPatternDetailBinding binding_layoutDetailPattern = LayoutLearnPatternDetailBinding.bind(layoutDetailPattern);
      id = R.id.text_main_pattern;
      TextView textMainPattern = ViewBindings.findChildViewById(rootView, id);
      if (textMainPattern == null) {
        break missingId;
      }
      id = R.id.text_mean_pattern;
      TextView textMeanPattern = ViewBindings.findChildViewById(rootView, id);
      if (textMeanPattern == null) {
        break missingId;
      }
      id = R.id.text_explanation_pattern;
      TextView textExplanationPattern = ViewBindings.findChildViewById(rootView, id);
      if (textExplanationPattern == null) {
        break missingId;
      }
      id = R.id.text_pattern_form;
      TextView textPatternForm = ViewBindings.findChildViewById(rootView, id);
      if (textPatternForm == null) {
        break missingId;
      }
      id = R.id.sentence_ai_explanation_container;
      LinearLayout sentenceAiExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAiExplanationContainer == null) {
        break missingId;
      }
      id = R.id.icon_tts_pattern;
      ImageView iconTtsPattern = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsPattern == null) {
        break missingId;
      }
      id = R.id.text_more_pattern;
      TextView textMorePattern = ViewBindings.findChildViewById(rootView, id);
      if (textMorePattern == null) {
        break missingId;
      }
      id = R.id.button_more_pattern;
      View buttonMorePattern = ViewBindings.findChildViewById(rootView, id);
      if (buttonMorePattern == null) {
        break missingId;
      }
      id = R.id.layout_main_pattern;
      LinearLayout layoutMainPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainPattern == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new FragmentLearnPatternBinding((LinearLayout) rootView, binding_layoutDetailPattern, textMainPattern, textMeanPattern, textExplanationPattern, textPatternForm, sentenceAiExplanationContainer, iconTtsPattern, textMorePattern, buttonMorePattern, layoutMainPattern, scrollView);
    }
    // getResourceName gives the full package:type/entry name, so a missing scroll_view produces a
    // message ending in ":id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
