/*
 * Binds a layout rooted in a LinearLayout: a scroll view, an action button, several dotted-line
 * text views, two frames, a plain view, and three included sub-layouts wrapped in their own
 * binding types. bind looks up each required child in order and wraps each include the moment it
 * is found, the two rows with ImageTextRowBinding2.bind and the divider with RootViewBinding.bind.
 * It builds the binding only when every lookup succeeds; the first missing view ends in a
 * NullPointerException whose message names that view's resource. The root LinearLayout is stored
 * twice, as root and as secondLinear.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;
import ru.welnonix.feature.cart.details.delivery.details.RestrictedFocusabilityScrollView;

public final class DeliveryDetailsBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * Holds the scroll view with ID cartDeliveryStepScroll.
     */
    public final RestrictedFocusabilityScrollView scrollView;
    /**
     * Holds the ButtonView with ID cart_details_step_btn.
     */
    public final ButtonView actionButton;
    /**
     * Wraps cart_three_step_price_changed_layout through ImageTextRowBinding2.bind. secondRow
     * wraps cart_three_step_restaurant_without_promocode_layout the same way.
     */
    public final ImageTextRowBinding2 firstRow;
    public final ImageTextRowBinding2 secondRow;
    /**
     * Holds the FrameLayout with ID deliveryFragmentRoot. bottomFrame holds takeOutFragmentRoot.
     */
    public final FrameLayout topFrame;
    /**
     * Holds delivery_price_view. The other dotted-line fields hold details_delivery_info_time_view
     * (second), order_price_view (third) and service_fee_view (fourth).
     */
    public final TextWithDottedLineBetweenView firstDottedLine;
    public final TextWithDottedLineBetweenView secondDottedLine;
    /**
     * Holds the LinearLayout with ID detailsDeliveryTotalInfoLayout.
     */
    public final LinearLayout firstLinear;
    /**
     * RootViewBinding built from the view with ID details_total_info_layout_divider.
     */
    public final RootViewBinding summaryBlock;
    /**
     * Plain view found under focus_view, not the view with ID details_total_info_layout_divider.
     */
    public final View divider;
    public final TextWithDottedLineBetweenView thirdDottedLine;
    /**
     * Same object as root, because bind passes the cast root for both. Changes through either
     * reference act on one view.
     */
    public final LinearLayout secondLinear;
    public final TextWithDottedLineBetweenView fourthDottedLine;
    public final FrameLayout bottomFrame;

    private DeliveryDetailsBinding(LinearLayout root, RestrictedFocusabilityScrollView scrollView, ButtonView actionButton, ImageTextRowBinding2 firstRow, ImageTextRowBinding2 secondRow, FrameLayout topFrame, TextWithDottedLineBetweenView firstDottedLine, TextWithDottedLineBetweenView secondDottedLine, LinearLayout firstLinear, RootViewBinding summaryBlock, View divider, TextWithDottedLineBetweenView thirdDottedLine, LinearLayout secondLinear, TextWithDottedLineBetweenView fourthDottedLine, FrameLayout bottomFrame) {
        this.root = root;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.topFrame = topFrame;
        this.firstDottedLine = firstDottedLine;
        this.secondDottedLine = secondDottedLine;
        this.firstLinear = firstLinear;
        this.summaryBlock = summaryBlock;
        this.divider = divider;
        this.thirdDottedLine = thirdDottedLine;
        this.secondLinear = secondLinear;
        this.fourthDottedLine = fourthDottedLine;
        this.bottomFrame = bottomFrame;
    }

    /**
     * Runs the lookups in the order the constructor needs them and throws at the first one
     * missing. Example: with the scroll view, button and both row includes present but
     * deliveryFragmentRoot absent, the two ImageTextRowBinding2 wrappers are already built, i
     * becomes deliveryFragmentRoot, and that resource name is reported.
     */
    public static DeliveryDetailsBinding bind(View root) {
        // This starting value is what the throw reports when the cart_details_step_btn lookup
        // fails, because that null check has no else branch of its own.
        int i = R.id.cart_details_step_btn;
        RestrictedFocusabilityScrollView restrictedFocusabilityScrollView = ViewBindings.findChildViewById(root, R.id.cartDeliveryStepScroll);
        if (restrictedFocusabilityScrollView != null) {
            ButtonView buttonView = ViewBindings.findChildViewById(root, R.id.cart_details_step_btn);
            if (buttonView != null) {
                View view = ViewBindings.findChildViewById(root, R.id.cart_three_step_price_changed_layout);
                if (view != null) {
                    // Wrapping happens right after the include is found and before later lookups,
                    // so it runs even if a later required view is missing.
                    ImageTextRowBinding2 bind = ImageTextRowBinding2.bind(view);
                    View view1 = ViewBindings.findChildViewById(root, R.id.cart_three_step_restaurant_without_promocode_layout);
                    if (view1 != null) {
                        ImageTextRowBinding2 bind2 = ImageTextRowBinding2.bind(view1);
                        FrameLayout root2 = ViewBindings.findChildViewById(root, R.id.deliveryFragmentRoot);
                        if (root2 != null) {
                            TextWithDottedLineBetweenView textWithDottedLineBetweenView = ViewBindings.findChildViewById(root, R.id.delivery_price_view);
                            if (textWithDottedLineBetweenView != null) {
                                TextWithDottedLineBetweenView textWithDottedLineBetweenView2 = ViewBindings.findChildViewById(root, R.id.details_delivery_info_time_view);
                                if (textWithDottedLineBetweenView2 != null) {
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.detailsDeliveryTotalInfoLayout);
                                    if (linearLayout != null) {
                                        View summaryView = ViewBindings.findChildViewById(root, R.id.details_total_info_layout_divider);
                                        if (summaryView != null) {
                                            RootViewBinding bind3 = RootViewBinding.bind(summaryView);
                                            View view2 = ViewBindings.findChildViewById(root, R.id.focus_view);
                                            if (view2 != null) {
                                                TextWithDottedLineBetweenView textWithDottedLineBetweenView3 = ViewBindings.findChildViewById(root, R.id.order_price_view);
                                                if (textWithDottedLineBetweenView3 != null) {
                                                    // root is cast here, partway through the chain. A
                                                    // root that is not a LinearLayout therefore throws
                                                    // ClassCastException once the earlier lookups pass,
                                                    // before service_fee_view and takeOutFragmentRoot
                                                    // are checked.
                                                    LinearLayout linearLayout2 = (LinearLayout) root;
                                                    TextWithDottedLineBetweenView textWithDottedLineBetweenView4 = ViewBindings.findChildViewById(root, R.id.service_fee_view);
                                                    if (textWithDottedLineBetweenView4 != null) {
                                                        FrameLayout root3 = ViewBindings.findChildViewById(root, R.id.takeOutFragmentRoot);
                                                        if (root3 != null) {
                                                            // linearLayout2 appears twice in the argument list,
                                                            // filling both root and secondLinear.
                                                            return new DeliveryDetailsBinding(linearLayout2, restrictedFocusabilityScrollView, buttonView, bind, bind2, root2, textWithDottedLineBetweenView, textWithDottedLineBetweenView2, linearLayout, bind3, view2, textWithDottedLineBetweenView3, linearLayout2, textWithDottedLineBetweenView4, root3);
                                                        } else {
                                                            i = R.id.takeOutFragmentRoot;
                                                        }
                                                    } else {
                                                        i = R.id.service_fee_view;
                                                    }
                                                } else {
                                                    i = R.id.order_price_view;
                                                }
                                            } else {
                                                i = R.id.focus_view;
                                            }
                                        } else {
                                            i = R.id.details_total_info_layout_divider;
                                        }
                                    } else {
                                        i = R.id.detailsDeliveryTotalInfoLayout;
                                    }
                                } else {
                                    i = R.id.details_delivery_info_time_view;
                                }
                            } else {
                                i = R.id.delivery_price_view;
                            }
                        } else {
                            i = R.id.deliveryFragmentRoot;
                        }
                    } else {
                        i = R.id.cart_three_step_restaurant_without_promocode_layout;
                    }
                } else {
                    i = R.id.cart_three_step_price_changed_layout;
                }
            }
        } else {
            i = R.id.cartDeliveryStepScroll;
        }
        // Common exit for all failures. The recorded ID is turned into its full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the root with the covariant LinearLayout type.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
