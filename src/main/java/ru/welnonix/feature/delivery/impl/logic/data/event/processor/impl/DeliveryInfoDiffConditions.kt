package ru.welnonix.feature.delivery.impl.logic.data.event.processor.impl

import deliveryinfo.DeliveryInfoDiff

/**
 * Two changes of the delivery terms count as one when they end in the same availability, times
 * and service type: the mapper hears only of changes the user can notice.
 */
internal val deliveryInfoDiffConditions: (DeliveryInfoDiff, DeliveryInfoDiff) -> Boolean = { old, new ->
    old.current.status == new.current.status &&
        old.current.minTime == new.current.minTime &&
        old.current.maxTime == new.current.maxTime &&
        old.current.deliveryServiceType == new.current.deliveryServiceType
}
