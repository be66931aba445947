/*
 * Binds a layout rooted at a ConstraintLayout that holds a WebView, an AppBarLayout, an ImageView
 * and a nested toolbar binding. bind looks up four children in order and throws naming the first
 * one missing. The last found view is handed to ToolbarBinding.bind, and that nested binding is
 * stored instead of the view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class WebAppBarBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final WebView webView;

    /**
     * toolbarInclude is a nested binding; the toolbar views it exposes live under
     * R.id.web_view_toolbar_container.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    /**
     * webView is the second parameter although appBar is declared first among the fields; bind
     * passes its arguments by position in this parameter order.
     */
    private WebAppBarBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull WebView webView,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView backgroundImage,
            @NonNull ToolbarBinding toolbarInclude
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.webView = webView;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebAppBarBinding2 bind(@NonNull View view) {
        int id;
        missing: {
            id = R.id.web_view;
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missing;
            }

            id = R.id.web_view_app_bar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missing;
            }

            id = R.id.web_view_loader;
            // backgroundImage is the ImageView under R.id.web_view_loader.
            ImageView backgroundImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (backgroundImage == null) {
                break missing;
            }

            id = R.id.web_view_toolbar_container;
            // The container is fetched as a plain View and checked for null first, so
            // ToolbarBinding.bind is never called with null.
            View toolbarIncludeView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbarIncludeView == null) {
                break missing;
            }
            ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

            // The root is cast only here, after all four lookups, and a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new WebAppBarBinding2(
                    (ConstraintLayout) view,
                    webView,
                    appBar,
                    backgroundImage,
                    toolbarInclude
            );
        }
        // For example, if R.id.web_view_app_bar is missing, id equals that value and the message
        // ends with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
