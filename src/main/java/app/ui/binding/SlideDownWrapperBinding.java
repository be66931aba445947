/*
 * Binds an already inflated layout whose root is a NewSlideDownView and holds one included filter
 * layout. bind finds the filters_view child, builds a nested FilterPanelBinding from it, and then
 * casts the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownWrapperBinding implements ViewBinding {
    @NonNull
    private final NewSlideDownView root;

    @NonNull
    public final FilterPanelBinding content;

    private SlideDownWrapperBinding(@NonNull NewSlideDownView root,
                                     @NonNull FilterPanelBinding content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    public static SlideDownWrapperBinding bind(@NonNull View rootView) {
        int contentId = R.id.filters_view;
        View contentView = ViewBindings.findChildViewById(rootView, contentId);
        if (contentView == null) {
            throw missingId(rootView, contentId);
        }
        // The nested bind checks the included layout's own children. Any failure there surfaces
        // before the root cast.
        FilterPanelBinding content = FilterPanelBinding.bind(contentView);
        // The cast throws ClassCastException if the root is not a NewSlideDownView. It runs only
        // after the nested binding succeeds.
        return new SlideDownWrapperBinding((NewSlideDownView) rootView, content);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The message carries the full resource name of the missing ID.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
