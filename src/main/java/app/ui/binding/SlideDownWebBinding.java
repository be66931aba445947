/*
 * Binds a layout rooted at the custom NewSlideDownView that holds a close ImageButton, a
 * FrameLayout container and a WebView. bind looks the three up by id, throws naming the first one
 * missing, and otherwise casts the root and calls the private constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownWebBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * The binding only keeps the WebView; loading content and configuring its settings are left to
     * the caller.
     */
    @NonNull
    public final WebView webView;

    private SlideDownWebBinding(
            @NonNull NewSlideDownView rootView,
            @NonNull ImageButton closeButton,
            @NonNull FrameLayout contentContainer,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentContainer = contentContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideDownWebBinding bind(@NonNull View view) {
        int id;
        missing: {
            id = R.id.orevo_close_btn;
            // The lookups run in this order, so when several ids are missing, only
            // R.id.orevo_close_btn or the first later one absent is reported.
            ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missing;
            }

            id = R.id.orevo_content_container;
            FrameLayout contentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentContainer == null) {
                break missing;
            }

            id = R.id.orevo_web_view;
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missing;
            }

            // A root that is not a NewSlideDownView throws ClassCastException here, after all
            // three lookups have passed.
            return new SlideDownWebBinding((NewSlideDownView) view, closeButton, contentContainer, webView);
        }
        // For example, if R.id.orevo_web_view is absent, id equals it and the message ends with
        // its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
