/*
 * Forwards every Throwable it receives to the view model's handler for the save-to-cart check.
 */
package ru.welnonix.feature.menu.dish_details

class CheckSaveToCartErrorHandler(
    private val viewModel: DishDetailsVm,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        viewModel.handleCheckPossibilitySaveToCart(error)
}
