/*
 * Pairs a plus card with its selection flag; the default is an unselected card in the default
 * error state.
 */
package com.yandex.pay.core.widgets.plus.card

internal data class PlusCardStateView(
    val isSelected: Boolean,
    val info: PlusCardInfo,
) {
    public companion object {
        public val DEFAULT_STATE: PlusCardStateView = PlusCardStateView(
            isSelected = false,
            info = PlusCardInfo.DEFAULT_STATE
        )
    }
}
