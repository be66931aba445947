package menuupdate

import io.reactivex.Completable

/**
 * Remembers that the order type was taken from the last order or from a deep link, so the menu
 * does not replace it with the one it would choose itself.
 */
interface SetOrderTypeFromLastOrderOrDeeplinkSelectedUseCase {
    operator fun invoke(isSelected: Boolean): Completable
}
