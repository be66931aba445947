package menu

/**
 * True when the menu prices were loaded for the current restaurant or delivery address.
 */
interface IsMenuPricesUpToDateUseCase {
    operator fun invoke(): Boolean
}
