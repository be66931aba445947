package menu

/**
 * Stores whether the menu prices are up to date for the chosen restaurant.
 */
interface SetMenuPricesUpToDateUseCase {
    operator fun invoke(upToDate: Boolean)
}
