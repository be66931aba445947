/*
 * Holds typed references to the views of an active-orders screen whose root is a LinearLayout. The
 * static bind method finds each child by resource id under the given root, in a fixed order. It
 * passes four of the found views to their own binding classes, and only then calls the private
 * constructor, so no instance is ever built with a null field. The view tree handed to bind must
 * already contain every id; the first id not found stops it with a NullPointerException naming
 * that resource. All fields are final, so the references stay fixed once bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.welnonix.R;
import ru.welnonix.common.ui.loading.TransparentProgressView;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.order.active_orders.ActiveOrdersView;

public final class ActiveOrdersBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActiveOrdersView ordersView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final DownCartButtonView downCartButton;

    /**
     * Holds the binding built from the view with id header_layout, not that view itself.
     */
    @NonNull
    public final ButtonViewGuidelineBinding sectionHeader;

    /**
     * Holds the binding built from the view with id footer_layout.
     */
    @NonNull
    public final ImageTextButtonBinding sectionFooter;

    @NonNull
    public final RecyclerView list;

    /**
     * Filled from the view with id nested_scroll_view, which must be a FrameLayout or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TransparentProgressView progressView;

    /**
     * Filled from the view with id rating_title, which must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView secondList;

    /**
     * Holds the binding built from the view with id root_initial.
     */
    @NonNull
    public final RootLinearLayoutBinding emptyState;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Holds the binding built from the view with id title_comment.
     */
    @NonNull
    public final ProfileItemBinding errorState;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; it stores the
     * arguments without checking them again.
     */
    private ActiveOrdersBinding(@NonNull LinearLayout rootView, @NonNull ActiveOrdersView ordersView,
                                @NonNull AppBarLayout appBar, @NonNull DownCartButtonView downCartButton,
                                @NonNull ButtonViewGuidelineBinding sectionHeader,
                                @NonNull ImageTextButtonBinding sectionFooter, @NonNull RecyclerView list,
                                @NonNull FrameLayout contentFrame, @NonNull TransparentProgressView progressView,
                                @NonNull ConstraintLayout detailsLayout, @NonNull NestedScrollView scrollView,
                                @NonNull RecyclerView secondList, @NonNull RootLinearLayoutBinding emptyState,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull ProfileItemBinding errorState) {
        this.rootView = rootView;
        this.ordersView = ordersView;
        this.appBar = appBar;
        this.downCartButton = downCartButton;
        this.sectionHeader = sectionHeader;
        this.sectionFooter = sectionFooter;
        this.list = list;
        this.contentFrame = contentFrame;
        this.progressView = progressView;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.secondList = secondList;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.errorState = errorState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if app_bar is absent, id still equals app_bar when the break runs, so the message
     * names that id and none of the later lookups happen. A found view of the wrong class instead
     * fails with ClassCastException at its assignment.
     */
    @NonNull
    public static ActiveOrdersBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing:
            // only the first one in this order is named.
            id = R.id.active_orders_list;
            ActiveOrdersView ordersView = ViewBindings.findChildViewById(rootView, id);
            if (ordersView == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.down_cart_button;
            DownCartButtonView downCartButton = ViewBindings.findChildViewById(rootView, id);
            if (downCartButton == null) {
                break missingId;
            }

            id = R.id.header_layout;
            View sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it always receives a view that
            // was found.
            ButtonViewGuidelineBinding binding_sectionHeader = ButtonViewGuidelineBinding.bind(sectionHeader);

            id = R.id.footer_layout;
            View sectionFooter = ViewBindings.findChildViewById(rootView, id);
            if (sectionFooter == null) {
                break missingId;
            }
            ImageTextButtonBinding binding_sectionFooter = ImageTextButtonBinding.bind(sectionFooter);

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.progress_view;
            TransparentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.rating_title;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.second_list;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.root_initial;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            RootLinearLayoutBinding binding_emptyState = RootLinearLayoutBinding.bind(emptyState);

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_comment;
            View errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }
            ProfileItemBinding binding_errorState = ProfileItemBinding.bind(errorState);

            // The root cast runs last, after all fourteen lookups have passed; a root that is not
            // a LinearLayout throws ClassCastException here.
            return new ActiveOrdersBinding((LinearLayout) rootView, ordersView, appBar,
                    downCartButton, binding_sectionHeader, binding_sectionFooter, list, contentFrame,
                    progressView, detailsLayout, scrollView, secondList, binding_emptyState,
                    refreshLayout, binding_errorState);
        }
        // Reached only through a break, so id holds the lookup that returned null; getResourceName
        // turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
