package ru.welnonix.feature.menu.dish

import java.io.Serializable
import ru.welnonix.domain.model.common.IId

/**
 * What the bottom button of the dish screen does. Travels in the start intent, so every mode is
 * serializable.
 */
sealed class DishDetailButtonMode : Serializable {

    /** Adds the chosen dish to a list the caller keeps and returns it as the screen result. */
    class SimpleMode(val id: IId) : DishDetailButtonMode()

    /** Shows the dish with the given id; the button only confirms the chosen modifiers. */
    class InfoMode(val id: IId) : DishDetailButtonMode()

    /** Opened over another screen: the button returns the dish and its count to that screen. */
    class BackMode(val id: IId) : DishDetailButtonMode()

    /** Delivery without an address: the button leads to adding one. */
    object SelectAddressMode : DishDetailButtonMode()

    /** Pickup without a restaurant: the button leads to the restaurant map. */
    object SelectRestaurantMode : DishDetailButtonMode()

    /** The dish goes to the basket. */
    object AddToBasketMode : DishDetailButtonMode()
}
