package app.delivery.impl

import ordertype.IsCurrentOrderTypeInitializedUseCase
import repository.CurrentOrderTypeRepository

/**
 * True once an order type was saved, that is chosen rather than left at the default.
 */
class IsCurrentOrderTypeInitializedUseCaseImpl(
    private val currentOrderTypeRepository: CurrentOrderTypeRepository,
) : IsCurrentOrderTypeInitializedUseCase {
    override fun invoke(): Boolean = currentOrderTypeRepository.isOrderTypeSaved
}
