/*
 * Binds a layout whose root is a NewSlideDownView, holding frames, two ImageViews, a nested
 * ConstraintLayout, a RecyclerView, two ShimmerFrameLayouts, a divider view and a TextView. bind
 * resolves the ten children by ID in a fixed order, stops at the first absent one with a
 * NullPointerException naming it, and casts the root only once all of them are found. The root is
 * stored twice: as the private field returned by getRoot and as the public slideDownView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.feature.base.NewSlideDownView;

public final class ShimmerListBinding6 implements ViewBinding {
    /**
     * Returned by getRoot; the same object as slideDownView, because bind passes the cast root for
     * both.
     */
    private final NewSlideDownView rootView;

    public final FrameLayout headerFrame;

    public final ImageView coverImage;

    /**
     * Unlike the root, this ConstraintLayout is a child found by ID beneath the root.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final FrameLayout listFrame;

    public final RecyclerView itemsList;

    public final ShimmerFrameLayout topShimmer;

    /**
     * Typed as plain View, so its lookup checks only that a view with this ID exists.
     */
    public final View dividerView;

    public final ShimmerFrameLayout bottomShimmer;

    public final TextView emptyText;

    /**
     * Not a separate child: it refers to the root itself, so slideDownView == getRoot() for every
     * instance.
     */
    public final NewSlideDownView slideDownView;

    private ShimmerListBinding6(NewSlideDownView rootView,
            FrameLayout headerFrame, ImageView coverImage,
            ConstraintLayout contentLayout, ImageView iconImage,
            FrameLayout listFrame, RecyclerView itemsList,
            ShimmerFrameLayout topShimmer, View dividerView,
            ShimmerFrameLayout bottomShimmer, TextView emptyText,
            NewSlideDownView slideDownView) {
        this.rootView = rootView;
        this.headerFrame = headerFrame;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.listFrame = listFrame;
        this.itemsList = itemsList;
        this.topShimmer = topShimmer;
        this.dividerView = dividerView;
        this.bottomShimmer = bottomShimmer;
        this.emptyText = emptyText;
        this.slideDownView = slideDownView;
    }

    @Override
    public NewSlideDownView getRoot() {
        return rootView;
    }

    /**
     * rootView must be a NewSlideDownView; ViewBindings.findChildViewById searches beneath it, and
     * a null result for any child breaks to the code after the labeled block.
     */
    public static ShimmerListBinding6 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each id is set before its lookup, so on a break id holds the failed view's ID; a
            // lookup added without its own assignment would be reported under the wrong name.
            id = ru.welnonix.R.id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.coverImage;
            // The generic lookup casts implicitly, so a view with this ID that is not an ImageView
            // throws ClassCastException here.
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.listFrame;
            FrameLayout listFrame = ViewBindings.findChildViewById(rootView, id);
            if (listFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.topShimmer;
            ShimmerFrameLayout topShimmer = ViewBindings.findChildViewById(rootView, id);
            if (topShimmer == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.bottomShimmer;
            ShimmerFrameLayout bottomShimmer = ViewBindings.findChildViewById(rootView, id);
            if (bottomShimmer == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // rootView is cast twice to the same type, once for getRoot and once for
            // slideDownView. Both casts run only after all ten children were found, so a root of
            // the wrong type shows up as ClassCastException rather than as the missing-view error.
            return new ShimmerListBinding6((NewSlideDownView) rootView, headerFrame, coverImage,
                    contentLayout, iconImage, listFrame, itemsList, topShimmer, dividerView,
                    bottomShimmer, emptyText, (NewSlideDownView) rootView);
        }
        // Reached only via a break; getResourceName gives package:type/entry, so a missing
        // emptyText produces a message ending in id/emptyText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
