/*
 * Holds typed references to the views of the word text size layout: a close button, a scroll
 * container, five sample text views and five size rows. inflate creates the tree and hands its
 * root to bind. bind resolves each child by id in a fixed order, turns each size row into a nested
 * LayoutSettingSizeItemBinding, and builds the instance only after all thirteen lookups succeed.
 * If any view is missing, it throws with that view's resource name. All references are final and
 * set once in the private constructor.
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
 * View binding for activity_setting_vocab_size: the word text size screen: a sample card over the size rows of each part.
 */
public final class ActivitySettingVocabSizeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to LinearLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button buttonClose;

  @NonNull
  public final LayoutSettingSizeItemBinding itemDefault;

  @NonNull
  public final LayoutSettingSizeItemBinding itemDefine;

  @NonNull
  public final LayoutSettingSizeItemBinding itemExample;

  @NonNull
  public final LayoutSettingSizeItemBinding itemPronunce;

  @NonNull
  public final LayoutSettingSizeItemBinding itemWord;

  @NonNull
  public final android.widget.ScrollView scroll;

  @NonNull
  public final android.widget.TextView textConcise;

  @NonNull
  public final android.widget.TextView textExample;

  @NonNull
  public final android.widget.TextView textGrammar;

  @NonNull
  public final android.widget.TextView textMainWord;

  @NonNull
  public final android.widget.TextView textVoiceSimbol;

  /**
   * Parameter order must match the argument order in bind; the five size rows share one type, so
   * swapping two of them would still compile but would wire the wrong row to a field.
   */
  private ActivitySettingVocabSizeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buttonClose, @NonNull LayoutSettingSizeItemBinding itemDefault, @NonNull LayoutSettingSizeItemBinding itemDefine, @NonNull LayoutSettingSizeItemBinding itemExample, @NonNull LayoutSettingSizeItemBinding itemPronunce, @NonNull LayoutSettingSizeItemBinding itemWord, @NonNull android.widget.ScrollView scroll, @NonNull android.widget.TextView textConcise, @NonNull android.widget.TextView textExample, @NonNull android.widget.TextView textGrammar, @NonNull android.widget.TextView textMainWord, @NonNull android.widget.TextView textVoiceSimbol) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.itemDefault = itemDefault;
    this.itemDefine = itemDefine;
    this.itemExample = itemExample;
    this.itemPronunce = itemPronunce;
    this.itemWord = itemWord;
    this.scroll = scroll;
    this.textConcise = textConcise;
    this.textExample = textExample;
    this.textGrammar = textGrammar;
    this.textMainWord = textMainWord;
    this.textVoiceSimbol = textVoiceSimbol;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingVocabSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingVocabSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; when
    // attachToParent is true the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_vocab_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingVocabSizeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the single error path below; id
    // always holds the id being looked up, so after a break it names the first absent view in this
    // order.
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
      // Each row is bound as soon as it is found, so later lookups only run if the earlier rows
      // were both present and bindable.
      LayoutSettingSizeItemBinding binding_itemDefault = LayoutSettingSizeItemBinding.bind(itemDefault);

      id = R.id.item_define;
      View itemDefine = ViewBindings.findChildViewById(rootView, id);
      if (itemDefine == null) {
        break missingId;
      }
      LayoutSettingSizeItemBinding binding_itemDefine = LayoutSettingSizeItemBinding.bind(itemDefine);

      id = R.id.item_example;
      View itemExample = ViewBindings.findChildViewById(rootView, id);
      if (itemExample == null) {
        break missingId;
      }
      LayoutSettingSizeItemBinding binding_itemExample = LayoutSettingSizeItemBinding.bind(itemExample);

      id = R.id.item_pronunce;
      View itemPronunce = ViewBindings.findChildViewById(rootView, id);
      if (itemPronunce == null) {
        break missingId;
      }
      LayoutSettingSizeItemBinding binding_itemPronunce = LayoutSettingSizeItemBinding.bind(itemPronunce);

      id = R.id.item_word;
      View itemWord = ViewBindings.findChildViewById(rootView, id);
      if (itemWord == null) {
        break missingId;
      }
      // Example: if item_word is missing, the four earlier rows are already bound, the break skips
      // the remaining lookups, and the exception names R.id.item_word.
      LayoutSettingSizeItemBinding binding_itemWord = LayoutSettingSizeItemBinding.bind(itemWord);

      id = R.id.scroll;
      android.widget.ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_concise;
      android.widget.TextView textConcise = ViewBindings.findChildViewById(rootView, id);
      if (textConcise == null) {
        break missingId;
      }

      id = R.id.text_example;
      android.widget.TextView textExample = ViewBindings.findChildViewById(rootView, id);
      if (textExample == null) {
        break missingId;
      }

      id = R.id.text_grammar;
      android.widget.TextView textGrammar = ViewBindings.findChildViewById(rootView, id);
      if (textGrammar == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      android.widget.TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }

      // Last lookup; the id keeps the spelling used by the layout resource, since
      // findChildViewById matches by id value alone.
      id = R.id.text_voice_simbol;
      android.widget.TextView textVoiceSimbol = ViewBindings.findChildViewById(rootView, id);
      if (textVoiceSimbol == null) {
        break missingId;
      }

      // Only reached with all thirteen views non-null, which is what lets every field carry
      // @NonNull.
      return new ActivitySettingVocabSizeBinding((android.widget.LinearLayout) rootView, buttonClose, binding_itemDefault, binding_itemDefine, binding_itemExample, binding_itemPronunce, binding_itemWord, scroll, textConcise, textExample, textGrammar, textMainWord, textVoiceSimbol);
    }
    // Converts the failing id to its resource name; an id with no name makes getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
