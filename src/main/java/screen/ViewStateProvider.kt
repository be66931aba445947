package screen

/**
 * A screen driven by a view model of type [VM]: it renders the states of type [S] the view model
 * publishes and handles its events of type [E].
 */
interface ViewStateProvider<S, E, VM> {

    val viewModel: VM

    fun render(state: S)
}
