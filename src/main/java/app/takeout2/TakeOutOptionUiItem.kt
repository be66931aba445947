/*
 * Pairs a take-out option with its selected flag for display.
 */
package app.takeout2

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

data class TakeOutOptionUiItem(val takeOutOption: TakeOutOption, val isSelected: Boolean)
