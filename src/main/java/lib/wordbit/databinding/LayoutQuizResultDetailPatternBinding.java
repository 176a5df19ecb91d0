/*
 * Binds layout_quiz_result_detail_pattern, whose LinearLayout root holds an included
 * pattern-detail sub-layout plus an explanation header, container and text. bind finds each child
 * by id, wraps the included view in LayoutLearnPatternDetailBinding, and constructs the binding
 * only after all four lookups succeed. The inflate overloads funnel into bind, so inflating and
 * binding an existing view share the same checks.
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
 * Typed references to the children of layout_quiz_result_detail_pattern.
 */
public final class LayoutQuizResultDetailPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; the included layout's children are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutLearnPatternDetailBinding fieldPatternDetail;

  @NonNull
  public final TextView headerExplanation;

  @NonNull
  public final LinearLayout layoutExplanation;

  @NonNull
  public final TextView textExplanation;

  private LayoutQuizResultDetailPatternBinding(@NonNull LinearLayout rootView, @NonNull LayoutLearnPatternDetailBinding fieldPatternDetail, @NonNull TextView headerExplanation, @NonNull LinearLayout layoutExplanation, @NonNull TextView textExplanation) {
    this.rootView = rootView;
    this.fieldPatternDetail = fieldPatternDetail;
    this.headerExplanation = headerExplanation;
    this.layoutExplanation = layoutExplanation;
    this.textExplanation = textExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizResultDetailPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizResultDetailPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here; when attachToParent is true the root is added with addView
    // afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_quiz_result_detail_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizResultDetailPatternBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_pattern_detail;
      View fieldPatternDetail = ViewBindings.findChildViewById(rootView, id);
      if (fieldPatternDetail == null) {
        break missingId;
      }
      // Binding the included view at once means a missing child inside it throws from
      // LayoutLearnPatternDetailBinding.bind, before header_explanation and the rest are checked.
      LayoutLearnPatternDetailBinding binding_fieldPatternDetail = LayoutLearnPatternDetailBinding.bind(fieldPatternDetail);

      id = R.id.header_explanation;
      TextView headerExplanation = ViewBindings.findChildViewById(rootView, id);
      if (headerExplanation == null) {
        break missingId;
      }

      id = R.id.layout_explanation;
      LinearLayout layoutExplanation = ViewBindings.findChildViewById(rootView, id);
      if (layoutExplanation == null) {
        break missingId;
      }

      id = R.id.text_explanation;
      TextView textExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textExplanation == null) {
        break missingId;
      }

      return new LayoutQuizResultDetailPatternBinding((LinearLayout) rootView, binding_fieldPatternDetail, headerExplanation, layoutExplanation, textExplanation);
    }
    // id holds whichever of the four ids was last assigned before the break, which is the one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
