package takeoutoption

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

/**
 * Stores the take-out option the user chose in the cart.
 */
interface SetSelectedTakeOutOptionUseCase {
    operator fun invoke(takeOutOption: TakeOutOption)
}
