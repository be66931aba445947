package menu

/**
 * True while neither delivery nor a restaurant is chosen, so the default menu without the
 * restaurant's prices is shown.
 */
interface IsDefaultMenuEnabledUseCase {
    operator fun invoke(): Boolean
}
