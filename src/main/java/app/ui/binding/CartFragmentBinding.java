/*
 * Binds a screen whose root is a CartSlideDownView holding spinners, text fields, a save
 * ButtonView, a RecyclerView, a scroll view and two CheckableFrameLayout choices with their
 * labels. bind makes 25 ID lookups under the root in a fixed order and stops with a
 * NullPointerException naming the first ID it cannot find. Only after all of them succeed does it
 * cast the root and call the private constructor. The result is an immutable holder: each public
 * field is final and set once, and getRoot() returns the root that was passed to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.checkable.CheckableFrameLayout;
import ru.welnonix.feature.base.CartSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartFragmentBinding implements ViewBinding {
    /**
     * addButton is the ButtonView under pick_car_save_btn; the layout must declare that ID with
     * this custom view class or a subclass for the assignment cast to hold.
     */
    public final ButtonView addButton;
    /**
     * categorySpinner is bound to pick_car_color_spinner and sizeSpinner to
     * pick_car_brand_name_spinner. Check bind for the ID behind a field before relying on it.
     */
    public final AppCompatSpinner categorySpinner;
    /**
     * checkable1 and checkableText1 come from the pick_car_type_on_car IDs, and checkable2 and
     * checkableText2 from the pick_car_type_on_foot IDs. The indexes 1 and 2 follow that pairing.
     */
    public final CheckableFrameLayout checkable1;
    public final CheckableFrameLayout checkable2;
    public final MaterialTextView checkableText1;
    public final MaterialTextView checkableText2;
    /**
     * couponRow holds the MaterialTextView under pick_car_region_code_tv, which pairs by ID with
     * referenceText under pick_car_region_code_et.
     */
    public final MaterialTextView couponRow;
    public final View divider;
    public final EditText editText;
    public final EditText editText2;
    public final ConstraintLayout fragmentContainer;
    /**
     * A Guideline is a ConstraintLayout helper view. It is looked up and required like the visible
     * children, so removing it from the layout makes bind throw.
     */
    public final Guideline guideline;
    public final ImageView image;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    /**
     * listRecycler holds pick_car_saved_cars_rv and summaryText holds
     * pick_car_saved_cars_title_tv. summaryText is a plain TextView, while the other labels are
     * MaterialTextView.
     */
    public final RecyclerView listRecycler;
    public final MaterialTextView option1;
    public final MaterialTextView option2;
    public final FrameLayout priceContainer;
    public final EditText referenceText;
    /**
     * Typed as CartSlideDownView because bind casts the root to that class, so getRoot() exposes
     * that type without a cast at the call site.
     */
    private final CartSlideDownView rootView;
    public final NestedScrollView scrollView;
    public final AppCompatSpinner sizeSpinner;
    public final TextView summaryText;

    /**
     * Parameters follow bind's lookup order, not field order. Four LinearLayouts, three EditTexts,
     * five MaterialTextViews and two each of spinners and checkable frames share types, so an
     * argument swapped here compiles and silently binds the wrong view.
     */
    private CartFragmentBinding(CartSlideDownView rootView, AppCompatSpinner sizeSpinner, AppCompatSpinner categorySpinner, EditText editText, LinearLayout linearLayout, ImageView image, FrameLayout priceContainer, ConstraintLayout fragmentContainer, EditText referenceText, MaterialTextView couponRow, LinearLayout linearLayout2, View divider, EditText editText2, Guideline guideline, ButtonView addButton, RecyclerView listRecycler, TextView summaryText, LinearLayout linearLayout3, NestedScrollView scrollView, MaterialTextView option1, MaterialTextView option2, LinearLayout linearLayout4, MaterialTextView checkableText1, CheckableFrameLayout checkable1, MaterialTextView checkableText2, CheckableFrameLayout checkable2) {
        this.rootView = rootView;
        this.sizeSpinner = sizeSpinner;
        this.categorySpinner = categorySpinner;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.image = image;
        this.priceContainer = priceContainer;
        this.fragmentContainer = fragmentContainer;
        this.referenceText = referenceText;
        this.couponRow = couponRow;
        this.linearLayout2 = linearLayout2;
        this.divider = divider;
        this.editText2 = editText2;
        this.guideline = guideline;
        this.addButton = addButton;
        this.listRecycler = listRecycler;
        this.summaryText = summaryText;
        this.linearLayout3 = linearLayout3;
        this.scrollView = scrollView;
        this.option1 = option1;
        this.option2 = option2;
        this.linearLayout4 = linearLayout4;
        this.checkableText1 = checkableText1;
        this.checkable1 = checkable1;
        this.checkableText2 = checkableText2;
        this.checkable2 = checkable2;
    }

    /**
     * Returns the root given to bind with its narrower type; ViewBinding itself only requires a
     * View.
     */
    @Override
    public CartSlideDownView getRoot() {
        return this.rootView;
    }

    /**
     * findChildViewById is generic, so each assignment casts to the declared type. A view with the
     * right ID but a different class fails with ClassCastException at that line instead of the
     * missing-view error.
     */
    public static CartFragmentBinding bind(View view) {
        // Each step sets id to the ID being looked up, so the exception reports exactly that view.
        // If pick_car_color_spinner and pick_car_comment_et were both absent, the message would
        // end in id/pick_car_color_spinner and the later lookups would not run.
        int id = R.id.pick_car_brand_name_spinner;
        AppCompatSpinner sizeSpinner = ViewBindings.findChildViewById(view, R.id.pick_car_brand_name_spinner);
        if (sizeSpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_color_spinner;
        AppCompatSpinner categorySpinner = ViewBindings.findChildViewById(view, R.id.pick_car_color_spinner);
        if (categorySpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_comment_et;
        EditText editText = ViewBindings.findChildViewById(view, R.id.pick_car_comment_et);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_content_container;
        // linearLayout holds pick_car_content_container and image holds pick_car_icon_iv. Both are
        // required, and their classes must match LinearLayout and ImageView.
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.pick_car_content_container);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_icon_iv;
        ImageView image = ViewBindings.findChildViewById(view, R.id.pick_car_icon_iv);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_model_container;
        // The FrameLayout under pick_car_model_container goes into priceContainer, and the
        // ConstraintLayout under pick_car_number_container into fragmentContainer. The layout's
        // classes must match for the casts to succeed.
        FrameLayout priceContainer = ViewBindings.findChildViewById(view, R.id.pick_car_model_container);
        if (priceContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_number_container;
        ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(view, R.id.pick_car_number_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_region_code_et;
        EditText referenceText = ViewBindings.findChildViewById(view, R.id.pick_car_region_code_et);
        if (referenceText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_region_code_tv;
        MaterialTextView couponRow = ViewBindings.findChildViewById(view, R.id.pick_car_region_code_tv);
        if (couponRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_registration_number_container;
        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.pick_car_registration_number_container);
        if (linearLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_registration_number_divider;
        View divider = ViewBindings.findChildViewById(view, R.id.pick_car_registration_number_divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_registration_number_et;
        EditText editText2 = ViewBindings.findChildViewById(view, R.id.pick_car_registration_number_et);
        if (editText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_registration_number_guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, R.id.pick_car_registration_number_guideline);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_save_btn;
        ButtonView addButton = ViewBindings.findChildViewById(view, R.id.pick_car_save_btn);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_saved_cars_rv;
        // bind attaches no adapter or layout manager to the RecyclerView. Any setup beyond what
        // the layout declares is left to the caller.
        RecyclerView listRecycler = ViewBindings.findChildViewById(view, R.id.pick_car_saved_cars_rv);
        if (listRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_saved_cars_title_tv;
        TextView summaryText = ViewBindings.findChildViewById(view, R.id.pick_car_saved_cars_title_tv);
        if (summaryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_scroll_content_container;
        LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.pick_car_scroll_content_container);
        if (linearLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // No lookup is made for R.id.pick_car_scroll_ll, so bind does not depend on it.
        id = R.id.pick_car_scroll_view;
        // Each lookup starts again from the root, so the nesting between scrollView and
        // linearLayout3 does not matter to bind; only their presence under the root does.
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.pick_car_scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_subtitle_tv;
        // option1 receives pick_car_subtitle_tv and option2 receives pick_car_title_tv, so the
        // subtitle comes first in both the lookups and the constructor call.
        MaterialTextView option1 = ViewBindings.findChildViewById(view, R.id.pick_car_subtitle_tv);
        if (option1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_title_tv;
        MaterialTextView option2 = ViewBindings.findChildViewById(view, R.id.pick_car_title_tv);
        if (option2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_type_container;
        LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.pick_car_type_container);
        if (linearLayout4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_type_on_car_tv;
        MaterialTextView checkableText1 = ViewBindings.findChildViewById(view, R.id.pick_car_type_on_car_tv);
        if (checkableText1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_type_on_car_view;
        CheckableFrameLayout checkable1 = ViewBindings.findChildViewById(view, R.id.pick_car_type_on_car_view);
        if (checkable1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_type_on_foot_tv;
        MaterialTextView checkableText2 = ViewBindings.findChildViewById(view, R.id.pick_car_type_on_foot_tv);
        if (checkableText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.pick_car_type_on_foot_view;
        // The last lookup inverts the check: success falls through to the return, and only a miss
        // reaches the throw after the if, with id still set to pick_car_type_on_foot_view.
        CheckableFrameLayout checkable2 = ViewBindings.findChildViewById(view, R.id.pick_car_type_on_foot_view);
        if (checkable2 != null) {
            // The cast to CartSlideDownView runs only after all 25 views are found, so a root of
            // another class yields ClassCastException only when nothing is missing.
            return new CartFragmentBinding((CartSlideDownView) view, sizeSpinner, categorySpinner, editText, linearLayout, image, priceContainer, fragmentContainer, referenceText, couponRow, linearLayout2, divider, editText2, guideline, addButton, listRecycler, summaryText, linearLayout3, scrollView, option1, option2, linearLayout4, checkableText1, checkable1, checkableText2, checkable2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
