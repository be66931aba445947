/*
 * Binds a ConstraintLayout-rooted row made of an action image, a leading icon, a title flow with
 * title, postfix and subtitle texts, two shimmer frames and layout helpers such as barriers, a
 * space and a group. bind checks twelve required children in a fixed chain, each nested under the
 * success of the previous one, and constructs the holder only when every one is present. The first
 * absent ID ends the chain and is reported in a NullPointerException, and the root is cast only on
 * success.
 */
package app.ui.binding;

import ru.welnonix.R;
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

public final class ShimmerListItemBinding2 implements ViewBinding {
    public final ImageView avatar;
    /**
     * Barrier, Flow and Group are constraint helpers rather than drawn content, but they are still
     * required, so removing one from the layout makes bind throw.
     */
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
     * Parameters follow lookup order rather than field order, and several share a type (two
     * Barriers, two ShimmerFrameLayouts, two ImageViews, three MaterialTextViews), so swapped
     * arguments still compile; keep this signature and the call in bind aligned.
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

    public static ShimmerListItemBinding2 bind(View rootView) {
        // id is updated before every lookup so the error names the missing view; e.g. a layout
        // lacking item_payment_method_title_flow passes nine checks, fails at the tenth, and the
        // two title text views after it are never searched.
        int id = R.id.item_payment_method_action_btn;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_action_btn);
        if (imageView != null) {
            id = R.id.item_payment_method_action_btn_barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_action_btn_barrier);
            if (barrier != null) {
                id = R.id.item_payment_method_action_btn_margin_start_space;
                Space space = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_action_btn_margin_start_space);
                if (space != null) {
                    id = R.id.item_payment_method_content_sfl;
                    // shimmerHeader comes from item_payment_method_content_sfl, and shimmerBody
                    // later comes from item_payment_method_icon_sfl, as set by constructor order.
                    ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_content_sfl);
                    if (shimmerFrameLayout != null) {
                        id = R.id.item_payment_method_icon_barrier;
                        Barrier barrier2 = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_icon_barrier);
                        if (barrier2 != null) {
                            id = R.id.item_payment_method_icon_iv;
                            // This icon image becomes the field image, while the earlier action
                            // button image becomes avatar.
                            ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_icon_iv);
                            if (imageView2 != null) {
                                id = R.id.item_payment_method_icon_sfl;
                                ShimmerFrameLayout shimmerFrameLayout2 = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_icon_sfl);
                                if (shimmerFrameLayout2 != null) {
                                    id = R.id.item_payment_method_shimmer_group;
                                    Group group = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_shimmer_group);
                                    if (group != null) {
                                        id = R.id.item_payment_method_subtitle_tv;
                                        // The text view mapping runs
                                        // item_payment_method_subtitle_tv to title, the postfix
                                        // view to subtitle, and item_payment_method_title_tv to
                                        // caption.
                                        MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_subtitle_tv);
                                        if (materialTextView != null) {
                                            id = R.id.item_payment_method_title_flow;
                                            Flow flow = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_title_flow);
                                            if (flow != null) {
                                                id = R.id.item_payment_method_title_postfix_tv;
                                                MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_title_postfix_tv);
                                                if (materialTextView2 != null) {
                                                    id = R.id.item_payment_method_title_tv;
                                                    MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, R.id.item_payment_method_title_tv);
                                                    if (materialTextView3 != null) {
                                                        // rootView is cast to ConstraintLayout only here, so
                                                        // a root of another type fails with
                                                        // ClassCastException after all twelve lookups
                                                        // succeed.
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
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
