package menu

import io.reactivex.Single

/**
 * Whether the current order type was taken from the last order or from a deep link.
 */
interface IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase {
    operator fun invoke(): Single<Boolean>
}
