/*
 * Binds a ConstraintLayout that shows a dish card. bind looks up seven children by id, and for the
 * one under R.id.nutritional_value_layout it builds a nested TabsListBinding instead of keeping
 * the raw view. Lookups and the nested bind run strictly in order, so views after a failing id are
 * never searched. The first missing id is thrown by resource name in a NullPointerException, and
 * the root is cast to ConstraintLayout only in the final constructor call.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.text.FadingTextView;

public final class ProductInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.arrow_iv.
     */
    @NonNull
    public final ImageView foodImage;

    @NonNull
    public final LinearLayout foodInfoLayout;

    /**
     * Filled from R.id.content_tv.
     */
    @NonNull
    public final MaterialTextView foodName;

    @NonNull
    public final FadingTextView foodDescription;

    /**
     * Filled from dish_collapsed_clickable_view; it is typed as a plain View, so any view class
     * under that id matches.
     */
    @NonNull
    public final View foodDivider;

    /**
     * A nested binding, not a View; the nutritional layout's own children are reached through it.
     */
    @NonNull
    public final TabsListBinding foodWeight;

    /**
     * Filled from R.id.title_content_tv.
     */
    @NonNull
    public final MaterialTextView foodPrice;

    private ProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView foodImage,
            @NonNull LinearLayout foodInfoLayout, @NonNull MaterialTextView foodName,
            @NonNull FadingTextView foodDescription, @NonNull View foodDivider,
            @NonNull TabsListBinding foodWeight, @NonNull MaterialTextView foodPrice) {
        this.rootView = rootView;
        this.foodImage = foodImage;
        this.foodInfoLayout = foodInfoLayout;
        this.foodName = foodName;
        this.foodDescription = foodDescription;
        this.foodDivider = foodDivider;
        this.foodWeight = foodWeight;
        this.foodPrice = foodPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arrow_iv;
            ImageView foodImage = ViewBindings.findChildViewById(rootView, id);
            if (foodImage == null) {
                break missingId;
            }

            id = R.id.composition_content_container;
            LinearLayout foodInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodInfoLayout == null) {
                break missingId;
            }

            id = R.id.content_tv;
            MaterialTextView foodName = ViewBindings.findChildViewById(rootView, id);
            if (foodName == null) {
                break missingId;
            }

            id = R.id.description_tv;
            FadingTextView foodDescription = ViewBindings.findChildViewById(rootView, id);
            if (foodDescription == null) {
                break missingId;
            }

            id = R.id.dish_collapsed_clickable_view;
            View foodDivider = ViewBindings.findChildViewById(rootView, id);
            if (foodDivider == null) {
                break missingId;
            }

            id = R.id.nutritional_value_layout;
            View foodWeight = ViewBindings.findChildViewById(rootView, id);
            if (foodWeight == null) {
                break missingId;
            }
            // The nested bind runs right after the null check and before title_content_tv is
            // searched; only the presence of the nested root is checked in this method.
            TabsListBinding binding_foodWeight = TabsListBinding.bind(foodWeight);

            id = R.id.title_content_tv;
            MaterialTextView foodPrice = ViewBindings.findChildViewById(rootView, id);
            if (foodPrice == null) {
                break missingId;
            }

            return new ProductInfoBinding((ConstraintLayout) rootView, foodImage, foodInfoLayout,
                    foodName, foodDescription, foodDivider, binding_foodWeight, foodPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Because id is set just before each lookup, the name always matches the missing view, for
        // example description_tv when only the FadingTextView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
