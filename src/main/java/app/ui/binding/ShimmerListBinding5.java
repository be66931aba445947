/*
 * Binds a list screen whose root must be a LinearLayout: a toolbar, a shimmer placeholder, a
 * swipe-to-refresh list and an empty-state area with a text and a button. bind casts the root
 * first and then resolves eight children by id in a fixed order. The first one missing ends the
 * lookups with a NullPointerException naming it; otherwise all references go into an immutable
 * holder.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.toolbar.AppToolbarView;

public final class ShimmerListBinding5 implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as the root; bind assigns it from the cast rather than from a lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Filled from the empty challenges container id, not from a header id.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the to-menu button id inside the empty-state area.
     */
    @NonNull
    public final Button retryButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final AppToolbarView toolbar;

    /**
     * Filled from the empty challenges text id.
     */
    @NonNull
    public final TextView titleText;

    private ShimmerListBinding5(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout frameContainer,
            @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
            @NonNull ShimmerFrameLayout shimmerView, @NonNull Button retryButton,
            @NonNull AppToolbarView toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.shimmerView = shimmerView;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding5 bind(@NonNull View rootView) {
        // Casting before the lookups means a non-LinearLayout root throws ClassCastException
        // before any missing-id check runs.
        final LinearLayout contentLayout = (LinearLayout) rootView;

        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.challengesRecycler;
            // Lookups run in a fixed order: recycler, refresh layout, content container, empty
            // container, empty text, shimmer, button, toolbar. The earliest missing one is the one
            // reported.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.challengesSwr;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.emptyChallengesContainer;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.emptyChallengesTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.loyalty_challenges_shimmer;
            // ShimmerFrameLayout comes from the Facebook shimmer library; the lookup requires that
            // class under the shimmer id, or the assignment fails with ClassCastException.
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.toMenuBtn;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The arguments follow the lookup order, with the cast root passed twice: once as the
            // root and once as contentLayout.
            return new ShimmerListBinding5((LinearLayout) rootView, contentLayout, recyclerView,
                    refreshLayout, frameContainer, headerLayout, titleText, shimmerView, retryButton,
                    toolbar);
        }
        // id holds the failed lookup; if only the toolbar is missing, all seven earlier lookups
        // pass and the message names R.id.toolbar_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
