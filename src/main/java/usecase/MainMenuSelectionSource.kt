package usecase

/**
 * Whether the main screen shows the menu tab right now.
 */
interface MainMenuSelectionSource {
    operator fun invoke(): Boolean
}
