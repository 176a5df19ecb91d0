/*
 * Gathers the views of layout_learn_pattern_detail: a header, a LinearLayout and a text for each
 * of three pattern sections (short form, vocabulary and reminder), an included report button and
 * an info box container. inflate creates the tree unattached, adds it to parent on request and
 * then calls bind. bind checks each of the eleven ids in turn and throws a NullPointerException
 * naming the first absent one, so a returned binding has every field set.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learn_pattern_detail.xml. */
public final class LayoutLearnPatternDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerShortFormPattern;

  @NonNull
  public final TextView headerVocabularyPattern;

  @NonNull
  public final TextView headerReminderPattern;

  @NonNull
  public final LinearLayout layoutReminderPattern;

  @NonNull
  public final TextView textReminderPattern;

  @NonNull
  public final LinearLayout layoutShortFormPattern;

  @NonNull
  public final TextView textShortFormPattern;

  @NonNull
  public final LinearLayout layoutVocabularyPattern;

  @NonNull
  public final TextView textVocabularyPattern;

  /**
   * Binding of an included layout rather than a plain view; its children are reached through it.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorPattern;

  @NonNull
  public final LinearLayout containerPatternInfobox;

  /**
   * Arguments follow field order, and bind passes them in the same order, so adding a field means
   * changing both places.
   */
  private LayoutLearnPatternDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView headerShortFormPattern, @NonNull TextView headerVocabularyPattern, @NonNull TextView headerReminderPattern, @NonNull LinearLayout layoutReminderPattern, @NonNull TextView textReminderPattern, @NonNull LinearLayout layoutShortFormPattern, @NonNull TextView textShortFormPattern, @NonNull LinearLayout layoutVocabularyPattern, @NonNull TextView textVocabularyPattern, @NonNull ButtonReportBinding buttonReportErrorPattern, @NonNull LinearLayout containerPatternInfobox) {
    this.rootView = rootView;
    this.headerShortFormPattern = headerShortFormPattern;
    this.headerVocabularyPattern = headerVocabularyPattern;
    this.headerReminderPattern = headerReminderPattern;
    this.layoutReminderPattern = layoutReminderPattern;
    this.textReminderPattern = textReminderPattern;
    this.layoutShortFormPattern = layoutShortFormPattern;
    this.textShortFormPattern = textShortFormPattern;
    this.layoutVocabularyPattern = layoutVocabularyPattern;
    this.textVocabularyPattern = textVocabularyPattern;
    this.buttonReportErrorPattern = buttonReportErrorPattern;
    this.containerPatternInfobox = containerPatternInfobox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnPatternDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnPatternDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument stops the inflater from attaching, and parent only provides layout
    // parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_learn_pattern_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnPatternDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, which after a break is the missing one.
    int id;
    missingId: {
      id = R.id.header_short_form_pattern;
      TextView headerShortFormPattern = ViewBindings.findChildViewById(rootView, id);
      if (headerShortFormPattern == null) {
        break missingId;
      }
      id = R.id.header_vocabulary_pattern;
      TextView headerVocabularyPattern = ViewBindings.findChildViewById(rootView, id);
      if (headerVocabularyPattern == null) {
        break missingId;
      }
      id = R.id.header_reminder_pattern;
      TextView headerReminderPattern = ViewBindings.findChildViewById(rootView, id);
      if (headerReminderPattern == null) {
        break missingId;
      }
      // Lookups run in field order, not section by section, so if both layout_reminder_pattern and
      // layout_short_form_pattern are missing, the reminder layout is the one reported.
      id = R.id.layout_reminder_pattern;
      LinearLayout layoutReminderPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminderPattern == null) {
        break missingId;
      }
      id = R.id.text_reminder_pattern;
      TextView textReminderPattern = ViewBindings.findChildViewById(rootView, id);
      if (textReminderPattern == null) {
        break missingId;
      }
      id = R.id.layout_short_form_pattern;
      LinearLayout layoutShortFormPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortFormPattern == null) {
        break missingId;
      }
      id = R.id.text_short_form_pattern;
      TextView textShortFormPattern = ViewBindings.findChildViewById(rootView, id);
      if (textShortFormPattern == null) {
        break missingId;
      }
      id = R.id.layout_vocabulary_pattern;
      LinearLayout layoutVocabularyPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutVocabularyPattern == null) {
        break missingId;
      }
      id = R.id.text_vocabulary_pattern;
      TextView textVocabularyPattern = ViewBindings.findChildViewById(rootView, id);
      if (textVocabularyPattern == null) {
        break missingId;
      }
      id = R.id.button_report_error_pattern;
      // Found as a plain View because its type is set by the included layout and checked by
      // ButtonReportBinding.bind.
      View buttonReportErrorPattern = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorPattern == null) {
        break missingId;
      }
      // The include is bound before the info box is looked up, so any failure inside
      // ButtonReportBinding.bind happens before containerPatternInfobox is checked.
      ButtonReportBinding binding_buttonReportErrorPattern = ButtonReportBinding.bind(buttonReportErrorPattern);
      id = R.id.container_pattern_infobox;
      LinearLayout containerPatternInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerPatternInfobox == null) {
        break missingId;
      }
      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutLearnPatternDetailBinding((LinearLayout) rootView, headerShortFormPattern, headerVocabularyPattern, headerReminderPattern, layoutReminderPattern, textReminderPattern, layoutShortFormPattern, textShortFormPattern, layoutVocabularyPattern, textVocabularyPattern, binding_buttonReportErrorPattern, containerPatternInfobox);
    }
    // For example, a missing text_vocabulary_pattern leaves id at that value, and the message ends
    // in id/text_vocabulary_pattern.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
