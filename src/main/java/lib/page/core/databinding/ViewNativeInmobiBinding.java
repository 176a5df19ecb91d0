/*
 * Binds the view_native_inmobi layout to typed AppCompat fields. inflate builds the tree from the
 * layout resource, attaches it to a parent on request, and passes the root to bind. bind finds
 * seven required children by ID and throws on the first one that is absent. The private
 * constructor stores them along with the LinearLayout root that getRoot returns.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class ViewNativeInmobiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The widgets are typed as AppCompat classes. An element under adAction whose class is not
   * AppCompatButton or a subclass makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton adAction;

  @NonNull
  public final AppCompatTextView adAttribution;

  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final AppCompatTextView adDescription;

  @NonNull
  public final AppCompatImageView adIcon;

  /**
   * The rating bar is required like every other view. bind offers no way to leave it out.
   */
  @NonNull
  public final AppCompatRatingBar adRating;

  @NonNull
  public final AppCompatTextView adTitle;

  private ViewNativeInmobiBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton adAction,
      @NonNull AppCompatTextView adAttribution, @NonNull FrameLayout adContent,
      @NonNull AppCompatTextView adDescription, @NonNull AppCompatImageView adIcon,
      @NonNull AppCompatRatingBar adRating, @NonNull AppCompatTextView adTitle) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adContent = adContent;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adRating = adRating;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativeInmobiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeInmobiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below, so attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_native_inmobi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativeInmobiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The IDs mix camelCase and snake_case, such as adAction and ad_attribution, exactly as the
    // layout declares them. Renaming one in the layout means renaming the matching R.id reference
    // here. Because id is updated before each lookup, the first missing view is the one reported.
    missingId: {
      id = R.id.adAction;
      AppCompatButton adAction = ViewBindings.findChildViewById(rootView, id);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      AppCompatTextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.adContent;
      FrameLayout adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.adDescription;
      AppCompatTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adRating;
      AppCompatRatingBar adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = R.id.adTitle;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Otherwise ClassCastException is thrown, and only after
      // all seven lookups have succeeded.
      return new ViewNativeInmobiBinding((LinearLayout) rootView, adAction, adAttribution,
          adContent, adDescription, adIcon, adRating, adTitle);
    }
    // id still holds the ID whose lookup returned null. Its qualified resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
