package usecase

/**
 * Closes the screen of the main activity that was opened with [tag].
 */
interface FragmentCloseCommand {
    operator fun invoke(tag: String)
}
