/*
 * Binds an already inflated layout whose root is a FrameLayout. bind looks up five children by ID
 * in a fixed order and stops at the first missing one with a NullPointerException that names it.
 * Two of those children are included sub-layouts, and bind wraps each in its own nested binding.
 * Only bind creates instances, so callers inflate the layout elsewhere and pass its root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final FrameLayout container;
    /**
     * This nested binding is built from the view with ID empty_search_container, so that layout's
     * own children are checked when this binding is made.
     */
    @NonNull
    public final ImageTextConstraintBinding header;
    @NonNull
    public final FrameLayout overlay;
    /**
     * This nested binding is built from the search_container view, and its own bind validates the
     * children inside it.
     */
    @NonNull
    public final SearchFieldBinding footer;
    @NonNull
    public final RecyclerView list;

    private ContainerListBinding(@NonNull FrameLayout root,
                                 @NonNull FrameLayout container,
                                 @NonNull ImageTextConstraintBinding header,
                                 @NonNull FrameLayout overlay,
                                 @NonNull SearchFieldBinding footer,
                                 @NonNull RecyclerView list) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.overlay = overlay;
        this.footer = footer;
        this.list = list;
    }

    @NonNull
    public static ContainerListBinding bind(@NonNull View rootView) {
        int containerId = R.id.content_container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            throw missingId(rootView, containerId);
        }

        int headerId = R.id.empty_search_container;
        View header = ViewBindings.findChildViewById(rootView, headerId);
        if (header == null) {
            throw missingId(rootView, headerId);
        }
        // The nested bind runs only after the header view is known to exist. It can throw for a
        // child missing inside the included layout, and that happens before the overlay, footer
        // and list lookups run.
        ImageTextConstraintBinding headerBinding = ImageTextConstraintBinding.bind(header);

        int overlayId = R.id.header_container;
        FrameLayout overlay = ViewBindings.findChildViewById(rootView, overlayId);
        if (overlay == null) {
            throw missingId(rootView, overlayId);
        }

        int footerId = R.id.search_container;
        View footer = ViewBindings.findChildViewById(rootView, footerId);
        if (footer == null) {
            throw missingId(rootView, footerId);
        }
        // A failure inside the search field layout surfaces here, before the search_rv lookup. For
        // example, a layout missing both a search-field child and the list reports the
        // search-field child.
        SearchFieldBinding searchFieldBinding = SearchFieldBinding.bind(footer);

        int listId = R.id.search_rv;
        RecyclerView list = ViewBindings.findChildViewById(rootView, listId);
        if (list == null) {
            throw missingId(rootView, listId);
        }

        // The cast requires the layout root to be a FrameLayout. It runs only after all five
        // lookups succeed, so a wrong root type is reported only when every child is present.
        return new ContainerListBinding((FrameLayout) rootView,
                container,
                headerBinding,
                overlay,
                searchFieldBinding,
                list);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The numeric ID is resolved to its full resource name so the thrown message names the
        // missing view rather than a bare integer.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
