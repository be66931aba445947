/*
 * Binds a layout whose root is a NewSlideDownView hosting a single ComposeView. bind casts the
 * root first, then requires the container_cv child and stores the root under both root and view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownBinding3 implements ViewBinding {
    public final ComposeView composeView;
    private final NewSlideDownView root;
    public final NewSlideDownView view;

    private SlideDownBinding3(NewSlideDownView root, NewSlideDownView view, ComposeView composeView) {
        this.root = root;
        this.view = view;
        this.composeView = composeView;
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }

    public static SlideDownBinding3 bind(View rootView) {
        NewSlideDownView view = (NewSlideDownView) rootView;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.container_cv);
        if (composeView != null) {
            return new SlideDownBinding3(view, view, composeView);
        }
        // With only one required child, the missing ID is already known, so R.id.container_cv is
        // used directly instead of a tracking variable; a root that is not a NewSlideDownView
        // fails earlier, at the cast.
        String missingId = rootView.getResources().getResourceName(R.id.container_cv);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
