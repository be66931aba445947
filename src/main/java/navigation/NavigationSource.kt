package navigation

/**
 * The screens the user is on, for the processors that open popups over them.
 */
interface NavigationSource
