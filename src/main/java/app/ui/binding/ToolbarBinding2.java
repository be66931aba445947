/*
 * Binds a Toolbar-rooted bar with a cancel image button and two text views. bind casts the root
 * first, requires three child IDs in order and throws naming the first absent one.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 implements ViewBinding {
    public final ImageButton backButton;
    private final Toolbar root;
    public final Toolbar toolbar;
    public final TextView subtitleView;
    public final TextView titleView;

    private ToolbarBinding2(Toolbar root, Toolbar toolbar, ImageButton imageButton, TextView textView, TextView textView2) {
        this.root = root;
        this.toolbar = toolbar;
        this.backButton = imageButton;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public Toolbar getRoot() {
        return this.root;
    }

    public static ToolbarBinding2 bind(View rootView) {
        // Casting up front means a root of another type throws ClassCastException before any child
        // is checked.
        Toolbar toolbar = (Toolbar) rootView;
        int id = R.id.toolbar_cancel_button;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, R.id.toolbar_cancel_button);
        if (imageButton != null) {
            id = R.id.toolbar_ok_button;
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.toolbar_ok_button);
            if (textView != null) {
                id = R.id.toolbar_title;
                TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                if (textView2 != null) {
                    // The Toolbar fills both root and toolbar. titleView receives the
                    // toolbar_ok_button view and subtitleView the toolbar_title view;
                    // toolbar_ok_button need only be a TextView, which a Button also is.
                    return new ToolbarBinding2(toolbar, toolbar, imageButton, textView, textView2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
