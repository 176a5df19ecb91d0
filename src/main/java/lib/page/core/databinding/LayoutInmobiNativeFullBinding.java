/*
 * Binds the full-screen native ad layout to typed references for ten child views and its
 * ConstraintLayout root. Callers reach bind either directly with an inflated tree or through the
 * inflate overloads. bind searches for each view by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned instance
 * is set. inmobiNativeRoot is the root itself under a second name rather than a found child.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class LayoutInmobiNativeFullBinding implements ViewBinding {
    /**
     * Private, and reached through getRoot, which returns the same object as inmobiNativeRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adChoiceContainer;

    @NonNull
    public final Button adClose;

    @NonNull
    public final TextView adMark;

    @NonNull
    public final Button cta;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout fieldButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout infoField;

    /**
     * Identical to rootView: bind casts the root instead of searching beneath it.
     */
    @NonNull
    public final ConstraintLayout inmobiNativeRoot;

    @NonNull
    public final FrameLayout mediaContainer;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after all ten child lookups have succeeded.
     */
    private LayoutInmobiNativeFullBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adChoiceContainer, @NonNull Button adClose,
            @NonNull TextView adMark, @NonNull Button cta, @NonNull TextView description,
            @NonNull LinearLayout fieldButton, @NonNull ImageView icon,
            @NonNull LinearLayout infoField, @NonNull ConstraintLayout inmobiNativeRoot,
            @NonNull FrameLayout mediaContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.adChoiceContainer = adChoiceContainer;
        this.adClose = adClose;
        this.adMark = adMark;
        this.cta = cta;
        this.description = description;
        this.fieldButton = fieldButton;
        this.icon = icon;
        this.infoField = infoField;
        this.inmobiNativeRoot = inmobiNativeRoot;
        this.mediaContainer = mediaContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInmobiNativeFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInmobiNativeFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the inflater return this layout's root, not parent,
        // which bind requires. parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_inmobi_native_full, parent, false);
        // Adding is done by hand and only on request; attachToParent true with a null parent fails
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInmobiNativeFullBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Order matters only for the error. With ad_close and title both absent, the message names
        // ad_close, because its check runs first.
        missingId: {
            id = R.id.ad_choice_container;
            // The search covers descendants of rootView, so the ids here must sit below the root.
            FrameLayout adChoiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoiceContainer == null) {
                break missingId;
            }

            id = R.id.ad_close;
            Button adClose = ViewBindings.findChildViewById(rootView, id);
            if (adClose == null) {
                break missingId;
            }

            id = R.id.ad_mark;
            TextView adMark = ViewBindings.findChildViewById(rootView, id);
            if (adMark == null) {
                break missingId;
            }

            id = R.id.cta;
            Button cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.field_button;
            LinearLayout fieldButton = ViewBindings.findChildViewById(rootView, id);
            if (fieldButton == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.info_field;
            LinearLayout infoField = ViewBindings.findChildViewById(rootView, id);
            if (infoField == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // first eight lookups have succeeded.
            ConstraintLayout inmobiNativeRoot = (ConstraintLayout) rootView;

            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutInmobiNativeFullBinding((ConstraintLayout) rootView, adChoiceContainer,
                    adClose, adMark, cta, description, fieldButton, icon, infoField,
                    inmobiNativeRoot, mediaContainer, title);
        }
        // id still holds the failed lookup's resource, which getResourceName turns into its full
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
