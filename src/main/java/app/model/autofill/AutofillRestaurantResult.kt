/*
 * Holds a restaurant together with its AutofillSource as one value.
 */
package app.model.autofill

import ru.welnonix.model.api.api_interface.IRestaurant

data class AutofillRestaurantResult(
    val restaurant: IRestaurant,
    val autofillSource: AutofillSource
)
