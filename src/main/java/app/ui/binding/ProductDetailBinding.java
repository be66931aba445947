/*
 * Binds a ConstraintLayout-rooted item with an image, name and price texts, counter controls and a
 * shimmer view. bind looks up twelve child views by ID in a fixed order. After finding the view
 * under counter_container, it hands that view to ThreeViewLinearBinding.bind, so the nested
 * binding is built partway through the sequence. Any missing ID ends bind with a
 * NullPointerException naming it. Once all are found, the root is cast and the private constructor
 * stores every view, plus the nested binding, in public final fields.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailBinding implements ViewBinding {
    public final ImageView arrowRight;
    public final LinearLayout badgeContainer;
    public final MaterialTextView categoryTitle;
    public final LinearLayout measureContainer;
    public final LinearLayout measureContainer2;
    public final MaterialTextView measureTitle;
    public final ImageView photo;
    private final ConstraintLayout rootView;
    /**
     * Holds the nested binding built from the view under counter_container; that view itself has
     * no field of its own here.
     */
    public final ThreeViewLinearBinding selectedOptions;
    public final View shadowBottom;
    public final View shadowCenter;
    /**
     * shadowTop, shadowCenter and shadowBottom are plain Views from counter_minus_clickable_area,
     * counter_plus_clickable_area and dish_detail_image_empty_item, in that order. Being typed
     * View, their lookups cannot fail on a class mismatch.
     */
    public final View shadowTop;
    public final ShimmerFrameLayout shimmer;

    /**
     * Parameter order follows the lookups. Three plain Views, three LinearLayouts, two ImageViews
     * and two MaterialTextViews share types, so a swap compiles and binds the wrong view.
     */
    private ProductDetailBinding(ConstraintLayout rootView, ImageView arrowRight, LinearLayout badgeContainer, ThreeViewLinearBinding selectedOptions, View shadowTop, View shadowCenter, View shadowBottom, LinearLayout measureContainer, LinearLayout measureContainer2, ImageView photo, MaterialTextView categoryTitle, MaterialTextView measureTitle, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.badgeContainer = badgeContainer;
        this.selectedOptions = selectedOptions;
        this.shadowTop = shadowTop;
        this.shadowCenter = shadowCenter;
        this.shadowBottom = shadowBottom;
        this.measureContainer = measureContainer;
        this.measureContainer2 = measureContainer2;
        this.photo = photo;
        this.categoryTitle = categoryTitle;
        this.measureTitle = measureTitle;
        this.shimmer = shimmer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * id is updated before each lookup so the message built from it names the failing ID. For
     * example, a missing counter_plus_clickable_area gives a message ending in
     * id/counter_plus_clickable_area.
     */
    public static ProductDetailBinding bind(View view) {
        int id = R.id.add_dish_btn;
        // arrowRight is typed ImageView, so the view under add_dish_btn must be an ImageView or a
        // subclass; otherwise the generic cast throws ClassCastException.
        ImageView arrowRight = ViewBindings.findChildViewById(view, R.id.add_dish_btn);
        if (arrowRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.clickable_counter_area;
        LinearLayout badgeContainer = ViewBindings.findChildViewById(view, R.id.clickable_counter_area);
        if (badgeContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.counter_container;
        View selectedOptionsView = ViewBindings.findChildViewById(view, R.id.counter_container);
        if (selectedOptionsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The nested bind runs before the remaining lookups, so if it throws, the later IDs are
        // never checked.
        ThreeViewLinearBinding selectedOptions = ThreeViewLinearBinding.bind(selectedOptionsView);
        id = R.id.counter_minus_clickable_area;
        View shadowTop = ViewBindings.findChildViewById(view, R.id.counter_minus_clickable_area);
        if (shadowTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.counter_plus_clickable_area;
        View shadowCenter = ViewBindings.findChildViewById(view, R.id.counter_plus_clickable_area);
        if (shadowCenter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dish_detail_image_empty_item;
        View shadowBottom = ViewBindings.findChildViewById(view, R.id.dish_detail_image_empty_item);
        if (shadowBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.in_cart_informer_container;
        // measureContainer holds in_cart_informer_container and measureContainer2 holds
        // price_container; both must be LinearLayouts.
        LinearLayout measureContainer = ViewBindings.findChildViewById(view, R.id.in_cart_informer_container);
        if (measureContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.price_container;
        LinearLayout measureContainer2 = ViewBindings.findChildViewById(view, R.id.price_container);
        if (measureContainer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.upsale_iv;
        ImageView photo = ViewBindings.findChildViewById(view, R.id.upsale_iv);
        if (photo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.upsale_name_tv;
        // categoryTitle receives upsale_name_tv and measureTitle receives upsale_price_tv, in that
        // order in both the lookups and the constructor call.
        MaterialTextView categoryTitle = ViewBindings.findChildViewById(view, R.id.upsale_name_tv);
        if (categoryTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.upsale_price_tv;
        MaterialTextView measureTitle = ViewBindings.findChildViewById(view, R.id.upsale_price_tv);
        if (measureTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.upsale_shimmer_view;
        ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(view, R.id.upsale_shimmer_view);
        if (shimmer != null) {
            // Reached only when all twelve views and the nested binding exist. The
            // ConstraintLayout cast comes last, so a wrong root type shows up only when nothing is
            // missing.
            return new ProductDetailBinding((ConstraintLayout) view, arrowRight, badgeContainer, selectedOptions, shadowTop, shadowCenter, shadowBottom, measureContainer, measureContainer2, photo, categoryTitle, measureTitle, shimmer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
