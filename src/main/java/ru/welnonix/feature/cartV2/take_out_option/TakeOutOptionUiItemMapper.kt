/*
 * Builds the cart's take-out option list. It reads the selected option once, then turns each
 * available option into a UI item marked as selected or not.
 */
package ru.welnonix.feature.cartV2.take_out_option

import app.takeout2.TakeOutOptionUiItem
import javax.inject.Inject
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetAvailableTakeOutOptionsUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase

class TakeOutOptionUiItemMapper @Inject constructor(
    private val getAvailableTakeOutOptionsUseCase: GetAvailableTakeOutOptionsUseCase,
    private val getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase,
) {
    fun getUiItems(): List<TakeOutOptionUiItem> {
        // Read once before mapping, so every available option is checked against the same selected
        // value.
        val selected = getSelectedTakeOutOptionUseCase()
        return getAvailableTakeOutOptionsUseCase()
            .map {
                // A matching option is replaced by the selected instance so its chosen state is shown
                val isSelected = it.instanceOf(selected)
                TakeOutOptionUiItem(if (isSelected) selected else it, isSelected)
            }
    }
}
