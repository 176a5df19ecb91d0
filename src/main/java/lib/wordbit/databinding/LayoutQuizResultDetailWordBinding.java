/*
 * Binds layout_quiz_result_detail_word, a LinearLayout root holding a word info-box container, an
 * included examples sub-layout, and a definition header, container and text. bind resolves the
 * five ids in that order and wraps the examples view in LayoutItemExamplesBinding. It builds the
 * binding only when every lookup succeeds, and both inflate overloads end in bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of layout_quiz_result_detail_word.
 */
public final class LayoutQuizResultDetailWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerWordInfobox;

  /**
   * A nested binding over the included examples layout, so its children are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  @NonNull
  public final TextView headerDefinition;

  @NonNull
  public final LinearLayout layoutDefinition;

  @NonNull
  public final TextView textDefinition;

  private LayoutQuizResultDetailWordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerWordInfobox, @NonNull LayoutItemExamplesBinding fieldExamples, @NonNull TextView headerDefinition, @NonNull LinearLayout layoutDefinition, @NonNull TextView textDefinition) {
    this.rootView = rootView;
    this.containerWordInfobox = containerWordInfobox;
    this.fieldExamples = fieldExamples;
    this.headerDefinition = headerDefinition;
    this.layoutDefinition = layoutDefinition;
    this.textDefinition = textDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizResultDetailWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizResultDetailWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, if requested, happens through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quiz_result_detail_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizResultDetailWordBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block; falling out of it means some lookup was null and id
    // holds that lookup's id.
    missingId: {
      id = R.id.container_word_infobox;
      LinearLayout containerWordInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerWordInfobox == null) {
        break missingId;
      }

      id = R.id.field_examples;
      View fieldExamples = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamples == null) {
        break missingId;
      }
      // Bound immediately, so a missing view inside the examples layout throws from
      // LayoutItemExamplesBinding.bind with that inner id, and header_definition and later ids are
      // not checked.
      LayoutItemExamplesBinding binding_fieldExamples = LayoutItemExamplesBinding.bind(fieldExamples);

      id = R.id.header_definition;
      TextView headerDefinition = ViewBindings.findChildViewById(rootView, id);
      if (headerDefinition == null) {
        break missingId;
      }

      id = R.id.layout_definition;
      LinearLayout layoutDefinition = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefinition == null) {
        break missingId;
      }

      id = R.id.text_definition;
      TextView textDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textDefinition == null) {
        break missingId;
      }

      return new LayoutQuizResultDetailWordBinding((LinearLayout) rootView, containerWordInfobox, binding_fieldExamples, headerDefinition, layoutDefinition, textDefinition);
    }
    // Example: with container_word_infobox and field_examples present but header_definition
    // absent, id is R.id.header_definition and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
