/*
 * Gives typed access to two MaterialTextViews and two ImageViews in a ConstraintLayout-rooted item
 * layout. bind resolves them in a fixed order and calls the private constructor only when all four
 * are found. If one is missing, it throws a NullPointerException with the resource name of that
 * id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final MaterialTextView subtitleView;

    private ItemCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView titleView,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImageView,
            @NonNull MaterialTextView subtitleView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // titleView is filled from deliveryAddressTime, while subtitleView is filled later
            // from item_profile_delivery_address_title.
            id = R.id.deliveryAddressTime;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // imageView comes from the delete id and secondImageView from the edit id. Both
                // are plain ImageViews, so callers tell them apart only by field.
                id = R.id.edit_profile_address_delete;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.edit_profile_address_edit;
                    ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                    if (secondImageView != null) {
                        id = R.id.item_profile_delivery_address_title;
                        MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            // The root is cast to ConstraintLayout only after all four lookups
                            // succeed.
                            return new ItemCardBinding((ConstraintLayout) rootView, titleView, imageView, secondImageView, subtitleView);
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null, so the message names that child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
