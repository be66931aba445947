package menu

/**
 * Whether the user changed the order type during this session of the app.
 */
interface HasOrderTypeChangedInSessionUseCase {
    operator fun invoke(): Boolean
}
