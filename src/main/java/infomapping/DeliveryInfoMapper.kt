package infomapping

import deliveryinfo.DeliveryInfoDiff
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * Puts the delivery terms, with what the cart and addresses add to them, where the delivery
 * screens read them.
 */
interface DeliveryInfoMapper {

    suspend fun update(
        deliveryInfo: DeliveryTimeGradesInfo?,
        minimumOrderPrice: Int,
        freeZoneDeliveryInfo: Int?,
        bankingPreauthorization: Boolean,
        addresses: List<UserDeliveryAddress>,
    )

    suspend fun updateWithDiff(diff: DeliveryInfoDiff)
}
