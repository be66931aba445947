/*
 * Immutable view state for the delivery-type switch widget, holding the chosen order type, the
 * auto-fill and grades request states, the address and some flags. Every display condition is
 * derived from these. tab and hasDeliveryAddress are computed once in the constructor, and the
 * other flags are getters. Several getters need the DELIVERY type, a grades SuccessState and
 * isAutoFilled being false.
 */
package ru.welnonix.feature.delivery.widget

import app.delivery.DeliveryGradesState
import state.ViewState
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.order.DeliveryOrderType

data class ChangeDeliveryTypeWidgetState(
    val deliveryOrderType: DeliveryOrderType = DeliveryOrderType.DELIVERY,
    val autoFillLoadingState: AutoFillState? = null,
    val gradesRequestState: DeliveryGradesState? = null,
    val deliveryAddress: DeliveryAddress = DeliveryAddress.Restaurant(isMobile = true, isReadyForCheckout = true),
    val isDeliveryGradesArrowActive: Boolean = false,
    val isAuthorized: Boolean = false,
    val isRedesignSwitcherColorEnabled: Boolean = false
) : ViewState {

    /**
     * Any order type other than DELIVERY maps to the RESTAURANT tab.
     */
    val tab: ChangeDeliveryWidgetTab =
        if (deliveryOrderType == DeliveryOrderType.DELIVERY) ChangeDeliveryWidgetTab.DELIVERY else ChangeDeliveryWidgetTab.RESTAURANT

    /**
     * Computed at construction, so copy() with a new address recomputes it.
     */
    val hasDeliveryAddress: Boolean = deliveryAddress.address.isNotEmpty()

    val isDeliveryType
        get(): Boolean = deliveryOrderType == DeliveryOrderType.DELIVERY

    /**
     * True only for AutoFillIdle; null, AutoFillLoading and Success all give false.
     */
    val isAutoFilled: Boolean
        get() = autoFillLoadingState is AutoFillState.AutoFillIdle

    /**
     * True while grades are idle or loading in delivery mode, unless auto-fill is idle.
     */
    val isGradesReady: Boolean
        get() = (gradesRequestState is DeliveryGradesState.IdleState || gradesRequestState is DeliveryGradesState.LoadingState) &&
                deliveryOrderType == DeliveryOrderType.DELIVERY && !isAutoFilled

    val isAddressSelectable
        get() = isDeliveryType
                && gradesRequestState is DeliveryGradesState.SuccessState
                && !isAutoFilled && hasDeliveryAddress

    /**
     * Unlike the other grade checks, this one ignores the auto-fill state.
     */
    val isDeliveryUnavailable
        get() = isDeliveryType
                && gradesRequestState is DeliveryGradesState.SuccessState
                && gradesRequestState.gradesInfo.status == DeliveryAvailabilityStatus.UNAVAILABLE

    /**
     * Applies only outside delivery mode. A restaurant address is incomplete if either flag is
     * false; for example, isMobile=true with isReadyForCheckout=false gives true.
     */
    val isRestaurantAddressIncomplete
        get() = !isDeliveryType &&
                deliveryAddress is DeliveryAddress.Restaurant &&
                (!deliveryAddress.isMobile || !deliveryAddress.isReadyForCheckout)

    val isDeliveryOptionAvailable
        get() = isDeliveryType &&
                gradesRequestState is DeliveryGradesState.SuccessState &&
                !isAutoFilled && isAuthorized &&
                gradesRequestState.gradesInfo.isAddressAvailable

    /**
     * Through isDeliveryUnavailable, the status must be UNAVAILABLE and not marked as the default
     * unavailable state.
     */
    val isDeliveryRestricted
        get() = isDeliveryType &&
                gradesRequestState is DeliveryGradesState.SuccessState &&
                !isAutoFilled && isDeliveryUnavailable &&
                !gradesRequestState.gradesInfo.isDefaultUnavailableState
}
