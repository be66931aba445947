package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of a layout whose root is a ConstraintLayout. Once bind returns, every child
 * field is non-null, because bind throws rather than leave any field unset.
 */
public final class ShimmerListItemBinding2 implements ViewBinding {
    public final ImageView avatar;
    public final Barrier barrier;
    public final Barrier barrierBottom;
    public final MaterialTextView caption;
    public final Flow flow;
    public final Group group;
    public final ImageView image;
    public final Space spacer;
    public final MaterialTextView subtitle;
    public final ShimmerFrameLayout shimmerBody;
    public final ShimmerFrameLayout shimmerHeader;
    private final ConstraintLayout root;
    public final MaterialTextView title;

    /**
     * Arguments follow lookup order, not field order. Several share a type: two Barriers, two
     * ImageViews, two ShimmerFrameLayouts and three MaterialTextViews. Swapping any such pair
     * still compiles but binds the wrong view to the field.
     */
    private ShimmerListItemBinding2(ConstraintLayout root, ImageView imageView, Barrier barrier, Space space, ShimmerFrameLayout shimmerFrameLayout, Barrier barrier2, ImageView imageView2, ShimmerFrameLayout shimmerFrameLayout2, Group group, MaterialTextView materialTextView, Flow flow, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        this.root = root;
        this.avatar = imageView;
        this.barrier = barrier;
        this.spacer = space;
        this.shimmerHeader = shimmerFrameLayout;
        this.barrierBottom = barrier2;
        this.image = imageView2;
        this.shimmerBody = shimmerFrameLayout2;
        this.group = group;
        this.title = materialTextView;
        this.flow = flow;
        this.subtitle = materialTextView2;
        this.caption = materialTextView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up all twelve children in a fixed order and stops at the first one that is absent. A
     * child of the wrong class fails with ClassCastException. A root that is not a
     * ConstraintLayout fails the same way, but only after every lookup has succeeded.
     */
    public static ShimmerListItemBinding2 bind(View rootView) {
        // id always holds the id of the lookup in progress. After any failed check it therefore
        // names the first missing view, and later children are never searched.
        int id = 2131363100;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363100);
        if (imageView != null) {
            id = 2131363101;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, 2131363101);
            if (barrier != null) {
                id = 2131363102;
                Space space = (Space) ViewBindings.findChildViewById(rootView, 2131363102);
                if (space != null) {
                    id = 2131363103;
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, 2131363103);
                    if (shimmerFrameLayout != null) {
                        id = 2131363104;
                        Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, 2131363104);
                        if (barrier2 != null) {
                            id = 2131363105;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131363105);
                            if (imageView2 != null) {
                                id = 2131363106;
                                ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, 2131363106);
                                if (shimmerFrameLayout2 != null) {
                                    id = 2131363107;
                                    Group group = (Group) ViewBindings.findChildViewById(rootView, 2131363107);
                                    if (group != null) {
                                        id = 2131363108;
                                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131363108);
                                        if (materialTextView != null) {
                                            id = 2131363109;
                                            Flow flow = (Flow) ViewBindings.findChildViewById(rootView, 2131363109);
                                            if (flow != null) {
                                                id = 2131363110;
                                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131363110);
                                                if (materialTextView2 != null) {
                                                    id = 2131363111;
                                                    MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, 2131363111);
                                                    if (materialTextView3 != null) {
                                                        return new ShimmerListItemBinding2((ConstraintLayout) rootView, imageView, barrier, space, shimmerFrameLayout, barrier2, imageView2, shimmerFrameLayout2, group, materialTextView, flow, materialTextView2, materialTextView3);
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
        // getResourceName throws Resources.NotFoundException when the id has no resource entry, so
        // in that case the NullPointerException below is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
