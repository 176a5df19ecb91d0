/*
 * Binds the compact native ad layout to typed references for six child views and its
 * ConstraintLayout root. Each inflate overload ends in bind, which looks the views up by id in
 * declaration order and builds the instance only when all are present. The first absent view ends
 * binding with a NullPointerException naming its id. inmobiNativeRoot is not a separate child but
 * the root itself, so this field and getRoot return the same view.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class LayoutInmobiNativeBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final FrameLayout adChoiceContainer;

    @NonNull
    public final Button cta;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    /**
     * Same view as rootView, so padding, listeners or visibility set through it apply to the whole
     * layout.
     */
    @NonNull
    public final ConstraintLayout inmobiNativeRoot;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind, once every lookup has succeeded.
     */
    private LayoutInmobiNativeBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adAttribution, @NonNull FrameLayout adChoiceContainer,
            @NonNull Button cta, @NonNull TextView description, @NonNull ImageView icon,
            @NonNull ConstraintLayout inmobiNativeRoot, @NonNull TextView title) {
        this.rootView = rootView;
        this.adAttribution = adAttribution;
        this.adChoiceContainer = adChoiceContainer;
        this.cta = cta;
        this.description = description;
        this.icon = icon;
        this.inmobiNativeRoot = inmobiNativeRoot;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInmobiNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInmobiNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false so the call returns this layout's root for bind. parent
        // only supplies layout parameters unless attachToParent asks for the view to be added, and
        // then parent must not be null.
        View root = inflater.inflate(R.layout.layout_inmobi_native_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInmobiNativeBannerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Six required ids are checked in order. A miss at cta, for instance, means description,
        // icon and title are never searched.
        missingId: {
            id = R.id.ad_attribution;
            TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
            if (adAttribution == null) {
                break missingId;
            }

            id = R.id.ad_choice_container;
            FrameLayout adChoiceContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoiceContainer == null) {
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

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Taken from the cast root, not looked up. A root that is not a ConstraintLayout
            // throws ClassCastException here, but only once the first five lookups have passed.
            ConstraintLayout inmobiNativeRoot = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutInmobiNativeBannerBinding((ConstraintLayout) rootView, adAttribution,
                    adChoiceContainer, cta, description, icon, inmobiNativeRoot, title);
        }
        // Reached only by a break, with id set to the lookup that failed, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
