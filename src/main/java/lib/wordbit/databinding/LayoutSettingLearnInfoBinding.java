/*
 * Resolves the panel of layout_setting_learn_info into eighteen typed references plus its
 * LinearLayout root. The inflate overloads produce the view tree and pass it to bind, which runs
 * the lookups in id-name order and returns a holder only when all of them succeed; otherwise it
 * throws on the first missing id. Nothing is computed or cached beyond the references, so any text
 * shown in these TextViews is set by whoever holds the binding.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * View binding for layout_setting_learn_info: the study counts of the settings screen (total, today, best run, and the three learn levels).
 */
public final class LayoutSettingLearnInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * delimiter1 and delimiter2 are plain View, so the lookup accepts any view class under those
   * ids.
   */
  @NonNull
  public final android.view.View delimiter1;

  @NonNull
  public final android.view.View delimiter2;

  @NonNull
  public final android.widget.ImageView iconConfuse;

  @NonNull
  public final android.widget.ImageView iconKnown;

  @NonNull
  public final android.widget.ImageView iconUnknown;

  /**
   * layoutConfuse, layoutKnown and layoutUnknown are typed LinearLayout, so a container of another
   * class under any of their ids fails with ClassCastException during bind.
   */
  @NonNull
  public final android.widget.LinearLayout layoutConfuse;

  @NonNull
  public final android.widget.LinearLayout layoutKnown;

  /**
   * layoutLearnCount is looked up between layoutKnown and layoutUnknown because the lookups follow
   * id-name order.
   */
  @NonNull
  public final android.widget.LinearLayout layoutLearnCount;

  @NonNull
  public final android.widget.LinearLayout layoutUnknown;

  @NonNull
  public final android.widget.TextView textConfuse;

  @NonNull
  public final android.widget.TextView textKnown;

  @NonNull
  public final android.widget.TextView textMaxcombo;

  /**
   * The title TextViews are separate required lookups from the value TextViews, so a layout
   * missing only a title still fails to bind.
   */
  @NonNull
  public final android.widget.TextView textTitleMaxcombo;

  @NonNull
  public final android.widget.TextView textTitleToday;

  @NonNull
  public final android.widget.TextView textTitleTotal;

  @NonNull
  public final android.widget.TextView textToday;

  @NonNull
  public final android.widget.TextView textTotal;

  @NonNull
  public final android.widget.TextView textUnknown;

  /**
   * Private: instances come only from bind, which supplies every argument non-null.
   */
  private LayoutSettingLearnInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View delimiter1, @NonNull android.view.View delimiter2, @NonNull android.widget.ImageView iconConfuse, @NonNull android.widget.ImageView iconKnown, @NonNull android.widget.ImageView iconUnknown, @NonNull android.widget.LinearLayout layoutConfuse, @NonNull android.widget.LinearLayout layoutKnown, @NonNull android.widget.LinearLayout layoutLearnCount, @NonNull android.widget.LinearLayout layoutUnknown, @NonNull android.widget.TextView textConfuse, @NonNull android.widget.TextView textKnown, @NonNull android.widget.TextView textMaxcombo, @NonNull android.widget.TextView textTitleMaxcombo, @NonNull android.widget.TextView textTitleToday, @NonNull android.widget.TextView textTitleTotal, @NonNull android.widget.TextView textToday, @NonNull android.widget.TextView textTotal, @NonNull android.widget.TextView textUnknown) {
    this.rootView = rootView;
    this.delimiter1 = delimiter1;
    this.delimiter2 = delimiter2;
    this.iconConfuse = iconConfuse;
    this.iconKnown = iconKnown;
    this.iconUnknown = iconUnknown;
    this.layoutConfuse = layoutConfuse;
    this.layoutKnown = layoutKnown;
    this.layoutLearnCount = layoutLearnCount;
    this.layoutUnknown = layoutUnknown;
    this.textConfuse = textConfuse;
    this.textKnown = textKnown;
    this.textMaxcombo = textMaxcombo;
    this.textTitleMaxcombo = textTitleMaxcombo;
    this.textTitleToday = textTitleToday;
    this.textTitleTotal = textTitleTotal;
    this.textToday = textToday;
    this.textTotal = textTotal;
    this.textUnknown = textUnknown;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingLearnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving a detached panel without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingLearnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the panel root itself. addView attaches it only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.layout_setting_learn_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingLearnInfoBinding bind(@NonNull View rootView) {
    int id;
    // All eighteen lookups share one id variable; each assigns it before searching, so after a
    // break it holds the failing id. For example, if text_maxcombo is absent but every id before
    // it exists, eleven lookups succeed, the twelfth breaks, and the message names text_maxcombo.
    missingId: {
      id = R.id.delimiter1;
      android.view.View delimiter1 = ViewBindings.findChildViewById(rootView, id);
      if (delimiter1 == null) {
        break missingId;
      }

      id = R.id.delimiter2;
      android.view.View delimiter2 = ViewBindings.findChildViewById(rootView, id);
      if (delimiter2 == null) {
        break missingId;
      }

      id = R.id.icon_confuse;
      // The assignment to ImageView casts the found view, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-id path.
      android.widget.ImageView iconConfuse = ViewBindings.findChildViewById(rootView, id);
      if (iconConfuse == null) {
        break missingId;
      }

      id = R.id.icon_known;
      android.widget.ImageView iconKnown = ViewBindings.findChildViewById(rootView, id);
      if (iconKnown == null) {
        break missingId;
      }

      id = R.id.icon_unknown;
      android.widget.ImageView iconUnknown = ViewBindings.findChildViewById(rootView, id);
      if (iconUnknown == null) {
        break missingId;
      }

      id = R.id.layout_confuse;
      android.widget.LinearLayout layoutConfuse = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfuse == null) {
        break missingId;
      }

      id = R.id.layout_known;
      android.widget.LinearLayout layoutKnown = ViewBindings.findChildViewById(rootView, id);
      if (layoutKnown == null) {
        break missingId;
      }

      id = R.id.layout_learn_count;
      android.widget.LinearLayout layoutLearnCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearnCount == null) {
        break missingId;
      }

      id = R.id.layout_unknown;
      android.widget.LinearLayout layoutUnknown = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnknown == null) {
        break missingId;
      }

      id = R.id.text_confuse;
      android.widget.TextView textConfuse = ViewBindings.findChildViewById(rootView, id);
      if (textConfuse == null) {
        break missingId;
      }

      id = R.id.text_known;
      android.widget.TextView textKnown = ViewBindings.findChildViewById(rootView, id);
      if (textKnown == null) {
        break missingId;
      }

      id = R.id.text_maxcombo;
      android.widget.TextView textMaxcombo = ViewBindings.findChildViewById(rootView, id);
      if (textMaxcombo == null) {
        break missingId;
      }

      id = R.id.text_title_maxcombo;
      android.widget.TextView textTitleMaxcombo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleMaxcombo == null) {
        break missingId;
      }

      id = R.id.text_title_today;
      android.widget.TextView textTitleToday = ViewBindings.findChildViewById(rootView, id);
      if (textTitleToday == null) {
        break missingId;
      }

      id = R.id.text_title_total;
      android.widget.TextView textTitleTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTotal == null) {
        break missingId;
      }

      id = R.id.text_today;
      android.widget.TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }

      id = R.id.text_total;
      android.widget.TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.text_unknown;
      android.widget.TextView textUnknown = ViewBindings.findChildViewById(rootView, id);
      if (textUnknown == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast needs rootView to be a
      // LinearLayout, or it throws ClassCastException.
      return new LayoutSettingLearnInfoBinding((android.widget.LinearLayout) rootView, delimiter1, delimiter2, iconConfuse, iconKnown, iconUnknown, layoutConfuse, layoutKnown, layoutLearnCount, layoutUnknown, textConfuse, textKnown, textMaxcombo, textTitleMaxcombo, textTitleToday, textTitleTotal, textToday, textTotal, textUnknown);
    }
    // getResourceName gives the full package:type/name form of the failing id, which the message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
