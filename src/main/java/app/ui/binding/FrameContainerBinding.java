package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import d0.a_2;
import d0.b_2;

public final class FrameContainerBinding implements a_2 {
    public final FrameLayout frameContainer;
    public final View innerView;
    private final FrameLayout root;

    private FrameContainerBinding(FrameLayout frameLayout, FrameLayout frameLayout2, View view) {
        this.root = frameLayout;
        this.frameContainer = frameLayout2;
        this.innerView = view;
    }

    public static FrameContainerBinding bind(View view) {
        // Cast before any lookup, so a root that is not a FrameLayout fails here and not with the
        // missing-view message.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = 2131364164;
        View innerView = b_2.a(view, 2131364164);
        if (innerView != null) {
            // The root is passed twice, so frameContainer and getRoot() are the same view.
            return new FrameContainerBinding(frameLayout, frameLayout, innerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
