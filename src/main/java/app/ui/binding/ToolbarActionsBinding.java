package app.ui.binding;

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

    /**
     * closeButton comes before toolbar here. titleText and subtitleText are both TextViews, so
     * swapping them compiles silently.
     */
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
        int id = 2131363578;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131363578);
        if (imageButton != null) {
            // The root is cast only after closeButton is found. A missing closeButton is therefore
            // reported even when the root is of the wrong class.
            Toolbar toolbar = (Toolbar) rootView;
            id = 2131364452;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364452);
            if (textView != null) {
                id = 2131364453;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131364453);
                if (textView2 != null) {
                    // toolbar fills both root and toolbar.
                    return new ToolbarActionsBinding(toolbar, imageButton, toolbar, textView, textView2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
