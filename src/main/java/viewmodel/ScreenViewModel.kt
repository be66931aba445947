package viewmodel

/**
 * The view model that owns a screen: its host closes the screen when it asks.
 */
interface ScreenViewModel : ViewModelContract
