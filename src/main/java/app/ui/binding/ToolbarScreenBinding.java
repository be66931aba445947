/*
 * Binds a detail screen whose root must be a ConstraintLayout: a toolbar, a scroll area, images,
 * many texts, a list, a button, plain views and a constraint Group. bind runs sixteen lookups by
 * id in a fixed order and casts the root after the second, exposing it again as contentLayout. The
 * first missing id ends the lookups with a NullPointerException naming it; otherwise the holder
 * stores every reference.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.toolbar.AppToolbarView;

public final class ToolbarScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Not looked up: bind assigns the root cast to ConstraintLayout, so this is the same object as
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from the detail progress id; the progress display is a RecyclerView.
     */
    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView noteText;

    /**
     * Filled from the divider id.
     */
    @NonNull
    public final View overlayView;

    /**
     * Filled from the detail description id; descriptionText comes from the description title id.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final AppToolbarView toolbar;

    /**
     * totalText comes from the reward id and deliveryText from the reward value id.
     */
    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView deliveryText;

    /**
     * subtitleView comes from the counter id, titleView from the deactivate id, and noteText from
     * the detail title id.
     */
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * dividerTop comes from the image background id and dividerBottom from the image placeholder
     * id; both are typed as plain View.
     */
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ScrollView scrollContainer;

    /**
     * A ConstraintLayout Group found by the placeholder group id; it lets the constrained views it
     * lists be shown or hidden together.
     */
    @NonNull
    public final Group detailsGroup;

    private ToolbarScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
            @NonNull Button actionButton, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView subtitleView, @NonNull TextView priceText,
            @NonNull TextView descriptionText, @NonNull ImageView iconImage,
            @NonNull RecyclerView itemsList, @NonNull TextView totalText,
            @NonNull TextView deliveryText, @NonNull ScrollView scrollContainer,
            @NonNull TextView noteText, @NonNull View dividerTop, @NonNull View dividerBottom,
            @NonNull Group detailsGroup, @NonNull View overlayView,
            @NonNull AppToolbarView toolbar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.itemsList = itemsList;
        this.totalText = totalText;
        this.deliveryText = deliveryText;
        this.scrollContainer = scrollContainer;
        this.noteText = noteText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.detailsGroup = detailsGroup;
        this.overlayView = overlayView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.challengeDeactivate;
            // The lookup order shown here fixes which id a screen with several missing views
            // reports: the earliest one.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.challengeDetailBuyButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast comes after the first two lookups; if either view is missing, that id is
            // reported before a wrong root type can raise ClassCastException.
            final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.challengeDetailCounter;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.challengeDetailDescription;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.challengeDetailDescriptionTitle;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.challengeDetailImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.challengeDetailProgress;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.challengeDetailReward;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.challengeDetailRewardValue;
            TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
            if (deliveryText == null) {
                break missingId;
            }

            id = R.id.challengeDetailScroll;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.challengeDetailTitle;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.challengeImageBackground;
            // A plain View lookup accepts a view of any class under this id, so only its absence
            // can fail here.
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.challengeImagePlaceholder;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.challengePlaceholderGroup;
            Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null) {
                break missingId;
            }

            id = R.id.divider;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The constructor takes the references in lookup order, with the cast root passed both
            // as the root and as contentLayout.
            return new ToolbarScreenBinding((ConstraintLayout) rootView, titleView, actionButton,
                    contentLayout, subtitleView, priceText, descriptionText, iconImage, itemsList,
                    totalText, deliveryText, scrollContainer, noteText, dividerTop, dividerBottom,
                    detailsGroup, overlayView, toolbar);
        }
        // For example, if the Group is the first missing view, thirteen lookups have passed and
        // the message names R.id.challengePlaceholderGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
