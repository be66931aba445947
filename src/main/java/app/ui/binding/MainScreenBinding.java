package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

/**
 * Binds the main screen: toolbar, list, back and close images, an included search field and
 * several containers, all required.
 */
public final class MainScreenBinding implements ViewBinding {
    public final ImageView backImage;
    public final FrameLayout bannerFrame;
    public final ImageView closeImage;
    public final ConstraintLayout contentLayout;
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
        // i always holds the ID being looked up, so the message names the first missing view and
        // later IDs are not checked.
        int i = 2131362880;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362880);
        if (imageView != null) {
            i = 2131362881;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362881);
            if (imageView2 != null) {
                i = 2131362938;
                View includedView = ViewBindings.findChildViewById(view, 2131362938);
                if (includedView != null) {
                    // The included view is bound by its own binding, which can throw before the
                    // remaining lookups here run.
                    SearchFieldBinding bind = SearchFieldBinding.bind(includedView);
                    // The root cast comes mid-way, after the include is bound. A wrong root type
                    // fails here with ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131364011;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131364011);
                    if (frameLayout != null) {
                        i = 2131364025;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131364025);
                        if (relativeLayout != null) {
                            i = 2131364048;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131364048);
                            if (recyclerView2 != null) {
                                i = 2131364049;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131364049);
                                if (frameLayout2 != null) {
                                    i = 2131364455;
                                    AppToolbarView appToolbarView = (AppToolbarView) ViewBindings.findChildViewById(view, 2131364455);
                                    if (appToolbarView != null) {
                                        // The root is passed twice, so contentLayout and getRoot()
                                        // are the same view.
                                        return new MainScreenBinding(constraintLayout, imageView, imageView2, bind, constraintLayout, frameLayout, relativeLayout, recyclerView2, frameLayout2, appToolbarView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
