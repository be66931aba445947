package host

/**
 * An activity whose status bar a hosted screen may recolour while it is shown.
 */
interface ScreenHost {

    /**
     * Gives the status bar the colour the hosted screen needs.
     */
    fun changeStatusBar()

    /**
     * Brings back the activity's own status bar.
     */
    fun restoreStatusBar()
}
