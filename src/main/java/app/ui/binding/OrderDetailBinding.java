/*
 * Holds typed references to the views of an order-detail layout whose root is a ConstraintLayout,
 * so callers reach each view through a field instead of repeated ID lookups. The static bind
 * method looks up each child by resource ID under a given root and wraps four included sub-layouts
 * in their own binding classes. It then passes everything to the private constructor, which only
 * stores the values in final fields. Lookup stops at the first absent view and throws with that
 * view's resource name, so a binding is either fully built or not returned at all. getRoot hands
 * back the same root object that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.yandex.pay.widgets.badge.api.view.YPayBadgeView;

import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;
import ru.welnonix.common.ui.loading.TransparentProgressView;
import ru.welnonix.feature.order.detail.DeliveryTimeView;
import ru.welnonix.feature.order.detail.OrderDetailsButtonsView;
import ru.welnonix.feature.order.detail.OrderProgressBarView;

public final class OrderDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it, and contentLayout
     * holds the very same object.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout orderFrame;

    public final LinearLayout detailsContainer;

    public final DeliveryTimeView deliveryTime;

    public final TextWithDottedLineBetweenView totalLine;

    /**
     * A binding object, not a view: bind finds the include's root as a plain View and wraps it
     * with ParkingMapBinding.bind, so the included children are reached through this field.
     */
    public final ParkingMapBinding includedInfo;

    public final TransparentProgressView loadingView;

    public final FrameLayout couponFrame;

    public final TextWithDottedLineBetweenView couponLine;

    public final FrameLayout discountFrame;

    public final MaterialTextView discountTitle;

    public final MaterialTextView discountValue;

    public final TextWithDottedLineBetweenView deliveryLine;

    public final TextWithDottedLineBetweenView serviceLine;

    public final TextWithDottedLineBetweenView bonusLine;

    public final OrderDetailsButtonsView buttonsView;

    /**
     * Not found by ID: bind fills it with the root view itself, so contentLayout == getRoot()
     * holds for every instance.
     */
    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollView;

    public final RecyclerView itemsList;

    public final LinearLayout summaryContainer;

    public final MaterialTextView summaryTitle;

    /**
     * Declared as plain View, so any view class carrying this ID is accepted without a
     * ClassCastException.
     */
    public final View divider;

    public final LinearLayout paymentContainer;

    public final MaterialTextView paymentTitle;

    public final OrderProgressBarView progressBar;

    /**
     * Binding object for an included layout, built by TextPairBinding2.bind from the view found
     * under this ID.
     */
    public final TextPairBinding2 includedStatus;

    public final FrameLayout statusFrame;

    public final FrameLayout footerFrame;

    public final MaterialTextView footerTitle;

    /**
     * Binding object for an included layout, built by OrderItemBinding.bind rather than stored as
     * a raw view.
     */
    public final OrderItemBinding includedPrice;

    public final MaterialTextView footerValue;

    public final MaterialButton actionButton;

    public final TextWithDottedLineBetweenView totalDueLine;

    /**
     * Binding object for an included layout, built by ToolbarActionsBinding.bind from the view
     * found under this ID.
     */
    public final ToolbarActionsBinding includedFooter;

    public final FrameLayout bottomFrame;

    public final FrameLayout bottomContainer;

    public final YPayBadgeView yPayBadge;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor stores them as given without checks of its own.
     */
    private OrderDetailBinding(ConstraintLayout rootView, FrameLayout orderFrame,
            LinearLayout detailsContainer, DeliveryTimeView deliveryTime,
            TextWithDottedLineBetweenView totalLine, ParkingMapBinding includedInfo,
            TransparentProgressView loadingView, FrameLayout couponFrame,
            TextWithDottedLineBetweenView couponLine, FrameLayout discountFrame,
            MaterialTextView discountTitle, MaterialTextView discountValue,
            TextWithDottedLineBetweenView deliveryLine,
            TextWithDottedLineBetweenView serviceLine,
            TextWithDottedLineBetweenView bonusLine, OrderDetailsButtonsView buttonsView,
            ConstraintLayout contentLayout, NestedScrollView scrollView,
            RecyclerView itemsList, LinearLayout summaryContainer,
            MaterialTextView summaryTitle, View divider,
            LinearLayout paymentContainer, MaterialTextView paymentTitle,
            OrderProgressBarView progressBar, TextPairBinding2 includedStatus,
            FrameLayout statusFrame, FrameLayout footerFrame,
            MaterialTextView footerTitle, OrderItemBinding includedPrice,
            MaterialTextView footerValue, MaterialButton actionButton,
            TextWithDottedLineBetweenView totalDueLine,
            ToolbarActionsBinding includedFooter, FrameLayout bottomFrame,
            FrameLayout bottomContainer, YPayBadgeView yPayBadge) {
        this.rootView = rootView;
        this.orderFrame = orderFrame;
        this.detailsContainer = detailsContainer;
        this.deliveryTime = deliveryTime;
        this.totalLine = totalLine;
        this.includedInfo = includedInfo;
        this.loadingView = loadingView;
        this.couponFrame = couponFrame;
        this.couponLine = couponLine;
        this.discountFrame = discountFrame;
        this.discountTitle = discountTitle;
        this.discountValue = discountValue;
        this.deliveryLine = deliveryLine;
        this.serviceLine = serviceLine;
        this.bonusLine = bonusLine;
        this.buttonsView = buttonsView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.itemsList = itemsList;
        this.summaryContainer = summaryContainer;
        this.summaryTitle = summaryTitle;
        this.divider = divider;
        this.paymentContainer = paymentContainer;
        this.paymentTitle = paymentTitle;
        this.progressBar = progressBar;
        this.includedStatus = includedStatus;
        this.statusFrame = statusFrame;
        this.footerFrame = footerFrame;
        this.footerTitle = footerTitle;
        this.includedPrice = includedPrice;
        this.footerValue = footerValue;
        this.actionButton = actionButton;
        this.totalDueLine = totalDueLine;
        this.includedFooter = includedFooter;
        this.bottomFrame = bottomFrame;
        this.bottomContainer = bottomContainer;
        this.yPayBadge = yPayBadge;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
     * layout-specific methods on the root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the binding from an already inflated view tree; rootView must be a ConstraintLayout,
     * or the cast before the scrollView lookup throws ClassCastException.
     * ViewBindings.findChildViewById searches beneath rootView, which is why the root itself is
     * cast rather than looked up. Any null lookup breaks out of the labeled block to the code
     * after it, and a full pass ends in the return inside the block.
     */
    public static OrderDetailBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The block can only be left by a break or by its final return. The String declared after
        // it with the same name does not clash with the label, because Java keeps labels in their
        // own namespace.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the ID that
            // failed; a new lookup added without its own assignment would be reported under the
            // previous view's name.
            id = ru.welnonix.R.id.orderFrame;
            // findChildViewById is generic, so this assignment carries an implicit cast: a view
            // with this ID but of another class throws ClassCastException here instead of being
            // reported as missing.
            FrameLayout orderFrame = ViewBindings.findChildViewById(rootView, id);
            if (orderFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.detailsContainer;
            LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer == null) {
                break missingId;
            }

            // Custom view types are checked the same way: the view under this ID must be a
            // DeliveryTimeView or the implicit cast fails.
            id = ru.welnonix.R.id.deliveryTime;
            DeliveryTimeView deliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTime == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.totalLine;
            TextWithDottedLineBetweenView totalLine = ViewBindings.findChildViewById(rootView, id);
            if (totalLine == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.includedInfo;
            // Fetched as a plain View because only its presence is checked here; its typed wrapper
            // is created on the next step, and only after the null check, so
            // ParkingMapBinding.bind never receives null.
            View includedInfo = ViewBindings.findChildViewById(rootView, id);
            if (includedInfo == null) {
                break missingId;
            }
            // The included layout's own children are resolved inside ParkingMapBinding.bind;
            // whatever that call does when a child is absent propagates out of this method.
            ParkingMapBinding binding_includedInfo = ParkingMapBinding.bind(includedInfo);

            id = ru.welnonix.R.id.loadingView;
            TransparentProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.couponFrame;
            FrameLayout couponFrame = ViewBindings.findChildViewById(rootView, id);
            if (couponFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.couponLine;
            TextWithDottedLineBetweenView couponLine = ViewBindings.findChildViewById(rootView, id);
            if (couponLine == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.discountFrame;
            FrameLayout discountFrame = ViewBindings.findChildViewById(rootView, id);
            if (discountFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.discountTitle;
            MaterialTextView discountTitle = ViewBindings.findChildViewById(rootView, id);
            if (discountTitle == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.discountValue;
            MaterialTextView discountValue = ViewBindings.findChildViewById(rootView, id);
            if (discountValue == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.deliveryLine;
            TextWithDottedLineBetweenView deliveryLine = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLine == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.serviceLine;
            TextWithDottedLineBetweenView serviceLine = ViewBindings.findChildViewById(rootView, id);
            if (serviceLine == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.bonusLine;
            TextWithDottedLineBetweenView bonusLine = ViewBindings.findChildViewById(rootView, id);
            if (bonusLine == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.buttonsView;
            OrderDetailsButtonsView buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            // contentLayout is the root itself, cast rather than searched for. Because the cast
            // sits after the preceding lookups, a root of the wrong type shows up as
            // ClassCastException only when all of those views were found; otherwise the
            // missing-view exception comes first.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = ru.welnonix.R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.summaryContainer;
            LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.summaryTitle;
            MaterialTextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (summaryTitle == null) {
                break missingId;
            }

            // Kept as View to match the field type, so this lookup checks only presence, not
            // class.
            id = ru.welnonix.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.paymentContainer;
            LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentContainer == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.paymentTitle;
            MaterialTextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentTitle == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.progressBar;
            OrderProgressBarView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.includedStatus;
            // Same pattern as includedInfo: the raw include root is null-checked first, then
            // wrapped on the next step.
            View includedStatus = ViewBindings.findChildViewById(rootView, id);
            if (includedStatus == null) {
                break missingId;
            }
            // TextPairBinding2.bind receives the included view, never the outer root, so it
            // resolves IDs only inside that include.
            TextPairBinding2 binding_includedStatus = TextPairBinding2.bind(includedStatus);

            id = ru.welnonix.R.id.statusFrame;
            FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
            if (statusFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.footerFrame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.footerTitle;
            MaterialTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
            if (footerTitle == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.includedPrice;
            View includedPrice = ViewBindings.findChildViewById(rootView, id);
            if (includedPrice == null) {
                break missingId;
            }
            // The included view is wrapped by OrderItemBinding.bind; the field keeps the binding
            // object, not the raw view.
            OrderItemBinding binding_includedPrice = OrderItemBinding.bind(includedPrice);

            id = ru.welnonix.R.id.footerValue;
            MaterialTextView footerValue = ViewBindings.findChildViewById(rootView, id);
            if (footerValue == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.totalDueLine;
            TextWithDottedLineBetweenView totalDueLine = ViewBindings.findChildViewById(rootView, id);
            if (totalDueLine == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            // Wrapped by ToolbarActionsBinding.bind, the last of the four included layouts handled
            // this way.
            ToolbarActionsBinding binding_includedFooter = ToolbarActionsBinding.bind(includedFooter);

            id = ru.welnonix.R.id.bottomFrame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.bottomContainer;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every earlier lookup and
            // nested bind succeeded.
            id = ru.welnonix.R.id.yPayBadge;
            YPayBadgeView yPayBadge = ViewBindings.findChildViewById(rootView, id);
            if (yPayBadge == null) {
                break missingId;
            }

            // Arguments are positional and several share a type, for example six
            // TextWithDottedLineBetweenView and seven FrameLayout parameters, so swapping two of
            // the same type still compiles but binds a field to the wrong view. The root is passed
            // twice, once as rootView and once through constraintLayout as contentLayout.
            return new OrderDetailBinding((ConstraintLayout) rootView, orderFrame, detailsContainer,
                    deliveryTime, totalLine, binding_includedInfo, loadingView, couponFrame, couponLine,
                    discountFrame, discountTitle, discountValue, deliveryLine, serviceLine, bonusLine,
                    buttonsView, constraintLayout, scrollView, itemsList, summaryContainer, summaryTitle,
                    divider, paymentContainer, paymentTitle, progressBar, binding_includedStatus,
                    statusFrame, footerFrame, footerTitle, binding_includedPrice, footerValue, actionButton,
                    totalDueLine, binding_includedFooter, bottomFrame, bottomContainer, yPayBadge);
        }
        // Reached only through a break, with id holding the ID that failed. getResourceName
        // returns the package:type/entry form, so a missing couponLine yields a message ending in
        // id/couponLine.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
