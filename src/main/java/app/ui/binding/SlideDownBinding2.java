/*
 * Binds a layout whose root is a NewSlideDownView. The children are an address block, an included
 * header wrapped in FrameContainerBinding, two dividers, a content ConstraintLayout, a
 * RecyclerView, a cart button, a frame and two text views. bind checks each child in order, casts
 * the root once the first child is found, and passes that same root object as both root and
 * slideDown. If any child is missing, it throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.cart.CartButtonView;
import ru.welnonix.feature.base.NewSlideDownView;
import ru.welnonix.feature.menu.last_order.repeat.view.AddressRepeatOrderView;

public final class SlideDownBinding2 implements ViewBinding {
    private final NewSlideDownView root;
    /**
     * Holds the view with ID address_repeated_block.
     */
    public final AddressRepeatOrderView addressView;
    /**
     * Same object as root.
     */
    public final NewSlideDownView slideDown;
    /**
     * FrameContainerBinding built from the view with ID include.
     */
    public final FrameContainerBinding header;
    /**
     * Holds repeat_address_divider; dividerBottom holds repeat_order_bottom_divider.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    public final CartButtonView cartButton;
    /**
     * Holds the FrameLayout with ID repeat_order_sum_container.
     */
    public final FrameLayout overlay;
    /**
     * Holds repeat_order_sum_tv, while subtitleText holds repeat_title_tv.
     */
    public final TextView titleText;
    public final TextView subtitleText;

    private SlideDownBinding2(NewSlideDownView root, AddressRepeatOrderView addressView, NewSlideDownView slideDown, FrameContainerBinding header, View dividerTop, View dividerBottom, ConstraintLayout container, RecyclerView recycler, CartButtonView cartButton, FrameLayout overlay, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.addressView = addressView;
        this.slideDown = slideDown;
        this.header = header;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.container = container;
        this.recycler = recycler;
        this.cartButton = cartButton;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Runs ten lookups in a fixed order. Example: if repeat_order_dishes_rv is absent, the root
     * has already been cast and the include already wrapped, i becomes repeat_order_dishes_rv, and
     * that name is reported.
     */
    public static SlideDownBinding2 bind(View root) {
        // Reported when the include lookup fails, since that null check has no else branch.
        int i = R.id.include;
        AddressRepeatOrderView addressRepeatOrderView = ViewBindings.findChildViewById(root, R.id.address_repeated_block);
        if (addressRepeatOrderView != null) {
            // The cast happens right after the first lookup passes. A root that is not a
            // NewSlideDownView throws ClassCastException before any further lookup.
            NewSlideDownView newSlideDownView = (NewSlideDownView) root;
            View view = ViewBindings.findChildViewById(root, R.id.include);
            if (view != null) {
                // The header is wrapped as soon as it is found, before the remaining lookups, so
                // this runs even if a later view is missing.
                FrameContainerBinding bind = FrameContainerBinding.bind(view);
                View view1 = ViewBindings.findChildViewById(root, R.id.repeat_address_divider);
                if (view1 != null) {
                    View view2 = ViewBindings.findChildViewById(root, R.id.repeat_order_bottom_divider);
                    if (view2 != null) {
                        ConstraintLayout root2 = ViewBindings.findChildViewById(root, R.id.repeat_order_content);
                        if (root2 != null) {
                            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.repeat_order_dishes_rv);
                            if (recyclerView != null) {
                                CartButtonView cartButtonView = ViewBindings.findChildViewById(root, R.id.repeat_order_main_btn);
                                if (cartButtonView != null) {
                                    FrameLayout root3 = ViewBindings.findChildViewById(root, R.id.repeat_order_sum_container);
                                    if (root3 != null) {
                                        TextView textView = ViewBindings.findChildViewById(root, R.id.repeat_order_sum_tv);
                                        if (textView != null) {
                                            TextView textView2 = ViewBindings.findChildViewById(root, R.id.repeat_title_tv);
                                            if (textView2 != null) {
                                                // newSlideDownView is passed twice, filling both
                                                // root and slideDown.
                                                return new SlideDownBinding2(newSlideDownView, addressRepeatOrderView, newSlideDownView, bind, view1, view2, root2, recyclerView, cartButtonView, root3, textView, textView2);
                                            } else {
                                                i = R.id.repeat_title_tv;
                                            }
                                        } else {
                                            i = R.id.repeat_order_sum_tv;
                                        }
                                    } else {
                                        i = R.id.repeat_order_sum_container;
                                    }
                                } else {
                                    i = R.id.repeat_order_main_btn;
                                }
                            } else {
                                i = R.id.repeat_order_dishes_rv;
                            }
                        } else {
                            i = R.id.repeat_order_content;
                        }
                    } else {
                        i = R.id.repeat_order_bottom_divider;
                    }
                } else {
                    i = R.id.repeat_address_divider;
                }
            }
        } else {
            i = R.id.address_repeated_block;
        }
        // Common exit for all failures. The recorded ID is turned into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the root with the covariant NewSlideDownView type, so callers can use its own
     * methods without casting.
     */
    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
