package ordertype

/**
 * True once the user has chosen an order type at least once.
 */
interface IsCurrentOrderTypeInitializedUseCase {
    operator fun invoke(): Boolean
}
