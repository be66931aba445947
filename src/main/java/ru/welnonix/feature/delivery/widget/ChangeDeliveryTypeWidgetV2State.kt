package ru.welnonix.feature.delivery.widget

import app.delivery.DeliveryGradesState
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.order.DeliveryOrderType
import state.ViewState

/**
 * State of the redesigned switcher. deliveryInfo is the delivery address in delivery mode and the
 * current restaurant otherwise; isGradesPopupVisible stays true while the grades popup is open.
 */
data class ChangeDeliveryTypeWidgetV2State(
    val deliveryOrderType: DeliveryOrderType = DeliveryOrderType.DELIVERY,
    val autofillState: AutoFillState? = null,
    val deliveryInfo: DeliveryAddress = DeliveryAddress.Restaurant(isMobile = true, isReadyForCheckout = true),
    val gradesState: DeliveryGradesState? = null,
    val isGradesPopupVisible: Boolean = false,
    val isAuthorized: Boolean = false,
) : ViewState {

    /**
     * Every order type other than DELIVERY maps to the restaurant tab.
     */
    fun getDeliveryType(): ChangeDeliveryWidgetTab =
        if (deliveryOrderType == DeliveryOrderType.DELIVERY) ChangeDeliveryWidgetTab.DELIVERY else ChangeDeliveryWidgetTab.RESTAURANT

    fun getAddress(): DeliveryAddress = deliveryInfo

    fun getDeliveryGrades(): DeliveryGradesState? = gradesState

    fun isPickupSelected(): Boolean = deliveryOrderType != DeliveryOrderType.DELIVERY

    /**
     * An empty address counts as no address.
     */
    fun hasAddress(): Boolean = deliveryInfo.address.isNotEmpty()

    /**
     * AutoFillIdle is set while autofill runs; the shimmer then stands for the address.
     */
    fun isAutofillLoading(): Boolean = autofillState is AutoFillState.AutoFillIdle

    /**
     * Only for pickup: a restaurant that is not mobile or not ready for checkout.
     */
    fun isRestaurantUnavailable(): Boolean =
        isPickupSelected() &&
            deliveryInfo is DeliveryAddress.Restaurant &&
            (!deliveryInfo.isMobile || !deliveryInfo.isReadyForCheckout)

    /**
     * The grades block shows a loaded result or its error for a delivery address.
     */
    fun isDeliveryGradesVisible(): Boolean =
        !isPickupSelected() && !isAutofillLoading() && hasAddress() &&
            (gradesState is DeliveryGradesState.SuccessState || isDeliveryGradesError())

    /**
     * The grades shimmer shows while grades load in delivery mode.
     */
    fun isInfoBlockVisible(): Boolean =
        !isPickupSelected() && !isAutofillLoading() &&
            (gradesState is DeliveryGradesState.IdleState || gradesState is DeliveryGradesState.LoadingState)

    fun isDeliveryGradesError(): Boolean = gradesState is DeliveryGradesState.ErrorState

    fun isArrowActive(): Boolean = isGradesPopupVisible

    /**
     * The arrow leads to the grades popup, which only authorized users with loaded grades get.
     */
    fun isArrowVisible(): Boolean =
        isAuthorized && !isPickupSelected() && gradesState is DeliveryGradesState.SuccessState

    /**
     * True when delivery is selected and the loaded grades report the address as unavailable.
     */
    fun shouldLogAddressUnavailable(): Boolean =
        !isPickupSelected() &&
            gradesState is DeliveryGradesState.SuccessState &&
            gradesState.gradesInfo.status == DeliveryAvailabilityStatus.UNAVAILABLE
}
