/*
 * Gives typed access to the views of a large screen layout rooted at a ConstraintLayout, including
 * app bars, tab layouts, a list, scroll containers, a swipe-refresh layout, a toolbar and several
 * custom widgets. bind performs 24 child lookups in a fixed sequence and breaks to a single throw
 * at the first one that returns null. Two of the found views are not stored directly but are
 * passed to ButtonLayoutBinding.bind and FrameImageBinding.bind, and the resulting nested bindings
 * become fields. Only after every lookup succeeds is the root cast and the private constructor
 * called with 25 arguments.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.welnonix.common.ui.coordinator.NestedScrollCoordinatorLayout;
import ru.welnonix.common.ui.custom_view.DisabledSwipeRefreshLayout;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget;
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerView;
import ru.welnonix.feature.marathon.view.MarathonBannerView;

public final class MainScreenBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ChangeDeliveryTypeWidget deliveryTypeWidget;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final DownCartButtonView downCartButton;

    @NonNull
    public final GradeInformerView gradeInformer;

    @NonNull
    public final View overlayView;

    /**
     * searchBar holds a nested binding rather than a view; the views it exposes belong to the
     * subtree under R.id.item_welcome_menu_card.
     */
    @NonNull
    public final ButtonLayoutBinding searchBar;

    @NonNull
    public final MarathonBannerView marathonBanner;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final NestedScrollCoordinatorLayout coordinatorContainer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * emptyState is likewise a nested binding, built from the view under R.id.search_container.
     */
    @NonNull
    public final FrameImageBinding emptyState;

    @NonNull
    public final AppBarLayout secondAppBar;

    @NonNull
    public final FrameLayout filterContainer;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final FrameLayout refreshContainer;

    @NonNull
    public final DisabledSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TabLayout secondTabLayout;

    @NonNull
    public final AppToolbarView toolbar;

    /**
     * The parameters follow the field declaration order with rootView first; bind passes all 25 by
     * position, so adding or moving a field means changing both lists in step.
     */
    private MainScreenBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull View divider,
            @NonNull ChangeDeliveryTypeWidget deliveryTypeWidget,
            @NonNull RecyclerView productList,
            @NonNull FrameLayout progressContainer,
            @NonNull DownCartButtonView downCartButton,
            @NonNull GradeInformerView gradeInformer,
            @NonNull View overlayView,
            @NonNull ButtonLayoutBinding searchBar,
            @NonNull MarathonBannerView marathonBanner,
            @NonNull AppBarLayout appBar,
            @NonNull NestedScrollCoordinatorLayout coordinatorContainer,
            @NonNull LinearLayout bottomLayout,
            @NonNull CoordinatorLayout coordinator,
            @NonNull ProgressBar loadingBar,
            @NonNull FrameImageBinding emptyState,
            @NonNull AppBarLayout secondAppBar,
            @NonNull FrameLayout filterContainer,
            @NonNull NestedScrollView nestedScroll,
            @NonNull FrameLayout refreshContainer,
            @NonNull DisabledSwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabLayout,
            @NonNull TabLayout secondTabLayout,
            @NonNull AppToolbarView toolbar
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.deliveryTypeWidget = deliveryTypeWidget;
        this.productList = productList;
        this.progressContainer = progressContainer;
        this.downCartButton = downCartButton;
        this.gradeInformer = gradeInformer;
        this.overlayView = overlayView;
        this.searchBar = searchBar;
        this.marathonBanner = marathonBanner;
        this.appBar = appBar;
        this.coordinatorContainer = coordinatorContainer;
        this.bottomLayout = bottomLayout;
        this.coordinator = coordinator;
        this.loadingBar = loadingBar;
        this.emptyState = emptyState;
        this.secondAppBar = secondAppBar;
        this.filterContainer = filterContainer;
        this.nestedScroll = nestedScroll;
        this.refreshContainer = refreshContainer;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.secondTabLayout = secondTabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding3 bind(@NonNull View view) {
        // id keeps the last id tried, so after a break the throw below reports exactly the lookup
        // that failed.
        int id;
        missing: {
            id = R.id.banners_container;
            // As in ShimmerItemBinding2, the generic return type of ViewBindings.findChildViewById
            // is inferred from the variable, so no explicit cast appears; a view of the wrong type
            // still fails at runtime with ClassCastException on assignment.
            LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missing;
            }

            id = R.id.blocking_screen_view;
            // divider is the view under R.id.blocking_screen_view and is kept as a plain View, so
            // any view type there is accepted.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missing;
            }

            id = R.id.change_delivery_switcher;
            ChangeDeliveryTypeWidget deliveryTypeWidget = ViewBindings.findChildViewById(view, id);
            if (deliveryTypeWidget == null) {
                break missing;
            }

            id = R.id.dishes_rv;
            RecyclerView productList = ViewBindings.findChildViewById(view, id);
            if (productList == null) {
                break missing;
            }

            id = R.id.dishes_rv_container;
            // progressContainer is the FrameLayout under R.id.dishes_rv_container, which is a
            // separate id from the RecyclerView looked up just before.
            FrameLayout progressContainer = ViewBindings.findChildViewById(view, id);
            if (progressContainer == null) {
                break missing;
            }

            id = R.id.down_cart_btn;
            DownCartButtonView downCartButton = ViewBindings.findChildViewById(view, id);
            if (downCartButton == null) {
                break missing;
            }

            id = R.id.grade_informer_view;
            GradeInformerView gradeInformer = ViewBindings.findChildViewById(view, id);
            if (gradeInformer == null) {
                break missing;
            }

            id = R.id.invisible_view;
            // overlayView comes from R.id.invisible_view and, like divider, is stored without any
            // narrower type.
            View overlayView = ViewBindings.findChildViewById(view, id);
            if (overlayView == null) {
                break missing;
            }

            id = R.id.item_welcome_menu_card;
            // The view is fetched as a plain View and bound only after the null check, so
            // ButtonLayoutBinding.bind is never called with null; the nested binding, not this
            // view, is what gets stored.
            View searchBarView = ViewBindings.findChildViewById(view, id);
            if (searchBarView == null) {
                break missing;
            }
            ButtonLayoutBinding searchBar = ButtonLayoutBinding.bind(searchBarView);

            id = R.id.marathon_banner;
            MarathonBannerView marathonBanner = ViewBindings.findChildViewById(view, id);
            if (marathonBanner == null) {
                break missing;
            }

            id = R.id.menu_content_app_bar_layout;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missing;
            }

            // coordinatorContainer is the custom NestedScrollCoordinatorLayout, while coordinator,
            // under R.id.menu_parent_coordinator, is a plain CoordinatorLayout; keep the two ids
            // apart when editing.
            id = R.id.menu_content_coordinator;
            NestedScrollCoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(view, id);
            if (coordinatorContainer == null) {
                break missing;
            }

            id = R.id.menu_header_container;
            // bottomLayout is taken from R.id.menu_header_container, while headerLayout came from
            // R.id.banners_container; the field names follow these assignments, not the ids.
            LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missing;
            }

            id = R.id.menu_parent_coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(view, id);
            if (coordinator == null) {
                break missing;
            }

            id = R.id.menu_pb;
            ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
            if (loadingBar == null) {
                break missing;
            }

            id = R.id.search_container;
            // This view is handled the same way as the one under R.id.item_welcome_menu_card:
            // after the null check it goes to FrameImageBinding.bind, and only that result is
            // kept.
            View emptyStateView = ViewBindings.findChildViewById(view, id);
            if (emptyStateView == null) {
                break missing;
            }
            FrameImageBinding emptyState = FrameImageBinding.bind(emptyStateView);

            id = R.id.search_container_app_bar_layout;
            // secondAppBar comes from R.id.search_container_app_bar_layout and appBar from
            // R.id.menu_content_app_bar_layout; both are AppBarLayout, so swapping the ids would
            // still compile but would exchange the two fields.
            AppBarLayout secondAppBar = ViewBindings.findChildViewById(view, id);
            if (secondAppBar == null) {
                break missing;
            }

            id = R.id.search_fragment_container;
            FrameLayout filterContainer = ViewBindings.findChildViewById(view, id);
            if (filterContainer == null) {
                break missing;
            }

            id = R.id.subcategories_sv;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(view, id);
            if (nestedScroll == null) {
                break missing;
            }

            id = R.id.subcategories_sv_container;
            // refreshContainer is the FrameLayout under R.id.subcategories_sv_container; the
            // swipe-refresh layout is looked up separately under R.id.swipe_refresh.
            FrameLayout refreshContainer = ViewBindings.findChildViewById(view, id);
            if (refreshContainer == null) {
                break missing;
            }

            id = R.id.swipe_refresh;
            DisabledSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) {
                break missing;
            }

            id = R.id.tab_categories_layout;
            // tabLayout and secondTabLayout share the TabLayout type, so only these two ids tell
            // them apart.
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missing;
            }

            id = R.id.tab_sub_categories_layout;
            TabLayout secondTabLayout = ViewBindings.findChildViewById(view, id);
            if (secondTabLayout == null) {
                break missing;
            }

            id = R.id.toolbar_view;
            // toolbar is the last lookup, so its id is reported only when all 23 earlier lookups
            // have succeeded.
            AppToolbarView toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missing;
            }

            // The root is cast only here; if it is not a ConstraintLayout, a ClassCastException
            // follows every successful lookup.
            return new MainScreenBinding3(
                    (ConstraintLayout) view,
                    headerLayout,
                    divider,
                    deliveryTypeWidget,
                    productList,
                    progressContainer,
                    downCartButton,
                    gradeInformer,
                    overlayView,
                    searchBar,
                    marathonBanner,
                    appBar,
                    coordinatorContainer,
                    bottomLayout,
                    coordinator,
                    loadingBar,
                    emptyState,
                    secondAppBar,
                    filterContainer,
                    nestedScroll,
                    refreshContainer,
                    swipeRefresh,
                    tabLayout,
                    secondTabLayout,
                    toolbar
            );
        }
        // For example, if R.id.menu_pb is missing, id equals that value and the message ends with
        // its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
