/*
 * Subscription callback that turns loading on through the view model unless isIgnoreLoading is
 * set, and it does not use the Disposable.
 */
package ru.welnonix.feature.menu.dish_details

import subscription.Disposable

private class ShowLoadingIfNotIgnored(
    private val isIgnoreLoading: Boolean,
    private val viewModel: DishDetailsViewModel
) : Function1<Disposable, Unit> {

    override fun invoke(it: Disposable) {
        if (!isIgnoreLoading) {
            viewModel.changeState(ShowLoadingState)
        }
    }
}
