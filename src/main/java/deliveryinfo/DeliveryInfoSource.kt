package deliveryinfo

import kotlinx.coroutines.flow.Flow
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

/**
 * The delivery terms of the current address: the terms themselves and each change of them.
 */
interface DeliveryInfoSource {

    /**
     * The current terms; null while none are loaded.
     */
    val deliveryInfoFlow: Flow<DeliveryTimeGradesInfo?>

    val deliveryInfoDiffFlow: Flow<DeliveryInfoDiff>
}
