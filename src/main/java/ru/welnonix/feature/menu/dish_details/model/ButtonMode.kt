/*
 * Closed, serializable set of singleton button modes, one of which the dish details mapper picks
 * from the screen's state.
 */
package ru.welnonix.feature.menu.dish_details.model

import java.io.Serializable

sealed class ButtonMode : Serializable {
    object DefaultButtonMode : ButtonMode()

    object LockedButtonMode : ButtonMode()

    object PriceButtonMode : ButtonMode()

    object DisabledButtonMode : ButtonMode()

    object AddButtonMode : ButtonMode()

    object ActiveButtonMode : ButtonMode()
}
