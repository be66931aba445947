package menu

/**
 * Whether the user has chosen an order type yet.
 */
interface IsOrderTypeSetUseCase {
    operator fun invoke(): Boolean
}
