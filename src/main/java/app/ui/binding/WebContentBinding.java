/*
 * Binds a ConstraintLayout root holding two images, a button and a WebView. bind finds each by ID
 * in order and throws with the name of the missing ID. It stores the root both as the private
 * rootView and as the public container field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebContentBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final WebView webView;

    private WebContentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2, @NonNull Button button, @NonNull WebView webView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.container = constraintLayout2;
        this.closeIcon = imageView2;
        this.actionButton = button;
        this.webView = webView;
    }

    @NonNull
    public static WebContentBinding bind(@NonNull View view) {
        // id tracks the current lookup for the error message; for example, a missing WebView
        // leaves it at R.id.webview.
        int id = R.id.close_iv;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The cast runs after the first lookup succeeds; a root of another type throws
            // ClassCastException here.
            ConstraintLayout constraintLayoutRoot = (ConstraintLayout) view;
            id = R.id.refused_stamp;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.save_bill_btn;
                Button button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.webview;
                    WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        // By the constructor's argument order, close_iv fills icon and
                        // refused_stamp fills closeIcon.
                        return new WebContentBinding(constraintLayoutRoot, imageView, constraintLayoutRoot, imageView2, button, webView);
                    }
                }
            }
        }
        // Reached from any null lookup; the later IDs are not tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
