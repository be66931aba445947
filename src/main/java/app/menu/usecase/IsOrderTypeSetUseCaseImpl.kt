/*
 * Reports whether an order type has been set, reading it from the CurrentOrderTypeRepository that
 * is supplied through the @Inject constructor.
 */
package app.menu.usecase

import menu.IsOrderTypeSetUseCase
import repository.CurrentOrderTypeRepository
import javax.inject.Inject

class IsOrderTypeSetUseCaseImpl @Inject constructor(
    private val currentOrderTypeRepository: CurrentOrderTypeRepository
) : IsOrderTypeSetUseCase {

    override operator fun invoke(): Boolean = currentOrderTypeRepository.isOrderTypeSet()
}
