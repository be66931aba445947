/*
 * Binds a LinearLayout root to its required child views and to two nested bindings built from
 * included layouts, a grades header and a search field. bind looks up fourteen ids in a fixed
 * order. Each included view is handed to its own binding's bind as soon as it is found, before the
 * next lookup runs. The constructor is called only when every lookup succeeds. A null lookup falls
 * through to a shared tail that throws, naming the id tried last. The root is also exposed a
 * second time, as rootView2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.welnonix.R;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget;
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerView;

public final class ToolbarListBinding3 implements ViewBinding {
    public final AppBarLayout appBar;
    public final DownCartButtonView cartButton;
    public final View divider;
    /**
     * Holds the binding produced by GradesHeaderBinding.bind from the view with id headerInclude,
     * not that view itself.
     */
    public final GradesHeaderBinding headerInclude;
    public final LinearLayout contentLayout;
    public final FrameLayout overlayFrame;
    public final GradeInformerView gradeInformer;
    /**
     * listView and recyclerView are two separate RecyclerView children, bound from different ids
     * and taking different constructor positions.
     */
    public final RecyclerView listView;
    public final RecyclerView recyclerView;
    public final RelativeLayout stateLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Holds the binding that SearchFieldBinding.bind builds from the view with id footerInclude.
     */
    public final SearchFieldBinding footerInclude;
    public final ChangeDeliveryTypeWidget deliveryTypeWidget;
    public final AppToolbarView toolbar;

    /**
     * Returned by getRoot; rootView2 below is the same object, cast separately in bind.
     */
    private final LinearLayout rootView;
    /**
     * Public alias of the root, set from the cast bind makes right after the listView lookup.
     */
    public final LinearLayout rootView2;

    /**
     * Parameters are positional, with three LinearLayout (rootView, contentLayout, rootView2) and
     * two RecyclerView; the compiler cannot catch a swap among them, so the order must match
     * bind's argument list exactly.
     */
    private ToolbarListBinding3(LinearLayout rootView, View divider, AppBarLayout appBar, LinearLayout contentLayout,
                                final DownCartButtonView cartButton, final ChangeDeliveryTypeWidget deliveryTypeWidget,
                                final GradesHeaderBinding headerInclude, RecyclerView listView,
                                final LinearLayout rootView2, final SearchFieldBinding footerInclude,
                                final RelativeLayout stateLayout, final RecyclerView recyclerView,
                                final FrameLayout overlayFrame, final SwipeRefreshLayout refreshLayout,
                                final GradeInformerView gradeInformer, final AppToolbarView toolbar) {
        this.rootView = rootView;
        this.divider = divider;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.cartButton = cartButton;
        this.deliveryTypeWidget = deliveryTypeWidget;
        this.headerInclude = headerInclude;
        this.listView = listView;
        this.footerInclude = footerInclude;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.overlayFrame = overlayFrame;
        this.refreshLayout = refreshLayout;
        this.gradeInformer = gradeInformer;
        this.toolbar = toolbar;
        this.rootView2 = rootView2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing id, ClassCastException when the root is
     * not a LinearLayout or a child has the wrong class, and lets any exception from the two
     * nested bind calls propagate.
     */
    public static ToolbarListBinding3 bind(View rootView) {
        // Declared outside the block so the tail can read it; each lookup overwrites it first, so
        // it always holds the id tried last.
        int id;
        {
            // First of fourteen lookups, looked up as a plain View, so any view type with this id
            // is accepted.
            id = R.id.toolbarDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.appBar;
                AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
                if (appBar != null) {
                    id = R.id.contentLayout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.cartButton;
                        DownCartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
                        if (cartButton != null) {
                            id = R.id.deliveryTypeWidget;
                            ChangeDeliveryTypeWidget deliveryTypeWidget = ViewBindings.findChildViewById(rootView, id);
                            if (deliveryTypeWidget != null) {
                                id = R.id.headerInclude;
                                // Looked up as a plain View because only its subtree matters: it
                                // is passed straight to GradesHeaderBinding.bind and not stored.
                                View headerInclude = ViewBindings.findChildViewById(rootView, id);
                                if (headerInclude != null) {
                                    // The nested bind runs at once, before listView is checked. If
                                    // it throws, the outer chain stops here and no later id is
                                    // looked up or reported.
                                    GradesHeaderBinding headerBinding = GradesHeaderBinding.bind(headerInclude);
                                    id = R.id.listView;
                                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                                    if (listView != null) {
                                        // The root is cast here, after the seventh lookup. A root
                                        // of another type throws ClassCastException before
                                        // footerInclude and the children after it are looked up.
                                        LinearLayout rootView2 = (LinearLayout) rootView;
                                        id = R.id.footerInclude;
                                        View footerInclude = ViewBindings.findChildViewById(rootView, id);
                                        if (footerInclude != null) {
                                            // Same pattern as the header: the nested binding is
                                            // built immediately, so its failure ends the outer
                                            // chain before stateLayout is checked.
                                            SearchFieldBinding footerBinding = SearchFieldBinding.bind(footerInclude);
                                            id = R.id.stateLayout;
                                            RelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (stateLayout != null) {
                                                id = R.id.recyclerView;
                                                // The second RecyclerView, distinct from listView;
                                                // it must stay in this position relative to listView
                                                // in the constructor call.
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.overlayFrame;
                                                    FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
                                                    if (overlayFrame != null) {
                                                        id = R.id.refreshLayout;
                                                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (refreshLayout != null) {
                                                            id = R.id.gradeInformer;
                                                            GradeInformerView gradeInformer = ViewBindings.findChildViewById(rootView, id);
                                                            if (gradeInformer != null) {
                                                                id = R.id.toolbar;
                                                                // Fourteenth and last lookup; once it succeeds,
                                                                // every required child and both nested bindings
                                                                // exist.
                                                                AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbar != null) {
                                                                    // The include views are not passed here; their
                                                                    // nested bindings are, and the root goes in twice:
                                                                    // once cast here for rootView, and once as the
                                                                    // earlier cast rootView2.
                                                                    return new ToolbarListBinding3(
                                                                            (LinearLayout) rootView,
                                                                            divider,
                                                                            appBar,
                                                                            contentLayout,
                                                                            cartButton,
                                                                            deliveryTypeWidget,
                                                                            headerBinding,
                                                                            listView,
                                                                            rootView2,
                                                                            footerBinding,
                                                                            stateLayout,
                                                                            recyclerView,
                                                                            overlayFrame,
                                                                            refreshLayout,
                                                                            gradeInformer,
                                                                            toolbar
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if deliveryTypeWidget is missing, the
        // fifth lookup fails and the message names R.id.deliveryTypeWidget, even when later ids
        // are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
