/*
 * Holds typed references to the six child views of a card whose root is a ConstraintLayout.
 * Callers pass an already inflated root to bind. bind looks up each child by id under that root
 * and stops at the first one it cannot find, reporting that id in a NullPointerException. When
 * every lookup succeeds, bind builds the instance through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class CardActionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView detailsText;

    private CardActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull ImageView iconImage, @NonNull TextView titleText,
            @NonNull ImageView badgeImage, @NonNull LinearLayout detailsLayout,
            @NonNull TextView detailsText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.detailsLayout = detailsLayout;
        this.detailsText = detailsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardActionBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // absent, and the error message below reads it.
        int id;
        // Any break jumps past this block to the throw, so the return inside is reached only when
        // all six lookups succeed; lookups run in order, so only the first missing id is reported.
        missingId: {
            id = R.id.cardActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.cardIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cardBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.detailsText;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            // The cast runs after every lookup has succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CardActionBinding((ConstraintLayout) rootView, actionButton, iconImage,
                    titleText, badgeImage, detailsLayout, detailsText);
        }
        // If cardTitleText is absent, the first two lookups pass and the third breaks with id
        // still R.id.cardTitleText; getResourceName then gives that entry's full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
