/*
 * Binds a FrameLayout root holding an action button, icon, badge, title, subtitle and footer
 * layout into one object with a field per view. bind checks the six children in a fixed order and
 * stops at the first one absent, throwing NullPointerException with that id's resource name. The
 * cast of the root to FrameLayout comes last, after every child is found.
 */
package app.ui.binding;

import ru.welnonix.R;

public final class CardItemBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView actionButton;

    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;

    @androidx.annotation.NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;

    @androidx.annotation.NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    /**
     * Arguments are positional; icon and badge are both ImageView and title and subtitle both
     * MaterialTextView, so swapping them in bind would compile yet bind the wrong views.
     */
    private CardItemBinding2(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView actionButton, @androidx.annotation.NonNull android.widget.ImageView iconView, @androidx.annotation.NonNull android.widget.ImageView badgeView, @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView titleText, @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView subtitleText, @androidx.annotation.NonNull android.widget.LinearLayout footerLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardItemBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Updated before each lookup so that the throw below reports the exact id that failed.
        int id;
        missingId: {
        id = R.id.action_button;
        ru.welnonix.common.ui.button.ButtonView actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
        }

        id = R.id.icon_view;
        android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            break missingId;
        }

        id = R.id.badge_view;
        android.widget.ImageView badgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (badgeView == null) {
            break missingId;
        }

        id = R.id.title_text;
        // Must be a MaterialTextView; a plain TextView with this id fails the cast on this
        // assignment.
        com.google.android.material.textview.MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.subtitle_text;
        com.google.android.material.textview.MaterialTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.footer_layout;
        android.widget.LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            break missingId;
        }

        // Reached only when all six lookups returned non-null; a root that is not a FrameLayout
        // then fails with ClassCastException.
        return new CardItemBinding2((android.widget.FrameLayout) rootView, actionButton, iconView, badgeView,
                titleText, subtitleText, footerLayout);
        }
        // Example: with action_button and icon_view present but badge_view absent, the block exits
        // at the badge check and the message carries badge_view's resource name.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
