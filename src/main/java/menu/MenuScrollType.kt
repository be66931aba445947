/*
 * Groups menu scroll commands under three sealed sub-interfaces. Each group nests its own data
 * class named ScrollToTopAndChangeOrderType, so references must name the group.
 */
package menu

import ru.welnonix.domain.model.order.DeliveryOrderType

sealed interface MenuScrollType {

    sealed interface ScrollToTopAndChangeAction : MenuScrollType {
        data class ScrollToTopAndChangeOrderType(val orderType: DeliveryOrderType) :
            ScrollToTopAndChangeAction
    }

    sealed interface ChangeOrderTypeAction : MenuScrollType {
        data class ScrollToTopAndChangeOrderType(val orderType: DeliveryOrderType) :
            ChangeOrderTypeAction
    }

    sealed interface ScrollToTopAction : MenuScrollType {

        /**
         * Carries no data, so one shared instance serves every plain scroll-to-top request.
         */
        data object ScrollToTop : ScrollToTopAction

        data class ScrollToTopAndChangeOrderType(val orderType: DeliveryOrderType) : ScrollToTopAction
    }
}
