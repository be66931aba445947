/*
 * Wraps a layout that is a single LinearLayout and has no looked-up children. bind rejects a null
 * rootView, casts it, and exposes that one object as both root and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    private LinearContainerBinding(@NonNull LinearLayout root,
                                   @NonNull LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a binding with null fields would be
        // built. The exception message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the view is not a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new LinearContainerBinding(rootLayout, rootLayout);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
