/*
 * Gives typed access to the views of the delivery type switcher layout. inflate puts the layout
 * into a parent and hands the parent to bind, which can also be called alone on a view whose
 * children are already in place. bind finds every required view by id, wraps the included block in
 * its own binding and builds the instance through the private constructor. Any missing id makes
 * bind throw instead of returning a partial binding.
 */
package ru.welnonix.feature.delivery.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding.ShimmerGroupBinding;
import ru.welnonix.R;

/**
 * Binding of change_delivery_type_widget_v2. The layout is a merge, so inflate attaches its views
 * to the parent and the parent is the root.
 */
public final class ChangeDeliveryTypeWidgetV2Binding implements ViewBinding {
    /**
     * The view the binding was made from; after inflate it is the parent passed in, not a view of
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TabLayout switcherTabLayout;

    @NonNull
    public final LinearLayout switcherAddressContainer;

    @NonNull
    public final MaterialTextView switcherAddressTv;

    @NonNull
    public final MaterialTextView switcherRestaurantUnavailableTv;

    @NonNull
    public final ImageView switcherChangeBtn;

    @NonNull
    public final LinearLayout switcherPickTypeHintContainer;

    @NonNull
    public final MaterialTextView switcherPickTv;

    @NonNull
    public final ShimmerFrameLayout switcherAutofillShimmer;

    @NonNull
    public final LinearLayout deliveryGradesContainer;

    @NonNull
    public final ImageView deliveryGradesIv;

    @NonNull
    public final MaterialTextView deliveryGradesTv;

    @NonNull
    public final MaterialTextView deliveryGradesPriceTv;

    @NonNull
    public final ImageView deliveryGradesArrowIv;

    /**
     * Holds a binding of the included layout rather than the view found under switcher_info_block,
     * so its inner views are reached through that binding.
     */
    @NonNull
    public final ShimmerGroupBinding switcherInfoBlock;

    /**
     * Private so that every instance comes from bind, after each view has been checked to be
     * present.
     */
    private ChangeDeliveryTypeWidgetV2Binding(@NonNull View rootView,
            @NonNull TabLayout switcherTabLayout, @NonNull LinearLayout switcherAddressContainer,
            @NonNull MaterialTextView switcherAddressTv,
            @NonNull MaterialTextView switcherRestaurantUnavailableTv,
            @NonNull ImageView switcherChangeBtn, @NonNull LinearLayout switcherPickTypeHintContainer,
            @NonNull MaterialTextView switcherPickTv,
            @NonNull ShimmerFrameLayout switcherAutofillShimmer,
            @NonNull LinearLayout deliveryGradesContainer, @NonNull ImageView deliveryGradesIv,
            @NonNull MaterialTextView deliveryGradesTv, @NonNull MaterialTextView deliveryGradesPriceTv,
            @NonNull ImageView deliveryGradesArrowIv, @NonNull ShimmerGroupBinding switcherInfoBlock) {
        this.rootView = rootView;
        this.switcherTabLayout = switcherTabLayout;
        this.switcherAddressContainer = switcherAddressContainer;
        this.switcherAddressTv = switcherAddressTv;
        this.switcherRestaurantUnavailableTv = switcherRestaurantUnavailableTv;
        this.switcherChangeBtn = switcherChangeBtn;
        this.switcherPickTypeHintContainer = switcherPickTypeHintContainer;
        this.switcherPickTv = switcherPickTv;
        this.switcherAutofillShimmer = switcherAutofillShimmer;
        this.deliveryGradesContainer = deliveryGradesContainer;
        this.deliveryGradesIv = deliveryGradesIv;
        this.deliveryGradesTv = deliveryGradesTv;
        this.deliveryGradesPriceTv = deliveryGradesPriceTv;
        this.deliveryGradesArrowIv = deliveryGradesArrowIv;
        this.switcherInfoBlock = switcherInfoBlock;
    }

    /**
     * Returns the parent given to inflate, or whatever view was passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeDeliveryTypeWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is only annotated, so a caller can still pass null; this check fails at
        // once with the argument's name instead of letting the merge layout fail to inflate
        // without a root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this overload attaches the inflated views to parent, which a merge
        // layout requires; its return value is ignored because the parent is the root.
        inflater.inflate(R.layout.change_delivery_type_widget_v2, parent);
        // The merged views now sit directly under parent, so bind searches them there.
        return bind(parent);
    }

    @NonNull
    public static ChangeDeliveryTypeWidgetV2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that was
        // just looked up and found missing.
        int id;
        // Each lookup runs in declaration order and breaks out of this block at the first missing
        // view, skipping the return and reaching the throw below.
        missingId: {
            id = R.id.switcher_tab_layout;
            // findChildViewById looks the id up among rootView's children and their descendants,
            // never matching rootView itself, and returns null when the id is absent.
            TabLayout switcherTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (switcherTabLayout == null) {
                break missingId;
            }

            id = R.id.switcher_address_container;
            LinearLayout switcherAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (switcherAddressContainer == null) {
                break missingId;
            }

            id = R.id.switcher_address_tv;
            MaterialTextView switcherAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (switcherAddressTv == null) {
                break missingId;
            }

            id = R.id.switcher_restaurant_unavailable_tv;
            MaterialTextView switcherRestaurantUnavailableTv = ViewBindings.findChildViewById(rootView, id);
            if (switcherRestaurantUnavailableTv == null) {
                break missingId;
            }

            id = R.id.switcher_change_btn;
            ImageView switcherChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (switcherChangeBtn == null) {
                break missingId;
            }

            id = R.id.switcher_pick_type_hint_container;
            LinearLayout switcherPickTypeHintContainer = ViewBindings.findChildViewById(rootView, id);
            if (switcherPickTypeHintContainer == null) {
                break missingId;
            }

            id = R.id.switcher_pick_tv;
            MaterialTextView switcherPickTv = ViewBindings.findChildViewById(rootView, id);
            if (switcherPickTv == null) {
                break missingId;
            }

            id = R.id.switcher_autofill_shimmer;
            ShimmerFrameLayout switcherAutofillShimmer = ViewBindings.findChildViewById(rootView, id);
            if (switcherAutofillShimmer == null) {
                break missingId;
            }

            id = R.id.delivery_grades_container;
            LinearLayout deliveryGradesContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryGradesContainer == null) {
                break missingId;
            }

            id = R.id.delivery_grades_iv;
            ImageView deliveryGradesIv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryGradesIv == null) {
                break missingId;
            }

            id = R.id.delivery_grades_tv;
            MaterialTextView deliveryGradesTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryGradesTv == null) {
                break missingId;
            }

            id = R.id.delivery_grades_price_tv;
            MaterialTextView deliveryGradesPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryGradesPriceTv == null) {
                break missingId;
            }

            id = R.id.delivery_grades_arrow_iv;
            ImageView deliveryGradesArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryGradesArrowIv == null) {
                break missingId;
            }

            id = R.id.switcher_info_block;
            View switcherInfoBlock = ViewBindings.findChildViewById(rootView, id);
            if (switcherInfoBlock == null) {
                break missingId;
            }
            // The found view is turned into the included layout's binding before the instance is
            // built, so the constructor receives a binding and not a raw view.
            ShimmerGroupBinding binding_switcherInfoBlock = ShimmerGroupBinding.bind(switcherInfoBlock);

            return new ChangeDeliveryTypeWidgetV2Binding(rootView, switcherTabLayout,
                    switcherAddressContainer, switcherAddressTv, switcherRestaurantUnavailableTv,
                    switcherChangeBtn, switcherPickTypeHintContainer, switcherPickTv,
                    switcherAutofillShimmer, deliveryGradesContainer, deliveryGradesIv,
                    deliveryGradesTv, deliveryGradesPriceTv, deliveryGradesArrowIv,
                    binding_switcherInfoBlock);
        }
        // Reached only after a break, with id naming the missing view. For example, if
        // switcher_address_container is absent, the lookups stop there and getResourceName yields
        // its full package:id/switcher_address_container name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
