package ru.welnonix.domain.use_case.cartV2

import ru.welnonix.domain.interactor.cart.CartInteractor

/**
 * Publishes the progress of the order check, as read by [ObserveOrderCheckStatusUseCase].
 */
interface UpdateOrderCheckStatusUseCase {

    fun updateStatus(status: CartInteractor.MenuCheckProcessState)
}
