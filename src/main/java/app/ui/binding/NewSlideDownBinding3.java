/*
 * Gathers twenty-one required child views of a NewSlideDownView root into public final fields, and
 * also exposes the root itself through slideDownView. bind looks up each id in one fixed sequence,
 * going one nesting level deeper for each successful lookup. It calls the private constructor only
 * when all twenty-one views are found. Any null result drops out of the nest to a shared tail,
 * which turns the last id tried into a resource name and throws. The root is cast to
 * NewSlideDownView twice, once partway through the chain and once in the constructor call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.ShapeView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class NewSlideDownBinding3 implements ViewBinding {
    public final ButtonView actionButton;
    public final FrameLayout contentFrame;
    public final ConstraintLayout bottomLayout;
    /**
     * One of three ShimmerFrameLayout fields, each bound to its own id (loadingShimmer,
     * listShimmer, contentShimmer); the constructor receives them at different positions.
     */
    public final ShimmerFrameLayout contentShimmer;
    public final ImageButton closeButton;
    public final FrameLayout emptyFrame;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final ShimmerFrameLayout listShimmer;
    public final ShimmerFrameLayout loadingShimmer;
    /**
     * One of two ShapeView fields, set from the badgeShape id; priceShape below comes from a
     * separate lookup later in the chain.
     */
    public final ShapeView badgeShape;
    public final View divider;
    public final View overlay;
    public final FrameLayout progressFrame;
    public final NestedScrollView scrollView;
    public final ShapeView priceShape;
    public final LinearLayout summaryLayout;
    public final MaterialTextView priceText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    /**
     * Private root returned by getRoot; slideDownView below refers to the same object, because
     * bind passes the same rootView, cast, for both.
     */
    private final NewSlideDownView rootView;
    /**
     * Public alias of the root, taken from the cast bind makes just before the priceShape lookup;
     * it is the same instance getRoot returns.
     */
    public final NewSlideDownView slideDownView;

    /**
     * Parameters are positional and many share a type: three ShimmerFrameLayout, three
     * LinearLayout, three FrameLayout, three MaterialTextView, two ShapeView, two View and two
     * NewSlideDownView. The compiler cannot catch a swap, so this order must match the argument
     * list in bind, which differs from the field declaration order.
     */
    private NewSlideDownBinding3(NewSlideDownView rootView, ButtonView actionButton,
                                final ImageButton closeButton, final View divider, final View overlay, final FrameLayout contentFrame,
                                final ShimmerFrameLayout loadingShimmer, final LinearLayout headerLayout, final LinearLayout footerLayout,
                                final NestedScrollView scrollView, final ShimmerFrameLayout listShimmer,
                                final ShapeView badgeShape, final MaterialTextView titleText,
                                final LinearLayout summaryLayout, final ConstraintLayout bottomLayout,
                                NewSlideDownView newSlideDownView,
                                final ShapeView priceShape, final MaterialTextView priceText,
                                final FrameLayout emptyFrame,
                                final ImageView iconImage, final FrameLayout progressFrame,
                                final ShimmerFrameLayout contentShimmer, final MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.divider = divider;
        this.overlay = overlay;
        this.contentFrame = contentFrame;
        this.loadingShimmer = loadingShimmer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.listShimmer = listShimmer;
        this.badgeShape = badgeShape;
        this.titleText = titleText;
        this.summaryLayout = summaryLayout;
        this.bottomLayout = bottomLayout;
        // The second NewSlideDownView parameter is stored here, not in rootView; in bind both
        // arguments are the same object.
        this.slideDownView = newSlideDownView;
        this.priceShape = priceShape;
        this.priceText = priceText;
        this.emptyFrame = emptyFrame;
        this.iconImage = iconImage;
        this.progressFrame = progressFrame;
        this.contentShimmer = contentShimmer;
        this.subtitleText = subtitleText;
    }

    @Override
    public NewSlideDownView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing id, or ClassCastException when the root
     * is not a NewSlideDownView or a found child has the wrong class. Which one a caller sees
     * depends on where in the chain the problem comes first.
     */
    public static NewSlideDownBinding3 bind(View rootView) {
        // Declared outside the block so the tail after it can still read it; each lookup
        // overwrites it before searching, so it always equals the id of the lookup that ran last.
        int id;
        {
            // First of twenty-one lookups. The order below decides which id is reported when
            // several are missing: with both divider and subtitleText absent, only R.id.divider is
            // named.
            id = R.id.actionButton;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.closeButton;
                ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    // divider and overlay are looked up as plain View, so any view type with these
                    // ids satisfies them, unlike the typed lookups around them.
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.overlay;
                        View overlay = ViewBindings.findChildViewById(rootView, id);
                        if (overlay != null) {
                            id = R.id.contentFrame;
                            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                            if (contentFrame != null) {
                                id = R.id.loadingShimmer;
                                // First of three shimmer containers; listShimmer and
                                // contentShimmer come later in the chain under their own ids.
                                ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
                                if (loadingShimmer != null) {
                                    id = R.id.headerLayout;
                                    LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (headerLayout != null) {
                                        id = R.id.footerLayout;
                                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (footerLayout != null) {
                                            id = R.id.scrollView;
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.listShimmer;
                                                ShimmerFrameLayout listShimmer = ViewBindings.findChildViewById(rootView, id);
                                                if (listShimmer != null) {
                                                    id = R.id.badgeShape;
                                                    ShapeView badgeShape = ViewBindings.findChildViewById(rootView, id);
                                                    if (badgeShape != null) {
                                                        id = R.id.titleText;
                                                        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            id = R.id.summaryLayout;
                                                            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (summaryLayout != null) {
                                                                id = R.id.bottomLayout;
                                                                ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (bottomLayout != null) {
                                                                    // The root is cast here, after the fourteenth
                                                                    // lookup. A root of another type therefore throws
                                                                    // ClassCastException at this point, even when one of
                                                                    // the last seven children is also missing, and that
                                                                    // missing id is never reported.
                                                                    NewSlideDownView newSlideDownView = (NewSlideDownView) rootView;
                                                                    id = R.id.priceShape;
                                                                    ShapeView priceShape = ViewBindings.findChildViewById(rootView, id);
                                                                    if (priceShape != null) {
                                                                        id = R.id.priceText;
                                                                        MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (priceText != null) {
                                                                            id = R.id.emptyFrame;
                                                                            FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
                                                                            if (emptyFrame != null) {
                                                                                id = R.id.iconImage;
                                                                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                                                if (iconImage != null) {
                                                                                    id = R.id.progressFrame;
                                                                                    FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (progressFrame != null) {
                                                                                        id = R.id.contentShimmer;
                                                                                        ShimmerFrameLayout contentShimmer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (contentShimmer != null) {
                                                                                            // Twenty-first and last lookup; reaching the
                                                                                            // constructor means every id resolved to a non-null
                                                                                            // view whose class matched its local's type.
                                                                                            id = R.id.subtitleText;
                                                                                            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (subtitleText != null) {
                                                                                                // The root appears twice in the argument list: first
                                                                                                // for rootView, and again in sixteenth position for
                                                                                                // slideDownView. Both are casts of the same object.
                                                                                                return new NewSlideDownBinding3(
                                                                                                        (NewSlideDownView) rootView,
                                                                                                        actionButton,
                                                                                                        closeButton,
                                                                                                        divider,
                                                                                                        overlay,
                                                                                                        contentFrame,
                                                                                                        loadingShimmer,
                                                                                                        headerLayout,
                                                                                                        footerLayout,
                                                                                                        scrollView,
                                                                                                        listShimmer,
                                                                                                        badgeShape,
                                                                                                        titleText,
                                                                                                        summaryLayout,
                                                                                                        bottomLayout,
                                                                                                        (NewSlideDownView) rootView,
                                                                                                        priceShape,
                                                                                                        priceText,
                                                                                                        emptyFrame,
                                                                                                        iconImage,
                                                                                                        progressFrame,
                                                                                                        contentShimmer,
                                                                                                        subtitleText
                                                                                                );
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null, with id still holding that lookup's id. For
        // example, if only emptyFrame is missing, priceShape and priceText (lookups fifteen and
        // sixteen) succeed, the seventeenth fails, and the message names R.id.emptyFrame.
        String missingId = rootView.getResources().getResourceName(id);
        // The absence is reported as NullPointerException, the same type the other bindings here
        // throw, with the resource name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
