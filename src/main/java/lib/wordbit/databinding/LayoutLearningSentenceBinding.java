/*
 * Wraps the inflated sentence layout and hands out typed references to its four child views plus
 * the LinearLayout root. Either inflate method inflates the layout resource and passes the result
 * to bind. bind looks up each child by id in a fixed order, then either builds the object or
 * throws, naming the first id not found. The references are final and are fixed at construction.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learning_sentence.xml. */
public final class LayoutLearningSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMainSentence;

  @NonNull
  public final TextView textMainSentence;

  @NonNull
  public final ImageView iconTtsSentence;

  @NonNull
  public final TextView textMeanSentence;

  private LayoutLearningSentenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMainSentence, @NonNull TextView textMainSentence, @NonNull ImageView iconTtsSentence, @NonNull TextView textMeanSentence) {
    this.rootView = rootView;
    this.layoutMainSentence = layoutMainSentence;
    this.textMainSentence = textMainSentence;
    this.iconTtsSentence = iconTtsSentence;
    this.textMeanSentence = textMeanSentence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. When attaching
    // is asked for, addView does it before bind runs, so a failed lookup throws with the root
    // already added to parent.
    View root = inflater.inflate(R.layout.layout_learning_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningSentenceBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so when a lookup fails and the block is left via break, the message
    // below names that view. For example, if text_main_sentence is absent, the message names it
    // and later ids are never checked.
    int id;
    missingId: {
      id = R.id.layout_main_sentence;
      LinearLayout layoutMainSentence = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainSentence == null) {
        break missingId;
      }
      id = R.id.text_main_sentence;
      TextView textMainSentence = ViewBindings.findChildViewById(rootView, id);
      if (textMainSentence == null) {
        break missingId;
      }
      id = R.id.icon_tts_sentence;
      ImageView iconTtsSentence = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsSentence == null) {
        break missingId;
      }
      id = R.id.text_mean_sentence;
      TextView textMeanSentence = ViewBindings.findChildViewById(rootView, id);
      if (textMeanSentence == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutLearningSentenceBinding((LinearLayout) rootView, layoutMainSentence, textMainSentence, iconTtsSentence, textMeanSentence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
