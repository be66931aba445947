/*
 * Gives typed access to one button, one image and two text views inside a layout whose root is a
 * ConstraintLayout. The static bind method is the only way to create an instance. It looks up each
 * child by resource id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the id that failed. getRoot returns the view
 * that was passed to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ActionPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button button,
            @NonNull ImageView imageView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here. When a null check fails, control falls out of the
        // labelled block with that id still set, so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.add_address_empty_btn;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.profile_address_empty_iv;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.profile_address_empty_subtitle_tv;
                    // titleView is found with the subtitle id and subtitleView with the title id,
                    // so the fields hold those views in that crossed order.
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = R.id.profile_address_empty_title_tv;
                        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            // The root is cast only after all four children are found. A root of
                            // another type throws ClassCastException here, not the missing-view
                            // error.
                            return new ActionPanelBinding((ConstraintLayout) rootView, button, imageView, titleView, subtitleView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
