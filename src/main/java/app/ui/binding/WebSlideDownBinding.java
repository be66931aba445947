/*
 * Binds a slide-down panel whose root must be a NewSlideDownView and which holds a close button, a
 * content frame and a WebView. bind looks up the three children by id in that order and throws a
 * NullPointerException naming the first one that is missing. The root is cast only after all three
 * are found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class WebSlideDownBinding implements ViewBinding {
    private final NewSlideDownView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A platform WebView; the holder only exposes it, and loading and setup happen elsewhere.
     */
    @NonNull
    public final WebView webView;

    private WebSlideDownBinding(@NonNull NewSlideDownView rootView,
            @NonNull ImageButton closeButton, @NonNull FrameLayout contentFrame,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentFrame = contentFrame;
        this.webView = webView;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static WebSlideDownBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.charity_close_btn;
            // A null from findChildViewById means no view under the root has the close button id;
            // the break skips straight to the error path.
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.charity_content_container;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.charity_web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // A root that is not a NewSlideDownView passes all three lookups and then fails this
            // cast with ClassCastException.
            return new WebSlideDownBinding((NewSlideDownView) rootView, closeButton, contentFrame,
                    webView);
        }
        // id still names the failed lookup; with only the WebView missing, the message reports
        // R.id.charity_web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
