/*
 * Serializable popup outcome: success, a request to show the menu, or cancel.
 */
package ru.welnonix.feature.cartV2.min_order_price

import java.io.Serializable

sealed class PopupResult : Serializable {
    data object Success : PopupResult()
    data object RequestShowMenu : PopupResult()
    data object Cancel : PopupResult()
}
