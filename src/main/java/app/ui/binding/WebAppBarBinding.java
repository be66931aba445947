/*
 * Binds a screen with a LinearLayout root that holds an app bar, a WebView and an included toolbar
 * layout. bind resolves three children by id in order and throws at the first one missing. The
 * view found for the included toolbar is passed to ToolbarBinding2.bind, and the resulting nested
 * binding is kept as contentBinding.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebAppBarBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * Nested binding for the view with id toolbar; its child views are reached through this
     * object.
     */
    public final ToolbarBinding2 contentBinding;
    private final LinearLayout root;
    public final WebView webView;

    private WebAppBarBinding(LinearLayout linearLayout, AppBarLayout appBarLayout, WebView webView2, ToolbarBinding2 includedContentBinding) {
        this.root = linearLayout;
        this.appBar = appBarLayout;
        this.webView = webView2;
        this.contentBinding = includedContentBinding;
    }

    public static WebAppBarBinding bind(View view) {
        // i holds the id of the current lookup so the exception can name the missing child.
        int i = R.id.appbar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            i = R.id.life_line_pay_webview;
            WebView webView2 = ViewBindings.findChildViewById(view, R.id.life_line_pay_webview);
            if (webView2 != null) {
                i = R.id.toolbar;
                View contentView = ViewBindings.findChildViewById(view, R.id.toolbar);
                if (contentView != null) {
                    // The nested toolbar binding is created only after all three lookups succeed.
                    // The root must be a LinearLayout, or the cast throws ClassCastException.
                    return new WebAppBarBinding((LinearLayout) view, appBarLayout, webView2, ToolbarBinding2.bind(contentView));
                }
            }
        }
        // For example, if the WebView is absent, i is R.id.life_line_pay_webview and its resource
        // name is appended.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
