package command

/**
 * Implemented by the activity of the profile popups, which carries out the commands of its pages.
 */
interface CommandListener {
    fun runCommand(command: ProfilePopupCommand)
}
