package restaurant

import io.reactivex.Single

/**
 * Whether the order delivery button is shown on the courier map and the address screens.
 */
interface IsOrderDeliveryBtnEnabledUseCase {
    operator fun invoke(): Single<Boolean>
}
