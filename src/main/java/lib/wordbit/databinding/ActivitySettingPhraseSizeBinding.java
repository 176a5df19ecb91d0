/*
 * Holds typed references to the views of the phrase text size layout so a screen can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order and wraps each of the four size rows in
 * its own LayoutSettingSizeItemBinding. It returns an instance only when every view is found and
 * throws otherwise. The root is kept private behind getRoot, and every other reference is a final
 * public field.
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
 * View binding for activity_setting_phrase_size: the sentence text size screen: a sample sentence over the size rows of each part.
 */
public final class ActivitySettingPhraseSizeBinding implements ViewBinding {
  /**
   * Root view as passed to bind, cast to LinearLayout there; bind throws ClassCastException if the
   * layout's root is of another type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button buttonClose;

  @NonNull
  public final LayoutSettingSizeItemBinding itemDefault;

  @NonNull
  public final LayoutSettingSizeItemBinding itemDetail;

  @NonNull
  public final LayoutSettingSizeItemBinding itemMeaning;

  @NonNull
  public final LayoutSettingSizeItemBinding itemSentence;

  @NonNull
  public final android.widget.ScrollView scroll;

  @NonNull
  public final android.widget.TextView textExplain;

  @NonNull
  public final android.widget.TextView textReference;

  @NonNull
  public final android.widget.TextView textSentence;

  private ActivitySettingPhraseSizeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buttonClose, @NonNull LayoutSettingSizeItemBinding itemDefault, @NonNull LayoutSettingSizeItemBinding itemDetail, @NonNull LayoutSettingSizeItemBinding itemMeaning, @NonNull LayoutSettingSizeItemBinding itemSentence, @NonNull android.widget.ScrollView scroll, @NonNull android.widget.TextView textExplain, @NonNull android.widget.TextView textReference, @NonNull android.widget.TextView textSentence) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.itemDefault = itemDefault;
    this.itemDetail = itemDetail;
    this.itemMeaning = itemMeaning;
    this.itemSentence = itemSentence;
    this.scroll = scroll;
    this.textExplain = textExplain;
    this.textReference = textReference;
    this.textSentence = textSentence;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPhraseSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so no parent layout params apply and the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPhraseSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, while a non-null parent still supplies layout params;
    // attaching is then done by hand. With attachToParent true and a null parent, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_phrase_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPhraseSizeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before the null check, so a break leaves id naming the first
    // missing view. Example: if item_detail is absent, button_close and item_default succeed, id
    // ends as R.id.item_detail, and the message after the block names that resource.
    missingId: {
      id = R.id.button_close;
      android.widget.Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.item_default;
      View itemDefault = ViewBindings.findChildViewById(rootView, id);
      if (itemDefault == null) {
        break missingId;
      }
      // The row view is wrapped by LayoutSettingSizeItemBinding.bind before the next lookup, so a
      // row that exists but fails its own binding stops this method there.
      LayoutSettingSizeItemBinding binding_itemDefault = LayoutSettingSizeItemBinding.bind(itemDefault);

      id = R.id.item_detail;
      View itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }
      LayoutSettingSizeItemBinding binding_itemDetail = LayoutSettingSizeItemBinding.bind(itemDetail);

      id = R.id.item_meaning;
      View itemMeaning = ViewBindings.findChildViewById(rootView, id);
      if (itemMeaning == null) {
        break missingId;
      }
      LayoutSettingSizeItemBinding binding_itemMeaning = LayoutSettingSizeItemBinding.bind(itemMeaning);

      id = R.id.item_sentence;
      View itemSentence = ViewBindings.findChildViewById(rootView, id);
      if (itemSentence == null) {
        break missingId;
      }
      LayoutSettingSizeItemBinding binding_itemSentence = LayoutSettingSizeItemBinding.bind(itemSentence);

      id = R.id.scroll;
      android.widget.ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_explain;
      android.widget.TextView textExplain = ViewBindings.findChildViewById(rootView, id);
      if (textExplain == null) {
        break missingId;
      }

      id = R.id.text_reference;
      android.widget.TextView textReference = ViewBindings.findChildViewById(rootView, id);
      if (textReference == null) {
        break missingId;
      }

      id = R.id.text_sentence;
      android.widget.TextView textSentence = ViewBindings.findChildViewById(rootView, id);
      if (textSentence == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; ViewBindings.findChildViewById searches below
      // rootView, so the root itself is never one of the looked-up views.
      return new ActivitySettingPhraseSizeBinding((android.widget.LinearLayout) rootView, buttonClose, binding_itemDefault, binding_itemDetail, binding_itemMeaning, binding_itemSentence, scroll, textExplain, textReference, textSentence);
    }
    // getResourceName turns the numeric id into its full resource name for the message and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
