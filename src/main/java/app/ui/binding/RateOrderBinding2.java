/*
 * Binds a rating layout whose root is a NewSlideDownView, holding a close button, a header view, a
 * RecyclerView and an InterceptTouchEventLayout. bind looks these up by ID in order and casts the
 * root after the first lookup. It throws a NullPointerException naming the first ID it cannot
 * find. The root is stored twice, as the private root and as the public slideDownView.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.layout.InterceptTouchEventLayout;
import ru.welnonix.feature.base.NewSlideDownView;
import ru.welnonix.feature.guest_happiness.view.RateOrderHeaderView;

/** View binding for the rate order layout. */
public final class RateOrderBinding2 implements ViewBinding {
    @NonNull
    private final NewSlideDownView root;

    /**
     * Filled from closeIv and typed as ImageButton.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * The same object as root.
     */
    @NonNull
    public final NewSlideDownView slideDownView;

    @NonNull
    public final RateOrderHeaderView headerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the child with ID root_layout, which is found below the root and is a different
     * view from the root.
     */
    @NonNull
    public final InterceptTouchEventLayout interceptLayout;

    private RateOrderBinding2(
            @NonNull NewSlideDownView root,
            @NonNull ImageButton closeButton,
            @NonNull NewSlideDownView slideDownView,
            @NonNull RateOrderHeaderView headerView,
            @NonNull RecyclerView recyclerView,
            @NonNull InterceptTouchEventLayout interceptLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.slideDownView = slideDownView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.interceptLayout = interceptLayout;
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return root;
    }

    @NonNull
    public static RateOrderBinding2 bind(@NonNull View rootView) {
        // Set before each lookup, so if review_popup_rv is the first missing view the message
        // names it.
        int id;
        missingId: {
            id = R.id.closeIv;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeIv);
            if (closeButton == null) {
                break missingId;
            }

            // This cast follows the closeIv lookup. A missing closeIv is reported whatever the
            // root's class. Otherwise a root of another class throws ClassCastException here,
            // before the header is checked.
            NewSlideDownView slideDownView = (NewSlideDownView) rootView;

            id = R.id.review_popup_header;
            RateOrderHeaderView headerView = ViewBindings.findChildViewById(rootView, R.id.review_popup_header);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.review_popup_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.review_popup_rv);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.root_layout;
            InterceptTouchEventLayout interceptLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
            if (interceptLayout == null) {
                break missingId;
            }

            // slideDownView is passed for both root and slideDownView.
            return new RateOrderBinding2(slideDownView, closeButton, slideDownView, headerView,
                    recyclerView, interceptLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
