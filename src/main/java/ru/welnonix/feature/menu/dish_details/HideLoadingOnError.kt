/*
 * Error callback that hides the loading indicator unless isIgnoreLoading is set, and it never
 * looks at the throwable.
 */
package ru.welnonix.feature.menu.dish_details

private class HideLoadingOnError(
    private val isIgnoreLoading: Boolean,
    private val viewModel: DishDetailsViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (!isIgnoreLoading) {
            viewModel.changeState(HideLoadingState)
        }
    }
}
