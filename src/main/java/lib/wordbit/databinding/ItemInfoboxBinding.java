/*
 * Holds typed references to the views of the item_infobox layout, whose root is a LinearLayout.
 * inflate creates the layout and optionally adds it to a parent, then bind looks up seven child
 * views by id. bind fails with the resource name of the first id it cannot find.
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

import lib.wordbit.R;

public final class ItemInfoboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerInfobox;

  @NonNull
  public final View dividerInfoboxItem;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textGrammer;

  @NonNull
  public final TextView textMean;

  @NonNull
  public final TextView textVoice;

  private ItemInfoboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerInfobox, @NonNull View dividerInfoboxItem,
      @NonNull ImageView imageMore, @NonNull TextView textContent, @NonNull TextView textGrammer,
      @NonNull TextView textMean, @NonNull TextView textVoice) {
    this.rootView = rootView;
    this.containerInfobox = containerInfobox;
    this.dividerInfoboxItem = dividerInfoboxItem;
    this.imageMore = imageMore;
    this.textContent = textContent;
    this.textGrammer = textGrammer;
    this.textMean = textMean;
    this.textVoice = textVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; the view is
    // added explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_infobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoboxBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when one fails the labeled break leaves id holding the
    // missing view's id for the message.
    int id;
    missingId: {
      id = R.id.container_infobox;
      LinearLayout containerInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerInfobox == null) {
        break missingId;
      }

      id = R.id.divider_infobox_item;
      View dividerInfoboxItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerInfoboxItem == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_grammer;
      TextView textGrammer = ViewBindings.findChildViewById(rootView, id);
      if (textGrammer == null) {
        break missingId;
      }

      id = R.id.text_mean;
      TextView textMean = ViewBindings.findChildViewById(rootView, id);
      if (textMean == null) {
        break missingId;
      }

      id = R.id.text_voice;
      TextView textVoice = ViewBindings.findChildViewById(rootView, id);
      if (textVoice == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException, but only after all seven lookups succeed.
      return new ItemInfoboxBinding((LinearLayout) rootView, containerInfobox,
          dividerInfoboxItem, imageMore, textContent, textGrammer, textMean, textVoice);
    }
    // Example: if text_mean is absent, the first five lookups succeed, id is R.id.text_mean at the
    // break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
