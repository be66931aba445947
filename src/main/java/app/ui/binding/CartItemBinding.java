/*
 * Collects twenty views of a cart row whose root is a ConstraintLayout: text views, images,
 * shimmer placeholders, an ExpandableLayout, a CheckoutItemCounterView and plain views. bind
 * searches for nineteen children in one fixed chain, each nested inside the success of the
 * previous lookup, and creates the binding only at the innermost level. The variable id tracks the
 * current lookup, so a failure anywhere reaches one shared throw that names the missing child. The
 * constructor takes the views in a different order from the lookups, and that order decides which
 * field each id ends up in.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.welnonix.feature.cart.my_order.CheckoutItemCounterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartItemBinding implements ViewBinding {
    public final ImageView arrowIcon;
    /**
     * Holds the child dish_image_iv.
     */
    public final ImageView chevronIcon;
    public final CheckoutItemCounterView counterView;
    /**
     * Holds the child bottom_container, not the root.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout detailsLayout;
    public final ExpandableLayout expandableDetails;
    public final LinearLayout extrasLayout;
    /**
     * Holds dish_price_tv, while priceText holds unavailable_banner_tv.
     */
    public final TextView extrasText;
    /**
     * Holds unavailable_item_click_view, kept as a plain View.
     */
    public final View footerDivider;
    /**
     * Holds the child dish_remove_btn.
     */
    public final ImageView iconImage;
    public final TextView nameText;
    /**
     * Holds dish_unavailable_banner, and optionsDivider holds the child found by R.id.divider.
     */
    public final LinearLayout optionsLayout;
    public final View optionsDivider;
    public final TextView priceText;
    private final ConstraintLayout root;
    /**
     * A TextView that holds the child dish_composition_change_btn.
     */
    public final TextView shimmer;
    /**
     * Holds dish_price_shimmer, while shimmerPrice holds dish_image_shimmer.
     */
    public final ShimmerFrameLayout shimmerImage;
    public final ShimmerFrameLayout shimmerPrice;
    /**
     * Holds dish_price_actual_tv.
     */
    public final TextView subtitleText;
    /**
     * Holds the child dish_price_tv_container.
     */
    public final ConstraintLayout thumbLayout;

    /**
     * Only stores references. The argument order here decides each field, so swapping two
     * same-typed arguments in bind would silently rebind fields instead of failing to compile.
     */
    private CartItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, CheckoutItemCounterView checkoutItemCounterView, LinearLayout linearLayout, ImageView imageView, ExpandableLayout expandableLayout, ImageView imageView2, ShimmerFrameLayout shimmerFrameLayout, TextView textView2, TextView textView3, ShimmerFrameLayout shimmerFrameLayout2, TextView textView4, ConstraintLayout constraintLayout3, ImageView imageView3, LinearLayout linearLayout2, View view, LinearLayout linearLayout3, TextView textView5, View view2) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.shimmer = textView;
        this.counterView = checkoutItemCounterView;
        this.detailsLayout = linearLayout;
        this.arrowIcon = imageView;
        this.expandableDetails = expandableLayout;
        this.chevronIcon = imageView2;
        this.shimmerPrice = shimmerFrameLayout;
        this.nameText = textView2;
        this.subtitleText = textView3;
        this.shimmerImage = shimmerFrameLayout2;
        this.extrasText = textView4;
        this.thumbLayout = constraintLayout3;
        this.iconImage = imageView3;
        this.optionsLayout = linearLayout2;
        this.optionsDivider = view;
        this.extrasLayout = linearLayout3;
        this.priceText = textView5;
        this.footerDivider = view2;
    }

    public static CartItemBinding bind(View view) {
        // view2 and view3 are declared up front because their lookups happen inside if conditions,
        // where id is also updated.
        View view2;
        View view3;
        int id = R.id.bottom_container;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.bottom_container);
        if (constraintLayout != null) {
            id = R.id.dish_composition_change_btn;
            TextView textView = ViewBindings.findChildViewById(view, R.id.dish_composition_change_btn);
            if (textView != null) {
                id = R.id.dish_counter_view;
                CheckoutItemCounterView checkoutItemCounterView = ViewBindings.findChildViewById(view, R.id.dish_counter_view);
                if (checkoutItemCounterView != null) {
                    id = R.id.dish_expandable_container;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.dish_expandable_container);
                    if (linearLayout != null) {
                        id = R.id.dish_expandable_icon_iv;
                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.dish_expandable_icon_iv);
                        if (imageView != null) {
                            id = R.id.dish_expandable_layout;
                            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(view, R.id.dish_expandable_layout);
                            if (expandableLayout != null) {
                                id = R.id.dish_image_iv;
                                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.dish_image_iv);
                                if (imageView2 != null) {
                                    id = R.id.dish_image_shimmer;
                                    ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, R.id.dish_image_shimmer);
                                    if (shimmerFrameLayout != null) {
                                        id = R.id.dish_name_tv;
                                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.dish_name_tv);
                                        if (textView2 != null) {
                                            id = R.id.dish_price_actual_tv;
                                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.dish_price_actual_tv);
                                            if (textView3 != null) {
                                                id = R.id.dish_price_shimmer;
                                                ShimmerFrameLayout shimmerFrameLayout2 = ViewBindings.findChildViewById(view, R.id.dish_price_shimmer);
                                                if (shimmerFrameLayout2 != null) {
                                                    id = R.id.dish_price_tv;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.dish_price_tv);
                                                    if (textView4 != null) {
                                                        id = R.id.dish_price_tv_container;
                                                        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.dish_price_tv_container);
                                                        if (constraintLayout2 != null) {
                                                            id = R.id.dish_remove_btn;
                                                            ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.dish_remove_btn);
                                                            if (imageView3 != null) {
                                                                id = R.id.dish_unavailable_banner;
                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.dish_unavailable_banner);
                                                                // Both lookups share one condition. If
                                                                // dish_unavailable_banner is missing, short-circuit
                                                                // evaluation skips the divider search and id still
                                                                // names the banner. If the banner exists, id becomes
                                                                // R.id.divider before that search, so a missing
                                                                // divider is reported as divider.
                                                                if (linearLayout2 != null && (view2 = ViewBindings.findChildViewById(view, (id = R.id.divider))) != null) {
                                                                    id = R.id.name_and_icon_container;
                                                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.name_and_icon_container);
                                                                    if (linearLayout3 != null) {
                                                                        id = R.id.unavailable_banner_tv;
                                                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.unavailable_banner_tv);
                                                                        // This follows the divider pattern. The assignment
                                                                        // inside the argument list runs before
                                                                        // findChildViewById, so a failure at this last step
                                                                        // reports unavailable_item_click_view.
                                                                        if (textView5 != null && (view3 = ViewBindings.findChildViewById(view, (id = R.id.unavailable_item_click_view))) != null) {
                                                                            // The root is cast to ConstraintLayout only here,
                                                                            // after all nineteen lookups succeed, so a root of
                                                                            // another type throws ClassCastException rather than
                                                                            // the missing-view exception.
                                                                            return new CartItemBinding((ConstraintLayout) view, constraintLayout, textView, checkoutItemCounterView, linearLayout, imageView, expandableLayout, imageView2, shimmerFrameLayout, textView2, textView3, shimmerFrameLayout2, textView4, constraintLayout2, imageView3, linearLayout2, view2, linearLayout3, textView5, view3);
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
        // This is the single exit for every failed lookup, and getResourceName expands id into the
        // full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
