/*
 * Binds a screen rooted at a ConstraintLayout that holds an action button, an image with two
 * backing views, a scroll view, several texts, a constraint Group, a fragment container and a
 * toolbar. bind runs 15 child lookups in a fixed order and throws at the first id it cannot find.
 * It casts the root partway through and passes that same object twice, as rootView and as
 * container, so those two fields always refer to one view. getRoot returns that shared
 * ConstraintLayout.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ru.welnonix.common.ui.custom_view.scroll.BlockableScrollView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

public final class ScreenContentBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * container is never looked up by id; bind fills it with the root itself, so anything done
     * through container is done to the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final BlockableScrollView scrollView;

    @NonNull
    public final TextView titleText;

    /**
     * contentGroup is a ConstraintLayout Group, whose visibility and elevation settings
     * ConstraintLayout applies to the views the Group references.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final View overlayTop;

    @NonNull
    public final View overlayBottom;

    @NonNull
    public final AppToolbarView toolbar;

    /**
     * Parameters follow the field declaration order exactly; bind passes rootView in both the
     * first and the fourth position.
     */
    private ScreenContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull LinearLayout bottomBar,
            @NonNull ConstraintLayout container,
            @NonNull ImageView iconImage,
            @NonNull View dividerTop,
            @NonNull View dividerBottom,
            @NonNull BlockableScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull Group contentGroup,
            @NonNull TextView subtitleText,
            @NonNull FrameLayout fragmentContainer,
            @NonNull TextView priceText,
            @NonNull TextView totalText,
            @NonNull View overlayTop,
            @NonNull View overlayBottom,
            @NonNull AppToolbarView toolbar
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.container = container;
        this.iconImage = iconImage;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.contentGroup = contentGroup;
        this.subtitleText = subtitleText;
        this.fragmentContainer = fragmentContainer;
        this.priceText = priceText;
        this.totalText = totalText;
        this.overlayTop = overlayTop;
        this.overlayBottom = overlayBottom;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenContentBinding bind(@NonNull View view) {
        int id;
        missing: {
            id = R.id.activateChallengeActionBtn;
            // actionButton is the first lookup; failing here gives an exception naming
            // R.id.activateChallengeActionBtn before the root is ever cast.
            Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missing;
            }

            id = R.id.activateChallengeBonusContainer;
            LinearLayout bottomBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) {
                break missing;
            }

            // The root cast sits between lookups. If view is not a ConstraintLayout,
            // ClassCastException is thrown here, and lookups after this line never run, even if
            // some of their ids are also missing.
            ConstraintLayout rootView = (ConstraintLayout) view;

            id = R.id.activateChallengeImage;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missing;
            }

            id = R.id.activateChallengeImageBackground;
            // dividerTop comes from R.id.activateChallengeImageBackground and dividerBottom from
            // R.id.activateChallengeImagePlaceholder; both are stored as plain View, so any view
            // type is accepted.
            View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (dividerTop == null) {
                break missing;
            }

            id = R.id.activateChallengeImagePlaceholder;
            View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (dividerBottom == null) {
                break missing;
            }

            id = R.id.activateChallengeInfoScroll;
            BlockableScrollView scrollView = (BlockableScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missing;
            }

            id = R.id.activateChallengeInfo_tv;
            // titleText is filled from R.id.activateChallengeInfo_tv, while subtitleText below is
            // filled from R.id.activateChallengeTitleTv.
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missing;
            }

            id = R.id.activateChallengePlaceholderGroup;
            // A Group is a View subclass, so it is found by findChildViewById like any other child
            // view.
            Group contentGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentGroup == null) {
                break missing;
            }

            id = R.id.activateChallengeTitleTv;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missing;
            }

            id = R.id.alert_container;
            FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (fragmentContainer == null) {
                break missing;
            }

            id = R.id.challengeDetailRewardTv;
            // priceText comes from R.id.challengeDetailRewardTv and totalText from
            // R.id.challengeDetailRewardValueTv; both are cast to TextView.
            TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missing;
            }

            id = R.id.challengeDetailRewardValueTv;
            TextView totalText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (totalText == null) {
                break missing;
            }

            id = R.id.divider;
            // overlayTop comes from R.id.divider and overlayBottom from R.id.divider_view, and
            // both are kept as plain View.
            View overlayTop = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (overlayTop == null) {
                break missing;
            }

            id = R.id.divider_view;
            View overlayBottom = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (overlayBottom == null) {
                break missing;
            }

            id = R.id.toolbar_view;
            // R.id.toolbar_view is also used in MainScreenBinding3; each lookup searches only the
            // view passed to its own bind, so the two do not collide.
            AppToolbarView toolbar = (AppToolbarView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missing;
            }

            // rootView appears twice in this call, filling both rootView and container.
            return new ScreenContentBinding(
                    rootView,
                    actionButton,
                    bottomBar,
                    rootView,
                    iconImage,
                    dividerTop,
                    dividerBottom,
                    scrollView,
                    titleText,
                    contentGroup,
                    subtitleText,
                    fragmentContainer,
                    priceText,
                    totalText,
                    overlayTop,
                    overlayBottom,
                    toolbar
            );
        }
        // For example, a missing R.id.alert_container leaves id at that value, so the message ends
        // with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
