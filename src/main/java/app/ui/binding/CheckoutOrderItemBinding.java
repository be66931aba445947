/*
 * Binds a checkout item layout rooted at a ConstraintLayout by looking up eighteen views by ID and
 * storing each in a final field. bind runs the lookups in a fixed order and keeps the current ID
 * in a local variable. On the first null result it leaves a labeled block and throws a
 * NullPointerException carrying that ID's resource name. Only when all eighteen lookups succeed
 * does it cast the root and call the private constructor, so every looked-up field of a returned
 * binding is non-null. Several field names differ from the IDs they are filled from; the comments
 * below give each mapping.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.welnonix.feature.cart.my_order.CheckoutItemCounterView;

/** View binding for the checkout order item layout. */
public final class CheckoutOrderItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from bottom_container.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from dish_composition_change_btn; the view with ID dish_name_tv goes to priceText
     * instead.
     */
    @NonNull
    public final MaterialTextView nameText;

    /**
     * Filled from dish_counter_view.
     */
    @NonNull
    public final CheckoutItemCounterView counterView;

    /**
     * Filled from dish_expandable_container, while expandableLayout holds dish_expandable_layout.
     */
    @NonNull
    public final LinearLayout optionsLayout;

    /**
     * Filled from dish_expandable_icon_iv; the view with ID dish_image_iv goes to arrowImage.
     */
    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Filled from dish_image_shimmer, while detailsShimmer holds dish_price_shimmer.
     */
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final MaterialTextView priceText;

    /**
     * Filled from dish_price_actual_tv; the view with ID dish_price_tv goes to hintText.
     */
    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Filled from dish_price_container.
     */
    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ShimmerFrameLayout detailsShimmer;

    @NonNull
    public final MaterialTextView hintText;

    /**
     * Filled from dish_remove_btn and typed as ImageView.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled from dish_unavailable_banner, while statusText holds unavailable_banner_tv.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Filled from name_and_icon_container.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final MaterialTextView statusText;

    /**
     * Filled from unavailable_item_click_view and typed only as View, so a view of any class under
     * that ID is accepted.
     */
    @NonNull
    public final View divider;

    private CheckoutOrderItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull MaterialTextView nameText,
            @NonNull CheckoutItemCounterView counterView,
            @NonNull LinearLayout optionsLayout,
            @NonNull ImageView itemImage,
            @NonNull ExpandableLayout expandableLayout,
            @NonNull ImageView arrowImage,
            @NonNull ShimmerFrameLayout loadingShimmer,
            @NonNull MaterialTextView priceText,
            @NonNull MaterialTextView subtitleText,
            @NonNull LinearLayout detailsLayout,
            @NonNull ShimmerFrameLayout detailsShimmer,
            @NonNull MaterialTextView hintText,
            @NonNull ImageView badgeImage,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull MaterialTextView statusText,
            @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.nameText = nameText;
        this.counterView = counterView;
        this.optionsLayout = optionsLayout;
        this.itemImage = itemImage;
        this.expandableLayout = expandableLayout;
        this.arrowImage = arrowImage;
        this.loadingShimmer = loadingShimmer;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.detailsShimmer = detailsShimmer;
        this.hintText = hintText;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.statusText = statusText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckoutOrderItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup. For example, if the first three views exist but
        // dish_expandable_container does not, the break leaves this set to
        // dish_expandable_container and the message names it.
        int id;
        missingId: {
            id = R.id.bottom_container;
            // Each result is assigned to a typed local. If a view exists under the ID but has
            // another class, the assignment throws ClassCastException instead of the missing-view
            // message.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
            if (container == null) {
                break missingId;
            }

            id = R.id.dish_composition_change_btn;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, R.id.dish_composition_change_btn);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.dish_counter_view;
            CheckoutItemCounterView counterView = ViewBindings.findChildViewById(rootView, R.id.dish_counter_view);
            if (counterView == null) {
                break missingId;
            }

            id = R.id.dish_expandable_container;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, R.id.dish_expandable_container);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.dish_expandable_icon_iv;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, R.id.dish_expandable_icon_iv);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.dish_expandable_layout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, R.id.dish_expandable_layout);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.dish_image_iv;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.dish_image_iv);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.dish_image_shimmer;
            ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, R.id.dish_image_shimmer);
            if (loadingShimmer == null) {
                break missingId;
            }

            id = R.id.dish_name_tv;
            MaterialTextView priceText = ViewBindings.findChildViewById(rootView, R.id.dish_name_tv);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.dish_price_actual_tv;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.dish_price_actual_tv);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.dish_price_container;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.dish_price_container);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.dish_price_shimmer;
            ShimmerFrameLayout detailsShimmer = ViewBindings.findChildViewById(rootView, R.id.dish_price_shimmer);
            if (detailsShimmer == null) {
                break missingId;
            }

            id = R.id.dish_price_tv;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, R.id.dish_price_tv);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.dish_remove_btn;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.dish_remove_btn);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.dish_unavailable_banner;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.dish_unavailable_banner);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.name_and_icon_container;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, R.id.name_and_icon_container);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.unavailable_banner_tv;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, R.id.unavailable_banner_tv);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.unavailable_item_click_view;
            View divider = ViewBindings.findChildViewById(rootView, R.id.unavailable_item_click_view);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only here, after all eighteen lookups, so a root of the wrong class
            // is detected last.
            return new CheckoutOrderItemBinding((ConstraintLayout) rootView, container, nameText,
                    counterView, optionsLayout, itemImage, expandableLayout, arrowImage,
                    loadingShimmer, priceText, subtitleText, detailsLayout, detailsShimmer, hintText,
                    badgeImage, footerLayout, actionLayout, statusText, divider);
        }
        // Reached only through a break, with id still holding the ID of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
