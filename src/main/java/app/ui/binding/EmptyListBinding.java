/*
 * Binds a ConstraintLayout-rooted screen that pairs a RecyclerViewEmptySupport list with an
 * empty-state block made of an action button, an icon and title, subtitle and hint texts. bind
 * looks up the children in a fixed order under a root the caller has already inflated. On the
 * first missing id it throws NullPointerException with that id's name. The root itself fills the
 * emptyLayout slot, so getRoot and emptyLayout return the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.recycler.RecyclerViewEmptySupport;

public final class EmptyListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonView actionButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * Not looked up by id; bind assigns the root view here.
     */
    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecyclerViewEmptySupport recyclerView;

    private EmptyListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonView actionButton, @NonNull ImageView iconImage,
            @NonNull ConstraintLayout emptyLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText,
            @NonNull RecyclerViewEmptySupport recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is matched exactly as declared in R; renaming an id in the layout without
            // changing the matching line here makes bind throw at runtime.
            id = R.id.actionButton;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.emptyIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException, unless one of the two
            // earlier lookups has already broken out of the block.
            ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

            id = R.id.emptyContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emptyTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.emptySubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.emptyHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // findChildViewById casts to the declared type, so a view of another class under this
            // id throws ClassCastException instead of being treated as missing.
            RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new EmptyListBinding((ConstraintLayout) rootView, actionButton, iconImage,
                    emptyLayout, contentLayout, titleText, subtitleText, hintText, recyclerView);
        }
        // If only emptyHintText is absent, the first five lookups succeed and the sixth breaks
        // with id set to R.id.emptyHintText; recyclerView is never searched, and the message names
        // the hint text's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
