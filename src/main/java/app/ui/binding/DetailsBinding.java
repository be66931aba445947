/*
 * Gives typed access to eleven children of a ConstraintLayout-rooted layout: a LinearLayout, four
 * MaterialTextViews and six plain Views. bind resolves them one at a time in a fixed order, and
 * each lookup runs only if the previous one found its view. When every child is found, it passes
 * them to the private constructor. The first missing id stops the chain with a
 * NullPointerException naming that id. The View-typed fields accept any widget class, while the
 * typed lookups fail with ClassCastException if the class does not match.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

import com.google.android.material.textview.MaterialTextView;

public final class DetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.clickable_view, the same id used for clickableView, so the two fields refer
     * to one view.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialTextView labelOne;

    /**
     * dividerTwo and dividerThree come from the decrement and increment button ids. Because they
     * are typed as View, any widget class at those ids is accepted.
     */
    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final MaterialTextView labelTwo;

    /**
     * dividerFour and dividerFive come from modifier_minus_area and modifier_plus_area.
     */
    @NonNull
    public final View dividerFour;

    @NonNull
    public final MaterialTextView labelThree;

    @NonNull
    public final View dividerFive;

    @NonNull
    public final MaterialTextView labelFour;

    /**
     * This is the same child as dividerOne, because both are found with R.id.clickable_view.
     */
    @NonNull
    public final View clickableView;

    private DetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View dividerOne,
            @NonNull LinearLayout contentLayout,
            @NonNull MaterialTextView labelOne,
            @NonNull View dividerTwo,
            @NonNull View dividerThree,
            @NonNull MaterialTextView labelTwo,
            @NonNull View dividerFour,
            @NonNull MaterialTextView labelThree,
            @NonNull View dividerFive,
            @NonNull MaterialTextView labelFour,
            @NonNull View clickableView
    ) {
        this.rootView = rootView;
        this.dividerOne = dividerOne;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.labelTwo = labelTwo;
        this.dividerFour = dividerFour;
        this.labelThree = labelThree;
        this.dividerFive = dividerFive;
        this.labelFour = labelFour;
        this.clickableView = clickableView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup asks for clickable_view, so a layout without that id fails before
            // any other child is examined.
            id = R.id.clickable_view;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne != null) {
                id = R.id.dish_detail_calculator_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    // labelOne, labelTwo, labelThree and labelFour come from the count, price,
                    // name and total_price_tv ids in that order.
                    id = R.id.modifier_item_count;
                    MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                    if (labelOne != null) {
                        id = R.id.modifier_item_decrement_btn;
                        View dividerTwo = ViewBindings.findChildViewById(rootView, id);
                        if (dividerTwo != null) {
                            id = R.id.modifier_item_increment_btn;
                            View dividerThree = ViewBindings.findChildViewById(rootView, id);
                            if (dividerThree != null) {
                                id = R.id.modifier_item_price;
                                MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                if (labelTwo != null) {
                                    id = R.id.modifier_minus_area;
                                    View dividerFour = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerFour != null) {
                                        id = R.id.modifier_name;
                                        MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                        if (labelThree != null) {
                                            id = R.id.modifier_plus_area;
                                            View dividerFive = ViewBindings.findChildViewById(rootView, id);
                                            if (dividerFive != null) {
                                                id = R.id.total_price_tv;
                                                MaterialTextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                if (labelFour != null) {
                                                    // This repeats the lookup done for dividerOne over
                                                    // the same tree, so it finds the same view and
                                                    // cannot fail once that first lookup succeeded.
                                                    id = R.id.clickable_view;
                                                    View clickableView = ViewBindings.findChildViewById(rootView, id);
                                                    if (clickableView != null) {
                                                        // The ConstraintLayout cast happens only after all
                                                        // eleven lookups succeed, so a wrong root class is
                                                        // reported only when every child is present.
                                                        return new DetailsBinding((ConstraintLayout) rootView, dividerOne, contentLayout, labelOne, dividerTwo, dividerThree, labelTwo, dividerFour, labelThree, dividerFive, labelFour, clickableView);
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
        // Reached only when one of the null checks above failed. id still holds the id of that
        // failed lookup, so the message names the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
