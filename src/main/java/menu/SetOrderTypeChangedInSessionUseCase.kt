package menu

/**
 * Stores whether the order type has been changed in this session.
 */
interface SetOrderTypeChangedInSessionUseCase {
    operator fun invoke(changed: Boolean)
}
