/*
 * Binds the full-screen banner ad layout, rooted at a ConstraintLayout, to typed references for
 * four child views. Inflation through either overload, or an existing tree passed to bind, yields
 * an instance only when all four ids are found. The first missing id ends binding with a
 * NullPointerException naming it.
 */
package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.R;

public final class LayoutInmobiBannerFullBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button adClose;

    @NonNull
    public final TextView adIcon;

    @NonNull
    public final FrameLayout bannerView;

    @NonNull
    public final ImageButton progressCloseBtn;

    private LayoutInmobiBannerFullBinding(@NonNull ConstraintLayout rootView, @NonNull Button adClose,
            @NonNull TextView adIcon, @NonNull FrameLayout bannerView,
            @NonNull ImageButton progressCloseBtn) {
        this.rootView = rootView;
        this.adClose = adClose;
        this.adIcon = adIcon;
        this.bannerView = bannerView;
        this.progressCloseBtn = progressCloseBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInmobiBannerFullBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given: the root is left detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInmobiBannerFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, which bind needs,
        // while parent still supplies layout parameters. attachToParent true then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_inmobi_banner_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInmobiBannerFullBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Checks run in the order adClose, adIcon, bannerView, progressCloseBtn. For example, with
        // bannerView and progressCloseBtn both missing, the error names banner_view.
        missingId: {
            id = R.id.ad_close;
            Button adClose = ViewBindings.findChildViewById(rootView, id);
            if (adClose == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            TextView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.banner_view;
            FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.progress_close_btn;
            ImageButton progressCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (progressCloseBtn == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type fails with
            // ClassCastException, not the missing-view error.
            return new LayoutInmobiBannerFullBinding((ConstraintLayout) rootView, adClose, adIcon, bannerView,
                    progressCloseBtn);
        }
        // id is the resource of the failed lookup; getResourceName gives its package-qualified
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
