/*
 * Binds a Toolbar-rooted header with one image button and two text views. bind requires three
 * child IDs in order, holds the Toolbar as both root and toolbar, and throws naming the first
 * missing ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarActionsBinding implements ViewBinding {
    public final ImageButton closeButton;
    private final Toolbar root;
    public final Toolbar toolbar;
    public final TextView subtitleText;
    public final TextView titleText;

    private ToolbarActionsBinding(Toolbar root, ImageButton imageButton, Toolbar toolbar, TextView textView, TextView textView2) {
        this.root = root;
        this.closeButton = imageButton;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public Toolbar getRoot() {
        return this.root;
    }

    public static ToolbarActionsBinding bind(View rootView) {
        int id = R.id.order_details_back_btn;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, R.id.order_details_back_btn);
        if (imageButton != null) {
            // The cast sits after the first lookup, so a root that is not a Toolbar fails with
            // ClassCastException only when order_details_back_btn exists.
            Toolbar toolbar = (Toolbar) rootView;
            id = R.id.toolbar_subtitle;
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.toolbar_subtitle);
            if (textView != null) {
                id = R.id.toolbar_title;
                TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                if (textView2 != null) {
                    // Following the constructor's parameter order, textView (from
                    // toolbar_subtitle) becomes titleText and textView2 (from toolbar_title)
                    // becomes subtitleText.
                    return new ToolbarActionsBinding(toolbar, imageButton, toolbar, textView, textView2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
