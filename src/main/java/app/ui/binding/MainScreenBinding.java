/*
 * Collects typed references to the views of a screen whose ConstraintLayout root holds images,
 * frames, a relative container, a list, a toolbar and an included search field layout. bind walks
 * eight child ids in a fixed order. The included layout is located like any other child and then
 * bound through SearchFieldBinding.bind, and the resulting nested binding is stored as
 * includedBinding. The first id that cannot be found stops binding with an exception naming it.
 * The root also appears as contentLayout.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

public final class MainScreenBinding implements ViewBinding {
    public final ImageView backImage;
    public final FrameLayout bannerFrame;
    public final ImageView closeImage;
    public final ConstraintLayout contentLayout;
    /**
     * Nested binding for the included search field layout; its views are reached through this
     * object rather than through fields of this class.
     */
    public final SearchFieldBinding includedBinding;
    public final FrameLayout overlayFrame;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeContainer;
    private final ConstraintLayout root;
    public final AppToolbarView toolbar;

    private MainScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, SearchFieldBinding searchFieldBinding, ConstraintLayout constraintLayout2, FrameLayout frameLayout, RelativeLayout relativeLayout, RecyclerView recyclerView2, FrameLayout frameLayout2, AppToolbarView appToolbarView) {
        this.root = constraintLayout;
        this.backImage = imageView;
        this.closeImage = imageView2;
        this.includedBinding = searchFieldBinding;
        this.contentLayout = constraintLayout2;
        this.overlayFrame = frameLayout;
        this.relativeContainer = relativeLayout;
        this.recyclerView = recyclerView2;
        this.bannerFrame = frameLayout2;
        this.toolbar = appToolbarView;
    }

    public static MainScreenBinding bind(View view) {
        // i tracks the id under lookup across all eight steps, so the exception reports exactly
        // which child was missing.
        int i = R.id.filter_restaurant_marker;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.filter_restaurant_marker);
        if (imageView != null) {
            i = R.id.filter_search_view;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.filter_search_view);
            if (imageView2 != null) {
                i = R.id.fragment_restaurant_search_layout;
                View includedView = ViewBindings.findChildViewById(view, R.id.fragment_restaurant_search_layout);
                if (includedView != null) {
                    // The included view is bound on its own; only the lookup of its container id
                    // is checked here.
                    SearchFieldBinding bind = SearchFieldBinding.bind(includedView);
                    // The cast happens only once the first three lookups succeed, so a missing
                    // early child is reported before a wrong root type could raise
                    // ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.search_restaurant_shadow_bg;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.search_restaurant_shadow_bg);
                    if (frameLayout != null) {
                        i = R.id.search_text_container_layout;
                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.search_text_container_layout);
                        if (relativeLayout != null) {
                            i = R.id.select_restaurant_list;
                            RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.select_restaurant_list);
                            if (recyclerView2 != null) {
                                i = R.id.select_restaurant_list_layout;
                                FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, R.id.select_restaurant_list_layout);
                                if (frameLayout2 != null) {
                                    i = R.id.toolbar_view;
                                    AppToolbarView appToolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_view);
                                    if (appToolbarView != null) {
                                        // The root is passed twice, so root and contentLayout are
                                        // the same ConstraintLayout. filter_restaurant_marker
                                        // becomes backImage and filter_search_view becomes
                                        // closeImage.
                                        return new MainScreenBinding(constraintLayout, imageView, imageView2, bind, constraintLayout, frameLayout, relativeLayout, recyclerView2, frameLayout2, appToolbarView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the toolbar is absent, i equals R.id.toolbar_view and that resource name
        // completes the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
