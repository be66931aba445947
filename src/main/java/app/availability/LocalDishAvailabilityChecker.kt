/*
 * Reports whether a dish exists in the local availability data, looking it up by publicId. A found
 * dish gives true, while a missing dish, a lookup error or a null dish gives false.
 */
package app.availability

import availability.CheckSelectedDishAvailabilityUseCase
import io.reactivex.Single
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import ru.welnonix.domain.model.menu.IDish

class LocalDishAvailabilityChecker(
    private val dishAvailabilityRepository: DishAvailabilityRepository,
) : CheckSelectedDishAvailabilityUseCase {

    override fun invoke(dish: IDish?): Single<Boolean> = dish?.let {
        dishAvailabilityRepository.getLocalAvailableDishByIdMaybe(dish.publicId)
            .onErrorComplete()
            .isEmpty()
            .map(::negateResult)
    } ?: Single.just(false)

    private fun negateResult(it: Boolean) = !it
}
