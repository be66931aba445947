package status

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

object CookingDelay {

    /**
     * The address text that goes with an address result: city, street, house and flat, blank
     * parts left out.
     */
    fun forAddress(address: UserDeliveryAddress): String = address.title
}
