/*
 * Binds a layout whose root FrameLayout must contain one child with id slideDownBar. The root is
 * exposed both through getRoot and as frameContainer.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
    public final FrameLayout frameContainer;
    public final View innerView;
    private final FrameLayout root;

    private FrameContainerBinding(FrameLayout frameLayout, FrameLayout frameLayout2, View view) {
        this.root = frameLayout;
        this.frameContainer = frameLayout2;
        this.innerView = view;
    }

    public static FrameContainerBinding bind(View view) {
        // The root is cast before the lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when the child is present.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = R.id.slideDownBar;
        View innerView = ViewBindings.findChildViewById(view, R.id.slideDownBar);
        if (innerView != null) {
            // The same FrameLayout is passed twice, so root and frameContainer refer to one
            // object.
            return new FrameContainerBinding(frameLayout, frameLayout, innerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
